/*
 * Supplies the floating window's enter and exit animations, both sliding the view vertically by
 * its own height over 300 ms.
 */
package anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatAnimator

/**
 * The HUD drops in from above the screen's top edge and leaves the same way.
 */
class HudAnimator : OnFloatAnimator {

    override fun enterAnim(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, sidePattern: SidePattern): Animator =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -view.height.toFloat(), 0f).setDuration(DURATION)

    override fun exitAnim(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, sidePattern: SidePattern): Animator =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, -view.height.toFloat()).setDuration(DURATION)

    companion object {
        private const val DURATION = 300L
    }
}
