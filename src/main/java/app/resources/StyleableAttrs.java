/*
 * Collects arrays of attribute identifiers, plus integer positions within them, as compile-time
 * constants. Each int array lists its identifiers in ascending order. The index constants name
 * positions from 0 to 36. No code here ties a given index to a given array, so each caller must
 * pair them itself. Several arrays have the same contents, so a change to one may need repeating
 * in its twin.
 */
package app.resources;

public final class StyleableAttrs {

    /**
     * Many names share one value: styleIndexA0 and styleIndexB are both 2, for example. A value
     * alone therefore never says which array an index targets, so edit a constant by its name, not
     * by searching for its number.
     */
    public static final int styleIndexA = 1;
    public static final int styleIndexA0 = 2;
    public static final int styleIndexB = 2;
    public static final int styleIndexB0 = 3;
    public static final int styleIndexC = 3;
    public static final int styleIndexD = 4;
    public static final int styleIndexE0 = 1;
    public static final int styleIndexF = 0;
    public static final int styleIndexF0 = 2;
    public static final int styleIndexG = 1;
    public static final int styleIndexG0 = 3;
    public static final int styleIndexH = 2;
    public static final int styleIndexH0 = 4;
    public static final int styleIndexI = 3;
    public static final int styleIndexI0 = 5;
    public static final int styleIndexJ0 = 6;
    public static final int styleIndexK = 0;
    public static final int styleIndexL = 1;
    public static final int styleIndexL0 = 0;
    public static final int styleIndexM = 2;
    public static final int styleIndexM0 = 1;
    public static final int styleIndexN = 3;
    public static final int styleIndexN0 = 2;
    public static final int styleIndexO = 4;
    public static final int styleIndexO0 = 3;
    public static final int styleIndexP = 5;
    public static final int styleIndexP0 = 4;
    public static final int styleIndexQ = 6;
    public static final int styleIndexQ0 = 5;
    public static final int styleIndexR = 7;
    public static final int styleIndexR0 = 6;
    public static final int styleIndexS = 8;
    public static final int styleIndexS0 = 7;
    public static final int styleIndexT = 9;
    public static final int styleIndexT0 = 8;
    public static final int styleIndexU = 10;
    public static final int styleIndexU0 = 9;
    public static final int styleIndexV = 11;
    public static final int styleIndexW = 12;
    /**
     * Values restart at 0 here and at several other points, so the constants form overlapping runs
     * of positions rather than one running count.
     */
    public static final int styleIndexW0 = 0;
    public static final int styleIndexX = 13;
    public static final int styleIndexX0 = 1;
    public static final int styleIndexY = 14;
    public static final int styleIndexY0 = 2;
    public static final int styleIndexZ = 15;
    public static final int styleIndexZ0 = 3;
    public static final int styleIndexA16 = 16;
    public static final int styleIndexA4 = 4;
    public static final int styleIndexB5 = 0;
    public static final int styleIndexB17 = 17;
    public static final int styleIndexB6 = 5;
    public static final int styleIndexC18 = 18;
    public static final int styleIndexC6 = 6;
    public static final int styleIndexD7 = 0;
    public static final int styleIndexD19 = 19;
    public static final int styleIndexD8 = 7;
    public static final int styleIndexE1 = 1;
    public static final int styleIndexE20 = 20;
    public static final int styleIndexE8 = 8;
    public static final int styleIndexF2 = 2;
    public static final int styleIndexF21 = 21;
    public static final int styleIndexF9 = 9;
    public static final int styleIndexG3 = 3;
    public static final int styleIndexG22 = 22;
    public static final int styleIndexH4 = 4;
    public static final int styleIndexH23 = 23;
    public static final int styleIndexI5 = 5;
    public static final int styleIndexI24 = 24;
    public static final int styleIndexJ25 = 25;
    public static final int styleIndexK0 = 0;
    public static final int styleIndexK26 = 26;
    public static final int styleIndexL1 = 1;
    public static final int styleIndexL27 = 27;
    public static final int styleIndexM2 = 2;
    public static final int styleIndexM28 = 28;
    public static final int styleIndexN3 = 3;
    public static final int styleIndexN29 = 29;
    public static final int styleIndexO4 = 4;
    public static final int styleIndexO30 = 30;
    public static final int styleIndexP5 = 5;
    public static final int styleIndexP31 = 31;
    public static final int styleIndexQ6 = 6;
    public static final int styleIndexQ32 = 32;
    public static final int styleIndexR7 = 7;
    public static final int styleIndexR33 = 33;
    public static final int styleIndexS8 = 8;
    public static final int styleIndexS34 = 34;
    public static final int styleIndexT9 = 9;
    /**
     * No constant takes the value 35, so this one steps from 34 straight to 36. Of the arrays
     * below, only recyclerAttrs, with 37 entries, has a position 36; on any shorter array this
     * index would be out of range.
     */
    public static final int styleIndexT36 = 36;
    public static final int styleIndexU10 = 10;
    public static final int styleIndexV11 = 11;
    public static final int styleIndexX0Base = 0;
    public static final int styleIndexX1 = 1;
    public static final int styleIndexY2 = 2;
    public static final int styleIndexZ0Base = 0;
    /**
     * Every array keeps its identifiers sorted in ascending order. Inserting or removing an entry
     * shifts the position of each entry after it, so every index constant aimed at that array must
     * move with it.
     */
    public static final int[] compoundAttrs = {0x101030e, 0x7f03048e};
    /**
     * These six identifiers also appear, in the same order, at positions 0, 1, 2, 5, 6 and 7 of
     * carouselAttrs and carouselAltAttrs.
     */
    public static final int[] borderAttrs = {0x10101ef, 0x10101f0, 0x10101f1, 0x7f0301b8, 0x7f03051c, 0x7f03051d};
    public static final int[] cardAttrs = {0x10101f2, 0x10101f3, 0x10101f4, 0x10101f5, 0x10101f6, 0x10101f7, 0x7f0301b0, 0x7f0301b1, 0x7f0301b2, 0x7f0301b6, 0x7f030403, 0x7f030446};
    /**
     * Its single entry is also the last of the five entries in listAttrs.
     */
    public static final int[] tintAttrs = {0x7f030605};
    public static final int[] listAttrs = {0x10100b2, 0x10101f8, 0x7f0301f3, 0x7f0301f4, 0x7f030605};
    /**
     * Equals listAttrs without its last entry, so the first four positions mean the same thing in
     * both arrays.
     */
    public static final int[] listItemAttrs = {0x10100b2, 0x10101f8, 0x7f0301f3, 0x7f0301f4};
    /**
     * Holds 37 entries at positions 0 through 36, which makes it the largest array here and the
     * only one that styleIndexT36 fits.
     */
    public static final int[] recyclerAttrs = {0x1010002, 0x101000d, 0x101000e, 0x10100f2, 0x10101e1, 0x10101e6, 0x10101e8, 0x10101e9, 0x10101ea, 0x10101eb, 0x10101ec, 0x10101ed, 0x10101ee, 0x10102e3, 0x101055c, 0x1010561, 0x7f030039, 0x7f03003b, 0x7f0301a7, 0x7f0301aa, 0x7f0301e4, 0x7f0301e6, 0x7f030259, 0x7f030276, 0x7f03027c, 0x7f03029a, 0x7f0302bc, 0x7f0302cd, 0x7f030412, 0x7f030433, 0x7f03048d, 0x7f03049f, 0x7f0304be, 0x7f03051b, 0x7f0305b4, 0x7f030606, 0x7f030619};
    public static final int[] checkableAttrs = {0x10100f2, 0x1010129, 0x101012a, 0x7f03003a};
    /**
     * Has exactly the same four entries as checkableAttrs, so an edit to one must be made to the
     * other to keep the two identical.
     */
    public static final int[] checkableRtlAttrs = {0x10100f2, 0x1010129, 0x101012a, 0x7f03003a};
    public static final int[] bubbleAttrs = {0x10101e7, 0x7f030294, 0x7f030413};
    public static final int[] marginAttrs = {0x101011f, 0x1010120, 0x7f030389, 0x7f03038f};
    /**
     * Holds 17 entries, so valid positions run from 0 to 16.
     */
    public static final int[] toolbarAttrs = {0x7f0300d1, 0x7f0301b3, 0x7f0301d8, 0x7f0301dd, 0x7f030447, 0x7f030448, 0x7f030449, 0x7f03044a, 0x7f03044b, 0x7f03044c, 0x7f03044d, 0x7f03044e, 0x7f03044f, 0x7f030450, 0x7f03048b, 0x7f030521, 0x7f030522};
    public static final int[] textAttrs = {0x10100f2, 0x1010136, 0x7f03002f, 0x7f0303b3, 0x7f03048a, 0x7f0304aa, 0x7f030600};
    public static final int[] carouselAttrs = {0x10101ef, 0x10101f0, 0x10101f1, 0x101036b, 0x101036c, 0x7f0301b8, 0x7f03051c, 0x7f03051d, 0x7f030525, 0x7f030526};
    /**
     * Repeats carouselAttrs entry for entry, so each of the ten positions means the same thing in
     * both arrays.
     */
    public static final int[] carouselAltAttrs = {0x10101ef, 0x10101f0, 0x10101f1, 0x101036b, 0x101036c, 0x7f0301b8, 0x7f03051c, 0x7f03051d, 0x7f030525, 0x7f030526};
}
