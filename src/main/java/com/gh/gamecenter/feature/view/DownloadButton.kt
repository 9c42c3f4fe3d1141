package com.gh.gamecenter.feature.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.gh.gamecenter.common.R

/**
 * The download button of a game: a text button that, in its downloading styles (or when asked to
 * show progress), fills from the left by progress out of MAX_PROGRESS.
 */
class DownloadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    enum class ButtonStyle {
        NORMAL,
        NONE,
        NONE_WITH_HINT,
        PLUGIN,
        WAITING,
        DOWNLOADING_NORMAL,
        DOWNLOADING_PLUGIN,
        INSTALL_NORMAL,
        INSTALL_PLUGIN,
        LAUNCH_OR_OPEN,
        UPDATING,
        RESERVABLE,
        RESERVED,
        TEENAGER_MODE,
        SPECIAL_DOWNLOAD,
        FAILURE,
        XAPK_UNZIPPING,
        XAPK_SUCCESS,
        XAPK_FAILURE,
        H5_GAME
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.theme)
    }

    private var showProgress = false

    /** What the button stands for (a game, an update or a download), read when it is clicked. */
    private var tagData: Any? = null

    /** The list the button stands in, sent with its click events. */
    private var businessName = ""

    fun getTagData(): Any? = tagData

    fun setTagObject(data: Any?) {
        tagData = data
    }

    fun getBusinessName(): String = businessName

    fun setBusinessName(businessName: String) {
        this.businessName = businessName
    }

    var buttonStyle: ButtonStyle = ButtonStyle.NORMAL
        set(value) {
            field = value
            invalidate()
        }

    /** Progress out of MAX_PROGRESS; values outside are clamped. */
    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, MAX_PROGRESS)
            invalidate()
        }

    fun setFillColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    fun setShowProgress(show: Boolean) {
        showProgress = show
        invalidate()
    }

    private fun isProgressShown(): Boolean = showProgress || buttonStyle == ButtonStyle.DOWNLOADING_NORMAL ||
        buttonStyle == ButtonStyle.DOWNLOADING_PLUGIN || buttonStyle == ButtonStyle.XAPK_UNZIPPING

    override fun onDraw(canvas: Canvas) {
        if (isProgressShown() && progress > 0) {
            canvas.drawRect(0f, 0f, width * progress / MAX_PROGRESS.toFloat(), height.toFloat(), fillPaint)
        }
        super.onDraw(canvas)
    }

    companion object {
        const val MAX_PROGRESS = 1000
    }
}
