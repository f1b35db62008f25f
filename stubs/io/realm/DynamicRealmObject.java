package io.realm;

/**
 * Stand-in for Realm Java 2.x's io.realm.DynamicRealmObject: a stored object of the in-memory
 * {@link Realm} read and written by field name.
 */
public class DynamicRealmObject {
    private final RealmModel object;

    DynamicRealmObject(RealmModel object) {
        this.object = object;
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        return (E) Realm.get(Realm.field(object.getClass(), fieldName), object);
    }

    public String getString(String fieldName) {
        return get(fieldName);
    }

    public void setString(String fieldName, String value) {
        Realm.set(object, fieldName, value);
    }
}
