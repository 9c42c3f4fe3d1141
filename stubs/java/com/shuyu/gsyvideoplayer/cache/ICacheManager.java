// Stand-in for GSYVideoPlayer (not served by any registry): a player's cache manager.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface ICacheManager {
    void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> header, File cachePath) throws java.io.IOException;

    void clearCache(Context context, File cachePath, String url);

    void release();

    boolean hadCached();

    boolean cachePreview(Context context, File cacheDir, String url);

    void setCacheAvailableListener(ICacheAvailableListener cacheAvailableListener);

    interface ICacheAvailableListener {
        void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
    }
}
