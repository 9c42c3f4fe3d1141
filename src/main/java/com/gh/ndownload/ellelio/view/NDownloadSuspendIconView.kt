/*
 * Shows a floating game icon made of three stacked layers in a FrameLayout: a rounded image, a
 * full-size state text mask and a small count badge in the top-right corner. Callers push in the
 * icon URL, the download state and the download count. The URL and state setters return early when
 * nothing changed. Clicks are taken by the state label, which hands the last applied state to the
 * registered listener.
 */
package com.gh.ndownload.ellelio.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.common.view.RadiusCardView
import com.gh.gamecenter.feature.R
import download.DownloadState
import app.analytics.loadImage

class NDownloadSuspendIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var iconClickListener: OnIconClickListener? = null

    private val iconImage: SimpleDraweeView
    private val stateLabel: TextView
    private val countBadge: TextView

    private var downloadState: DownloadState? = null
    private var downloadIconUrl: String? = null

    init {
        // 增加边缘限制
        val suspendIconPadding =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics).toInt()

        // The 4dp inset on every side leaves room for the badge, whose -4dp margins move it out
        // into this padding at the outer top-right corner.
        setPadding(suspendIconPadding, suspendIconPadding, suspendIconPadding, suspendIconPadding)

        // 游戏图片
        iconImage = SimpleDraweeView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        // The image is wrapped in a card with no elevation and a 4dp radius on all four corners,
        // which gives it rounded corners.
        addView(RadiusCardView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            setCardElevation(0f)
            setRadiiDp(4f, 4f, 4f, 4f)
            addView(iconImage)
        })


        // 游戏下载状态文案
        stateLabel = TextView(context).apply {
            // The label fills the whole view and is added after the card, so it draws over the
            // image as a mask.
            layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            visibility = View.GONE
            textSize = 10f
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            setBackgroundResource(R.drawable.shape_download_suspend_icon_mask)
            addView(this)
            // Only the label handles clicks, and a GONE view gets no touches, so clicks are
            // handled only once a state has been set.
            setOnClickListener { handleIconClick(it) }
        }

        countBadge = TextView(context).apply {
            // The 12dp height is also used as minWidth, so a one-digit count stays about square
            // and longer text such as "99+" makes the badge wider.
            var height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, height).apply {
                gravity = Gravity.END or Gravity.TOP
                topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -4f, resources.displayMetrics).toInt()
                rightMargin =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -4f, resources.displayMetrics).toInt()
            }
            minWidth = height
            textSize = 8f
            gravity = Gravity.CENTER
            visibility = View.GONE
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            setBackgroundResource(R.drawable.shape_download_suspend_icon_badge)
            includeFontPadding = false
            val paddingHorizontal =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics).toInt()
            setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
            // The badge is added last so it draws above both the image and the mask.
            addView(this)
        }
    }

    fun setOnIconClickListener(listener: OnIconClickListener?) {
        iconClickListener = listener
    }

    /**
     * The when has no else branch, so each new DownloadState subtype needs its own branch here.
     * For example, progress 42 gives "42%".
     */
    private fun getStateText(state: DownloadState): String {
        return when (state) {
            is DownloadState.Downloading -> "${state.progress}%"
            DownloadState.Finish -> context.getString(R.string.finish)
            DownloadState.Install -> context.getString(R.string.install_1)
            DownloadState.Installing -> context.getString(R.string.installing)
            DownloadState.Resume -> context.getString(R.string.resume)
        }
    }

    /**
     * Two Downloading states match only on progress: 42 then 42 is the same, while 42 then 43 is
     * not. Other states use equality, and a null current state never matches.
     */
    private fun isSameState(state: DownloadState): Boolean {
        val currentState = downloadState
        if (state is DownloadState.Downloading && currentState is DownloadState.Downloading) {
            return state.progress == currentState.progress
        }
        return currentState == state
    }

    private fun handleIconClick(view: View) {
        // The listener receives the last applied state, or null if setDownloadState was never
        // called.
        iconClickListener?.onIconClick(view, downloadState)
    }

    fun setDownloadCount(count: Int) {
        // A count of 0 or 1 hides the badge. A count of 5 shows "5", and 150 shows "99+". The text
        // is only updated when the badge is shown.
        countBadge.visibility = if (count <= 1) {
            View.GONE
        } else {
            countBadge.text = if (count > 99) {
                "99+"
            } else {
                count.toString()
            }
            View.VISIBLE
        }
    }

    fun setDownloadIconUrl(url: String) {
        // Skipping a URL that is already loaded avoids asking the image to load it again.
        if (downloadIconUrl == url) {
            return
        }
        downloadIconUrl = url
        iconImage.loadImage(url)
    }

    fun setDownloadState(state: DownloadState) {
        if (isSameState(state)) {
            return
        }
        val stateText = getStateText(state)
        // Once shown, the label stays visible for every later state.
        stateLabel.visibility = View.VISIBLE
        stateLabel.text = stateText
        downloadState = state
    }


    interface OnIconClickListener {
        fun onIconClick(view: View, downloadState: DownloadState?)
    }

}
