/*
 * Empty marker class, used as a flavor object in tests.
 */
package com.teldafen.mobile.spdt.annotation;

public class VIVO {
}
