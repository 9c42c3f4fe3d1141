/*
 * Exposes one compile-time integer constant through a nested static holder class.
 */
package app.res;

public final class ResourceIds {

    public static final class Ids {

        public static final int id = 2131886502;
    }
}
