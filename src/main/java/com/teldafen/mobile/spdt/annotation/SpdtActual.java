package com.teldafen.mobile.spdt.annotation;

/**
 * Marks an implementation for the flavors given; none means the default.
 */
public @interface SpdtActual {
    /**
     * Object.class stands for no particular flavor, the default.
     */
    Class<?> value() default Object.class;

    Class<?>[] values() default {};
}
