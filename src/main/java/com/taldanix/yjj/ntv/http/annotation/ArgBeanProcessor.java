/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.taldanix.yjj.ntv.http.annotation;

public class ArgBeanProcessor {
}
