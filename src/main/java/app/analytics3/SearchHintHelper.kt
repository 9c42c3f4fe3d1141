/*
 * Cycles search-box hints from the settings' default search data, using a fade-out and a scale-in
 * animation. The shared hintList is filled by loadHints, which runs once when the object is first
 * accessed and again from startHintAnimation when the list is empty. Each animation's end listener
 * starts the other, so the loop continues until the list turns out empty.
 */
package app.analytics3

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import app.config.ApiConfig

object SearchHintHelper {
    private val hintList = ArrayList<String>()

    /**
     * 在初始化时加载搜索提示文案列表
     */
    init {
        loadHints()
    }

    fun loadHints() {
        hintList.clear()
        val settings = ApiConfig.getSettings()
        val search = settings?.search
        if (search != null) {
            val defaultData = search.defaultData
            if (defaultData != null && defaultData.isNotEmpty()) {
                for (hint in defaultData) {
                    // Strips one trailing period only, e.g. "热门游戏." becomes "热门游戏"; other text is
                    // kept.
                    val base = hint.removeSuffix(".")
                    hintList.add(base)
                }
            }
        }
    }

    /**
     * 开始提示文案的动画效果，如果列表为空则先从设置中重新加载
     *
     * @param searchTv  搜索框文本控件
     */
    fun startHintAnimation(searchTv: TextView) {
        var index = 0
        val defaultScale = 1.0f
        val min = 0.4f
        // Grows the hint from 40% to full size around its center over 500 ms; the fade below waits
        // 5 s, then dims the alpha from 1.0 to 0.2 over 300 ms.
        val scaleAppear = ScaleAnimation(
                min, defaultScale, min, defaultScale, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAppear.duration = 500
        val alphaAnimation = AlphaAnimation(1.0f, 0.2f)
        alphaAnimation.duration = 300
        alphaAnimation.startOffset = 5000
        scaleAppear.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                searchTv.animation = alphaAnimation
                alphaAnimation.start()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // index is local to this call and shared by both listeners; once it passes the
                // last entry it wraps, e.g. with 3 hints it runs 0, 1, 2, then 0.
                if (index > hintList.size - 1 && hintList.isNotEmpty()) {
                    index = 0
                }
                if (hintList.isNotEmpty()) {
                    val text = hintList[index]
                    searchTv.hint = text
                    index++
                } else {
                    // An empty list ends the loop because the scale animation is not restarted.
                    return
                }
                searchTv.animation = scaleAppear
                scaleAppear.start()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        var hintSearchList = hintList
        if (hintSearchList.isEmpty()) {
            loadHints()
            hintSearchList = hintList
        }
        if (hintSearchList.isNotEmpty()) {
            // A single hint is set directly with no animation; only two or more hints start the
            // cycle, which begins with the fade.
            if (hintSearchList.size > 1) {
                searchTv.animation = alphaAnimation
            } else {
                searchTv.hint = hintSearchList[0]
            }
        }
    }
}
