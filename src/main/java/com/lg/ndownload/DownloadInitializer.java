/*
 * Forwards the given Context to DownloadManager.init to set up downloading.
 */
package com.lg.ndownload;

import android.content.Context;

/**
 * 下载初始化类
 */
public class DownloadInitializer {
    public static void init(Context context){
        DownloadManager.init(context);
    }
}
