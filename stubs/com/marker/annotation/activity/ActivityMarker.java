// Stand-in for an outside marker annotation (not served here). It only marks activity classes;
// nothing in the app reads it.
package com.marker.annotation.activity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ActivityMarker {
}
