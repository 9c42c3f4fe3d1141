/*
 * Reports block counts and byte sizes for the file system holding a path, from a StatFs snapshot
 * taken when the object is built. From API 18 it uses the long-returning StatFs calls. On older
 * versions it reads the int calls and multiplies block counts by the block size.
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.StatFs;

/**
 * 磁盘空间信息统计工具类
 */
public final class StorageInfo {
    public final StatFs statFs;

    public StorageInfo(String path) {
        statFs = new StatFs(path);
    }

    @SuppressLint("NewApi")
    public long getAvailableBlockCount() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getAvailableBlocksLong() : statFs.getAvailableBlocks();
    }

    @SuppressLint("NewApi")
    public long getAvailableSize() {
        // The int results are widened to long before multiplying, so 1,000,000 blocks of 4096
        // bytes give 4,096,000,000 without overflow.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getAvailableBytes() : getAvailableBlockCount() * getBlockSize();
    }

    @SuppressLint("NewApi")
    public long getBlockCount() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockCountLong() : statFs.getBlockCount();
    }

    @SuppressLint("NewApi")
    public long getBlockSize() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockSizeLong() : statFs.getBlockSize();
    }

    @SuppressLint("NewApi")
    public long getFreeBlockCount() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getFreeBlocksLong() : statFs.getFreeBlocks();
    }

    @SuppressLint("NewApi")
    public long getFreeSize() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getFreeBytes() : getFreeBlockCount() * getBlockSize();
    }

    public long getTotalSize() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getTotalBytes() : getBlockCount() * getBlockSize();
    }
}
