/*
 * Builds one implementation object when the lookup selects this factory.
 */
package com.teldafen.mobile.spdt;

public interface SpdtExpectToActualFactory<T> {
    T create();
}
