/*
 * Tells whether a byte count, once formatted by FileSizeFormatter.format, equals a given size
 * string via StringUtils.equals.
 */
package storage;

import util.FileSizeFormatter;
import util.StringUtils;

public class SizeUtils {
    public static boolean isSizeEqual(long fileSize, String fileSizeStr) {
        String sizeStr = FileSizeFormatter.format(fileSize);
        return StringUtils.equals(sizeStr, fileSizeStr);
    }
}
