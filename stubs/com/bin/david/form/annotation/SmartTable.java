// Stand-in for SmartTable's @SmartTable annotation (not served): marks a row class for SmartTable.setData.
package com.bin.david.form.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SmartTable {
    String name() default "";

    /** 是否显示统计行 */
    boolean count() default false;
}
