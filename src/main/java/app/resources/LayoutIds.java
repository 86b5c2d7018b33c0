/*
 * Holds one layout resource identifier as a compile-time constant for lookup.
 */
package app.resources;

public final class LayoutIds {

    public static final int layoutMain = 0x7f0c010c;
}
