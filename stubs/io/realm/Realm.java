package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for Realm Java 2.x's io.realm.Realm, whose native core cannot run here: an in-memory
 * object store, one per configuration name, that lives as long as the process.
 * <p>
 * Objects are copied into the store field by field (nested models and RealmLists too), and
 * queries return the stored objects themselves, so a stored object changed inside a transaction
 * changes the store, as with Realm. Results re-run their query after every write, as Realm's live
 * results do. Fields are found by their Java names; {@link PrimaryKey} marks the field by which
 * copyToRealmOrUpdate replaces a stored object.
 */
public class Realm {
    private static final Map<String, Realm> stores = new HashMap<>();
    private static final Map<Class<?>, List<Field>> fieldsByClass = new HashMap<>();

    private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    private boolean inTransaction;
    long version;

    private Realm() {
    }

    /** Nothing to load: the store lives in memory. */
    public static void init(Context context) {
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Realm realm = stores.get(configuration.name);
        if (realm == null) {
            realm = new Realm();
            stores.put(configuration.name, realm);
        }
        return realm;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction.");
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
        version++;
    }

    /** Adds a copy of the object, even when one with the same primary key is stored. */
    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false);
    }

    /** Replaces, field by field, the stored object that has the same primary key, or adds a copy. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (primaryKey(object.getClass()) == null)
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        return copy(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> given = new ArrayList<>();
        for (E object : objects) given.add(object);
        List<E> stored = new ArrayList<>();
        for (E object : given) stored.add(copyToRealmOrUpdate(object));
        return stored;
    }

    @SuppressWarnings("unchecked")
    private <E> E copy(E object, boolean update) {
        checkInTransaction();
        List<RealmModel> table = table(object.getClass());
        for (RealmModel stored : table) if (stored == object) return object;
        E target = null;
        Field key = primaryKey(object.getClass());
        if (update && key != null) {
            Object value = get(key, object);
            for (RealmModel stored : table) if (Objects.equals(get(key, stored), value)) target = (E) stored;
        }
        try {
            if (target == null) {
                target = (E) object.getClass().getDeclaredConstructor().newInstance();
                table.add((RealmModel) target);
            }
            for (Field field : fields(object.getClass())) field.set(target, copyValue(field.get(object), update));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        version++;
        return target;
    }

    private Object copyValue(Object value, boolean update) {
        if (value instanceof RealmModel) return copy(value, update);
        if (value instanceof RealmList) {
            RealmList<RealmModel> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) list.add((RealmModel) copyValue(element, update));
            return list;
        }
        return value;
    }

    /** Removes the given stored objects; true when there were any. */
    boolean delete(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        List<RealmModel> gone = new ArrayList<>(objects);
        for (RealmModel object : gone) {
            List<RealmModel> table = table(object.getClass());
            for (int i = 0; i < table.size(); i++) if (table.get(i) == object) table.remove(i--);
        }
        version++;
        return !gone.isEmpty();
    }

    private void checkInTransaction() {
        if (!inTransaction)
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        if (table == null) tables.put(clazz, table = new ArrayList<>());
        return table;
    }

    /** The stored objects of the model class with this simple name, as migrations name them. */
    List<RealmModel> table(String className) {
        for (Map.Entry<Class<?>, List<RealmModel>> entry : tables.entrySet())
            if (entry.getKey().getSimpleName().equals(className)) return entry.getValue();
        return new ArrayList<>();
    }

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = fieldsByClass.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass())
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) continue;
                    field.setAccessible(true);
                    fields.add(field);
                }
            fieldsByClass.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) if (field.getName().equals(name)) return field;
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object object, String name, Object value) {
        try {
            field(object.getClass(), name).set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
