package io.realm;

/**
 * Stand-in for Realm Java 2.x's io.realm.DynamicRealm: the in-memory {@link Realm} seen by class
 * name, as a migration sees it.
 */
public class DynamicRealm {
    final Realm realm;

    DynamicRealm(Realm realm) {
        this.realm = realm;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(realm);
    }

    /** Deletes every stored object of the named model class. */
    public void delete(String className) {
        realm.delete(realm.table(className));
    }
}
