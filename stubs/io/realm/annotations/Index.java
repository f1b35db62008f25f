package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in for Realm Java 2.x's @Index. The in-memory Realm scans its objects, so an index
 * changes nothing there.
 */
@Target(ElementType.FIELD)
public @interface Index {
}
