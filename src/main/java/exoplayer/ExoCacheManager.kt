package exoplayer

import android.content.Context
import android.net.Uri
import com.shuyu.gsyvideoplayer.cache.ICacheManager
import java.io.File
import java.io.IOException
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import tv.danmaku.ijk.media.player.IMediaPlayer

class ExoCacheManager : ICacheManager {
    private var proxyServer: ExoSourceManager? = null


    /**
     * 返回代理的状态，没有代理时为false
     */
    override fun hadCached(): Boolean {
        // False until a proxy has been taken from a player or set directly.
        return if (proxyServer != null) {
            proxyServer!!.hadCached()
        } else false
    }


    /**
     * The listener is ignored and never stored.
     */
    override fun setCacheAvailableListener(cacheAvailableListener: ICacheManager.ICacheAvailableListener) {
    }


    /**
     * 开始缓存
     *
     * @param context    上下文
     * @param url        播放url
     * @param header     header
     * @param cachePath  缓存路径
     */
    @Throws(IOException::class)
    override fun doCacheLogic(context: Context, mediaPlayer: IMediaPlayer, url: String, header: Map<String, String>, cachePath: File?) {
        // Only CustomExoPlayer is accepted, since getExoHelper() and the cache calls below are defined on
        // it.
        if (mediaPlayer !is CustomExoPlayer) {
            throw UnsupportedOperationException("CustomExoPlayCacheManager only support CustomIjkExo2MediaPlayer")
        }
        // Kept so hadCached() reports on this player's proxy.
        proxyServer = mediaPlayer.getExoHelper()
        mediaPlayer.setCache(true)
        mediaPlayer.setCacheDir(cachePath)
        mediaPlayer.setDataSource(
            context, Uri.parse(url),
            header
        )
    }

    override fun cachePreview(context: Context, cacheDir: File?, url: String): Boolean {
        return ExoSourceManager.cachePreView(context, cacheDir, url)
    }

    /**
     * 清除缓存
     *
     * @param context    上下文
     * @param cachePath  缓存路径
     * @param url        清除指定的url
     */
    override fun clearCache(context: Context, cachePath: File?, url: String) {
        ExoSourceManager.clearCache(context, cachePath, url)
    }

    /**
     * 获取代理
     *
     * @return proxyServer
     */
    fun getProxyServer(): ExoSourceManager? {
        return proxyServer
    }

    /**
     * 设置代理
     *
     * @param proxyServer proxyServer
     */
    fun setProxyServer(proxyServer: ExoSourceManager?) {
        this.proxyServer = proxyServer
    }

    /**
     * 释放
     */
    override fun release() {
        // Only the reference is dropped, and the proxy is not otherwise touched.
        proxyServer = null
    }
}
