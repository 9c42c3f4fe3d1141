package collections;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Safe reads from a list that may be null or shorter than asked.
 */
public class ListUtils {

    @Nullable
    public static <T> T getFirst(@Nullable List<T> list) {
        return getAt(list, 0);
    }

    @Nullable
    public static <T> T getAt(@Nullable List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }
}
