/*
 * Joins alternating key and value strings into "key:value" entries separated by commas. A pair
 * whose key or value is null or empty is dropped.
 */
package app.util2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class PairJoiner {
    public static String joinPairs(@NonNull String... pairs) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < pairs.length; index++) {
            String str = pairs[index];
            if (!TextUtils.isEmpty(str)) {
                // Even indexes are keys and odd ones are values. Each side checks its partner, so
                // a pair is written whole or not at all: ("a","1","b","","c","3") gives "a:1,c:3".
                if (index % 2 == 0) {
                    if (!TextUtils.isEmpty(pairs[index + 1])) {
                        stringBuilder.append(pairs[index]);
                        stringBuilder.append(":");
                    }
                } else {
                    if (!TextUtils.isEmpty(pairs[index - 1])) {
                        stringBuilder.append(pairs[index]);
                        if (index != pairs.length - 1) {
                            stringBuilder.append(",");
                        }
                    }
                }
            }
        }
        return stringBuilder.toString();
    }
}
