/*
 * Holds a single integer theme resource id as a compile-time constant.
 */
package deviceid;

public final class ResourceIds {

    public static final class ThemeIds {

        public static final int themeResId = 2131886126;
    }
}
