package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Stand-in for Realm Java 2.x's io.realm.RealmResults: the stored objects a query found. Like
 * Realm's results it is live: after any write to the in-memory {@link Realm} it runs its query
 * (and its sorts and distincts) again when next read.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Callable<List<E>> query;
    private List<E> rows;
    private long version = -1;

    RealmResults(Realm realm, Class<E> clazz, Callable<List<E>> query) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
    }

    private List<E> rows() {
        if (version != realm.version) {
            try {
                rows = query.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            version = realm.version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /**
     * A stable sort, so sorting sorted results keeps the earlier order among equal values. Nulls
     * come first in ascending order; text is compared ignoring case first.
     */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        final Field field = Realm.field(clazz, fieldName);
        Comparator<E> order = (a, b) -> compare(Realm.get(field, a), Realm.get(field, b));
        final Comparator<E> sorted = sortOrder == Sort.DESCENDING ? order.reversed() : order;
        return new RealmResults<>(realm, clazz, () -> {
            List<E> list = new ArrayList<>(rows());
            Collections.sort(list, sorted);
            return list;
        });
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof String) {
            int ignoringCase = ((String) a).compareToIgnoreCase((String) b);
            if (ignoringCase != 0) return ignoringCase;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    /** Keeps the first object of each value of the field. */
    public RealmResults<E> distinct(String fieldName) {
        final Field field = Realm.field(clazz, fieldName);
        return new RealmResults<>(realm, clazz, () -> {
            List<E> list = new ArrayList<>();
            Set<Object> seen = new HashSet<>();
            for (E object : rows()) if (seen.add(Realm.get(field, object))) list.add(object);
            return list;
        });
    }

    /** Deletes every object in the results from the Realm; true when there were any. */
    public boolean deleteAllFromRealm() {
        return realm.delete(rows());
    }
}
