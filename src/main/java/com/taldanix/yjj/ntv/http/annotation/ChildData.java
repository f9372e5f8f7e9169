/*
 * Annotation for local variables holding an optional class array, empty by default; CLASS
 * retention hides it from runtime reflection.
 */
package com.taldanix.yjj.ntv.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 放在方法内局部变量上的标签
 */
@Target(ElementType.LOCAL_VARIABLE)
@Retention(RetentionPolicy.CLASS)
public @interface ChildData {
    Class[] value() default {};
}
