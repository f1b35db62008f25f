package io.realm;

/**
 * Stand-in for Realm Java 2.x's io.realm.FieldAttribute, named by schema changes in migrations.
 */
public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY
}
