/*
 * Kept at runtime so the lookup can read each factory's target name.
 */
package com.teldafen.mobile.spdt.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SpdtIndex {
    String clsName();
}
