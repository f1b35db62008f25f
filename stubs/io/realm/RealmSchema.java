package io.realm;

/**
 * Stand-in for Realm Java 2.x's io.realm.RealmSchema. In the in-memory {@link Realm} a model's
 * Java class is its schema, so this only hands out the class's {@link RealmObjectSchema}.
 */
public class RealmSchema {
    private final Realm realm;

    RealmSchema(Realm realm) {
        this.realm = realm;
    }

    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema(realm, className);
    }

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema(realm, className);
    }
}
