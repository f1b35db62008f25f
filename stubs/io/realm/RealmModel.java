package io.realm;

/**
 * Stand-in for Realm Java 2.x's io.realm.RealmModel: the marker of classes the in-memory store
 * (see {@link Realm}) keeps.
 */
public interface RealmModel {
}
