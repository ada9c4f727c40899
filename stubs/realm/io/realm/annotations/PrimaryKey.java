// Stand-in for io.realm.annotations.PrimaryKey: Realm's native core cannot load on a desktop JVM,
// so this in-memory replacement holds the members the project calls.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The field whose value identifies an object; insertOrUpdate replaces the object with that key. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
