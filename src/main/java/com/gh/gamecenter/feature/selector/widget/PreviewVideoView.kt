/*
 * Sets up the standard GSY player for previews. It uses its own layout with a Fresco thumbnail and
 * shows play or pause icons. The thumbnail cover can be shown by the player but is hidden only
 * once a surface update arrives. It also turns off the player's double-tap, seek, volume and
 * brightness swipes, the network confirmation and the reaction to a brief loss of audio focus.
 */
package com.gh.gamecenter.feature.selector.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.common.utils.ImageUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.gh.gamecenter.R

open class PreviewVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : StandardGSYVideoPlayer(context, attrs) {

    /**
     * Looked up while the instance initializes, after the parent constructor has run, so the
     * layout from getLayoutId must contain this id.
     */
    var thumbImage: SimpleDraweeView = findViewById(R.id.thumbImage)

    fun loadThumbImage(url: String) {
        ImageUtils.loadImageSimple(thumbImage, url)
    }

    override fun getLayoutId(): Int {
        return R.layout.preview_video
    }

    /**
     * The error state and every other state that is not playing show the play icon.
     */
    override fun updateStartImage() {
        val imageView = mStartButton
        if (imageView is ImageView) {
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> {
                    imageView.setImageResource(R.drawable.video_pause)
                }
                CURRENT_STATE_ERROR -> {
                    imageView.setImageResource(R.drawable.video_play)
                }
                else -> {
                    imageView.setImageResource(R.drawable.video_play)
                }
            }
        }
    }

    override fun onSurfaceUpdated(surface: Surface) {
        super.onSurfaceUpdated(surface)
        // Uses INVISIBLE, so the cover keeps its place in the layout.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
            mThumbImageViewLayout.visibility = View.INVISIBLE
        }
    }

    override fun setViewShowState(view: View?, showState: Int) {
        // Requests to hide the thumbnail cover are dropped here, so only onSurfaceUpdated hides
        // it; requests to show it still reach the parent.
        if (view == mThumbImageViewLayout && showState != View.VISIBLE) {

        } else {
            super.setViewShowState(view, showState)
        }
    }

    override fun onClickUiToggle(e: MotionEvent?) {
        // While playing, a tap shows the controls if the start button is hidden and clears them if
        // it is visible; other states use the parent's toggle.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (mStartButton.visibility == View.VISIBLE) {
                changeUiToPlayingClear()
            } else {
                changeUiToPlayingShow()
            }
        } else {
            super.onClickUiToggle(e)
        }
    }

    override fun touchDoubleUp(e: MotionEvent?) {
        // 暂不处理双击
    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        // Runs the parent's logic, then clears its flags so a swipe on the surface changes neither
        // position, volume nor brightness.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        // 避免误触发进度拖动和音量和亮度滑动
        mChangePosition = false
        mChangeVolume = false
        mBrightness = false
    }

    override fun isShowNetConfirm(): Boolean {
        return false
    }

    override fun onLossTransientAudio() {
        // 短暂失去音频焦点时不做处理
    }
}
