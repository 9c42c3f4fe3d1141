// Stand-in for GSYVideoPlayer's exo2 module (not served by any registry): the shared ExoPlayer cache; no preview caching.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class ExoSourceManager {
    private static Cache mCache;

    /** The one cache for all players, in cacheDir or the app's cache directory when that is null. */
    public static synchronized Cache getCacheSingleInstance(Context context, File cacheDir) {
        if (mCache == null) {
            File dir = cacheDir != null ? cacheDir : new File(context.getCacheDir(), "exo");
            mCache = new SimpleCache(dir, new NoOpCacheEvictor(), new StandaloneDatabaseProvider(context));
        }
        return mCache;
    }

    public static boolean cachePreView(Context context, File cacheDir, String url) {
        return false;
    }

    public static void clearCache(Context context, File cacheDir, String url) {
    }

    public boolean hadCached() {
        return false;
    }
}
