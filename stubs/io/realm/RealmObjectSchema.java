package io.realm;

/**
 * Stand-in for Realm Java 2.x's io.realm.RealmObjectSchema. The in-memory {@link Realm} takes
 * fields and keys from the model's Java class, so the field and key changes leave nothing to do;
 * transform runs over the stored objects.
 */
public class RealmObjectSchema {
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final Realm realm;
    private final String className;

    RealmObjectSchema(Realm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (RealmModel object : realm.table(className)) function.apply(new DynamicRealmObject(object));
        return this;
    }
}
