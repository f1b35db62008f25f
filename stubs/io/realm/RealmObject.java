package io.realm;

/**
 * Stand-in for Realm Java 2.x's io.realm.RealmObject: the base class of the app's stored models.
 * It holds no state; the in-memory {@link Realm} keeps its objects itself.
 */
public abstract class RealmObject implements RealmModel {
}
