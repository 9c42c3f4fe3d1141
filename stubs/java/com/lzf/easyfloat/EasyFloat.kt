// Stand-in for EasyFloat (not served by any registry): shows a float's layout over the current activity's content, finds it by tag, hides and dismisses it.
package com.lzf.easyfloat

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnFloatAnimator

class EasyFloat {
    companion object {
        private const val DEFAULT_TAG = "default"
        private val floats = HashMap<String, Pair<View, FloatConfig>>()

        @JvmStatic
        fun with(activity: Context): Builder = Builder(activity)

        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null) {
            val (view, config) = floats.remove(tag ?: DEFAULT_TAG) ?: return
            (view.parent as? ViewGroup)?.removeView(view)
            config.floatCallbacks?.callbackRegistrar()?.dismiss?.invoke()
        }

        @JvmStatic
        @JvmOverloads
        fun getFloatView(tag: String? = null): View? = floats[tag ?: DEFAULT_TAG]?.first

        @JvmStatic
        @JvmOverloads
        fun isShow(tag: String? = null): Boolean = getFloatView(tag)?.visibility == View.VISIBLE

        @JvmStatic
        @JvmOverloads
        fun show(tag: String? = null) {
            getFloatView(tag)?.visibility = View.VISIBLE
        }
    }

    class Builder(private val activity: Context) {
        private val config = FloatConfig()

        fun setLayout(layoutId: Int) = apply { config.layoutId = layoutId }

        fun setTag(floatTag: String?) = apply { config.floatTag = floatTag }

        /**
         * Returns the builder without storing the animator, as do the side, show-pattern, drag and
         * status-bar setters below; the library keeps each in the float's config.
         */
        fun setAnimator(floatAnimator: OnFloatAnimator?) = this

        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            config.gravity = gravity
            config.offsetX = offsetX
            config.offsetY = offsetY
        }

        fun setSidePattern(sidePattern: SidePattern) = this

        fun setShowPattern(showPattern: ShowPattern) = this

        fun setDragEnable(dragEnable: Boolean) = this

        fun setImmersionStatusBar(immersionStatusBar: Boolean) = this

        fun setMatchParent(widthMatch: Boolean = false, heightMatch: Boolean = false) = apply {
            config.widthMatch = widthMatch
            config.heightMatch = heightMatch
        }

        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit) = apply {
            config.floatCallbacks = FloatCallbacks().apply { registerListener(builder) }
        }

        /**
         * Adds the inflated view to the activity's decor view and applies the offsets as
         * translation, where the library shows the float in a window of its own through the window
         * manager.
         */
        fun show() {
            val tag = config.floatTag ?: DEFAULT_TAG
            val result = config.floatCallbacks?.callbackRegistrar()?.createdResult
            val decor = (activity as? Activity)?.window?.decorView as? ViewGroup
            val layoutId = config.layoutId
            if (floats.containsKey(tag) || decor == null || layoutId == null) {
                result?.invoke(false, "No float can be created for tag $tag.", null)
                return
            }
            val view = LayoutInflater.from(activity).inflate(layoutId, decor, false)
            val params = FrameLayout.LayoutParams(
                if (config.widthMatch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                if (config.heightMatch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                config.gravity
            )
            view.translationX = config.offsetX.toFloat()
            view.translationY = config.offsetY.toFloat()
            decor.addView(view, params)
            floats[tag] = view to config
            result?.invoke(true, null, view)
        }
    }
}
