package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for Realm Java 2.x's io.realm.RealmList: a list field of a stored model. Gson fills it
 * through the no-argument constructor; the in-memory {@link Realm} copies its elements into the
 * store along with the object that holds it.
 */
public class RealmList<E extends RealmModel> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
