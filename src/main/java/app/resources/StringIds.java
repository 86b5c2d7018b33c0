/*
 * Holds three string resource identifiers as compile-time constants for lookup.
 */
package app.resources;

public final class StringIds {

    public static final int titleString = 0x7f12027d;

    public static final int messageString = 0x7f120330;

    public static final int buttonString = 0x7f120339;
}
