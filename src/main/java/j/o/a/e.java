/*
 * Annotation kept at runtime that carries one required name string, readable through reflection.
 */
package j.o.a;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface e {
    String name();
}
