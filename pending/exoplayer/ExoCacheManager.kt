package exoplayer

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException

class ExoCacheManager : qv.b_2 {
    private var proxyServer: s60.e_2? = null


    /**
     * 返回代理的状态，没有代理时为false
     */
    override fun b(): Boolean {
        // False until a proxy has been taken from a player or set directly.
        return if (proxyServer != null) {
            proxyServer!!.l()
        } else false
    }


    /**
     * The listener is ignored and never stored.
     */
    override fun d(cacheAvailableListener: qv.b_2.a_2) {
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
    override fun c(context: Context, mediaPlayer: u60.d_2, url: String, header: Map<String, String>, cachePath: File?) {
        // Only CustomExoPlayer is accepted, since r1() and the cache calls below are defined on
        // it.
        if (mediaPlayer !is CustomExoPlayer) {
            throw UnsupportedOperationException("CustomExoPlayCacheManager only support CustomIjkExo2MediaPlayer")
        }
        // Kept so b() reports on this player's proxy.
        proxyServer = mediaPlayer.r1()
        mediaPlayer.D1(true)
        mediaPlayer.E1(cachePath)
        mediaPlayer.X0(
            context, Uri.parse(url),
            header
        )
    }

    override fun cachePreview(context: Context, cacheDir: File?, url: String): Boolean {
        return s60.e_2.b(context, cacheDir, url)
    }

    /**
     * 清除缓存
     *
     * @param context    上下文
     * @param cachePath  缓存路径
     * @param url        清除指定的url
     */
    override fun clearCache(context: Context, cachePath: File?, url: String) {
        s60.e_2.c(context, cachePath, url)
    }

    /**
     * 获取代理
     *
     * @return proxyServer
     */
    fun getProxyServer(): s60.e_2? {
        return proxyServer
    }

    /**
     * 设置代理
     *
     * @param proxyServer proxyServer
     */
    fun setProxyServer(proxyServer: s60.e_2?) {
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
