/*
 * Keeps a registry of live floating windows keyed by tag, where a null tag always stands for
 * DEFAULT_TAG. addFloatWindow first normalizes and checks the tag. A duplicate is reported as a
 * failure through both callback styles and the log. Otherwise a FloatWindow is created, and its
 * RegisterCallback puts it into the map only once creation reports success. Every other method
 * looks a window up by its normalized tag and does nothing, returning null, when none is
 * registered.
 */
package app.floatwindow

import android.content.Context
import android.view.View
import com.lzf.easyfloat.data.FloatConfig
import java.util.concurrent.ConcurrentHashMap
import platform.Logger

object FloatWindowManager{

    /**
     * Entries enter only through RegisterCallback on successful creation and leave only through
     * removeFloatWindow.
     */
    val floatWindows: ConcurrentHashMap<String, FloatWindow> = ConcurrentHashMap()

    /**
     * 默认浮窗标识
     */
    const val DEFAULT_TAG = "default"

    fun addFloatWindow(context: Context, config: FloatConfig) {
        // hasTag also rewrites config.floatTag to its non-null form, which the later non-null
        // assertion in RegisterCallback depends on.
        if (!hasTag(config)){
            val window = FloatWindow(context, config)
            window.create(RegisterCallback(config, window))
        } else {
            // Either callback holder may be null, so each failure report is independent of the
            // other.
            config.callbacks?.createdResult(false, "Tag exception. You need to set different EasyFloat tag.", null)
            config.floatCallbacks?.callbackRegistrar()?.resultCallback()?.invoke(false, "Tag exception. You need to set different EasyFloat tag.", null)
            Logger.info("Tag exception. You need to set different EasyFloat tag.")
        }
    }

    /**
     * 判断是否已有相同Tag的浮窗
     * @param config FloatConfig
     * @return Boolean 是否拥有相同Tag的浮窗
     */
    private fun hasTag(config: FloatConfig): Boolean {
    // Writing the normalized tag back into the config means a null tag becomes DEFAULT_TAG for
    // every later step.
    config.floatTag = normalizeTag(config.floatTag) // 标识转换为非空字符

    return floatWindows.containsKey(config.floatTag!!)
    }

    /**
     * A forced close calls dismiss(force); otherwise the window runs its own exit path.
     */
    fun dismiss(tag: String? = null, force: Boolean = false) =
        getFloatWindow(tag)?.let { if (force) it.dismiss(force) else it.exit() }

    fun getFloatWindow(tag: String?) = floatWindows[normalizeTag(tag)]

    fun removeFloatWindow(floatTag: String?) = floatWindows.remove(normalizeTag(floatTag))

    /**
     * The needShow default comes from the window's current config. It falls back to true only when
     * no window exists, in which case the call returns null anyway.
     */
    fun setFloatVisible(isShow: Boolean, tag: String? = null, needShow: Boolean = getFloatWindow(tag)?.floatConfig?.needShow
    ?: true) =
        getFloatWindow(tag)?.setVisibility(if (isShow) View.VISIBLE else View.GONE, needShow)


    fun setFloatVisibility(
        isShow: Boolean,
        tag: String? = null,
        needShow: Boolean = getFloatWindow(tag)?.floatConfig?.needShow
    ?: true
    ) =
        getFloatWindow(tag)?.updateVisibility(if (isShow) View.VISIBLE else View.GONE, needShow)

    /**
     * 浮标识转换，将空标识转换为字符化
     * @param floatTag String?
     * @return String 字符化标识
     */
    private fun normalizeTag(floatTag: String?): String = floatTag ?: DEFAULT_TAG

    private class RegisterCallback(private val config: FloatConfig, private val window: FloatWindow) : FloatWindow.ResultListener {

        override fun onResult(isCreated: Boolean) {
            if (isCreated) {
                // A failed creation leaves no entry, so the same tag can be tried again.
                floatWindows[config.floatTag!!] = window
            }
        }
    }
}
