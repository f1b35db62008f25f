package io.realm;

/**
 * Stand-in for Realm Java 2.x's io.realm.RealmMigration. The in-memory {@link Realm} is never
 * opened from an older file, so it never has a migration to run.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
