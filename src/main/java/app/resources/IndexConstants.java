/*
 * Named int constants from zero to nine, each equal to the number its name spells; being
 * compile-time constants, they are inlined wherever they are used.
 */
package app.resources;

public class IndexConstants {
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;
    public static final int NINE = 9;

}
