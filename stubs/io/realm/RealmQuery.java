package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Realm Java 2.x's io.realm.RealmQuery: conditions on the fields of one model class,
 * checked against the in-memory {@link Realm}'s stored objects when the query is run.
 */
public class RealmQuery<E extends RealmModel> {
    private interface Condition {
        boolean test(Object value);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** type: the field type the value needs (boxed), or null for any. */
    private RealmQuery<E> add(String fieldName, Class<?> type, Condition condition) {
        Field field = Realm.field(clazz, fieldName);
        if (type != null && boxed(field.getType()) != type)
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + field.getType().getSimpleName() + ", expected " + type.getSimpleName() + ".");
        fields.add(field);
        conditions.add(condition);
        return this;
    }

    private static Class<?> boxed(Class<?> type) {
        return type == int.class ? Integer.class : type == boolean.class ? Boolean.class : type;
    }

    public RealmQuery<E> equalTo(String fieldName, final String value) {
        return add(fieldName, String.class, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, final Integer value) {
        return add(fieldName, Integer.class, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, final Boolean value) {
        return add(fieldName, Boolean.class, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, final String value) {
        return add(fieldName, String.class, v -> !Objects.equals(v, value));
    }

    /** A null value counts as empty. */
    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(fieldName, null, v -> v instanceof String ? !((String) v).isEmpty()
                : v instanceof Collection && !((Collection<?>) v).isEmpty());
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, null, v -> v != null);
    }

    public RealmQuery<E> lessThan(String fieldName, final Date value) {
        return add(fieldName, Date.class, v -> v != null && ((Date) v).before(value));
    }

    /** The largest value (a Long for whole numbers), or null when nothing matches. */
    public Number max(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Number max = null;
        for (E object : find()) {
            Number value = (Number) Realm.get(field, object);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) max = value;
        }
        if (max == null || max instanceof Double || max instanceof Float) return max;
        return max.longValue();
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, this::find);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return findAll().sort(fieldName, sortOrder);
    }

    public RealmResults<E> distinct(String fieldName) {
        return findAll().distinct(fieldName);
    }

    @SuppressWarnings("unchecked")
    private List<E> find() {
        List<E> found = new ArrayList<>();
        next:
        for (RealmModel object : realm.table(clazz)) {
            for (int i = 0; i < conditions.size(); i++)
                if (!conditions.get(i).test(Realm.get(fields.get(i), object))) continue next;
            found.add((E) object);
        }
        return found;
    }
}
