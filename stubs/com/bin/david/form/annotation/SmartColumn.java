// Stand-in for SmartTable's @SmartColumn annotation (not served): a field shown as a column, ordered by id.
package com.bin.david.form.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SmartColumn {
    int id() default 0;

    String name() default "";

    boolean fixed() default false;
}
