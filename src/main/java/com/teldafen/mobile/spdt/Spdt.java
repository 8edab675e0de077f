/*
 * Hands back an implementation of a requested type by scanning service-loaded factories for one
 * whose index annotation names that type. It also keeps a process-wide flavor object that callers
 * set and read.
 */
package com.teldafen.mobile.spdt;

import com.teldafen.mobile.spdt.annotation.SpdtIndex;

import java.util.ServiceLoader;

/**
 * Gives an expected type's implementation for the host's flavor, from a registered factory.
 */
public class Spdt {

    private static Object sFlavor = new Object();

    public static void init(Object flavor) {
        sFlavor = flavor;
    }

    public static Object currentFlavor() {
        return sFlavor;
    }

    @SuppressWarnings("unchecked")
    public static <T> T of(Class<T> expect) {
        for (SpdtExpectToActualFactory<?> factory : ServiceLoader.load(SpdtExpectToActualFactory.class)) {
            SpdtIndex index = factory.getClass().getAnnotation(SpdtIndex.class);
            // Factories without the annotation are skipped, and the first factory whose name
            // matches, in loader order, wins. With no match the result is null.
            if (index != null && index.clsName().equals(expect.getCanonicalName())) {
                return (T) factory.create();
            }
        }
        return null;
    }
}
