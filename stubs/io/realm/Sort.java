package io.realm;

/**
 * Stand-in for Realm Java 2.x's io.realm.Sort: the order of a sorted {@link RealmResults}.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
