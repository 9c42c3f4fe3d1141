/*
 * Makes the trailing copy prompt of the diagnosis log clickable. A click copies the activity's
 * report, with that prompt removed, to the clipboard and shows a toast; the span is drawn in the
 * link colour without underline.
 */
package com.gh.gamecenter.setting.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import app.analytics.copyToClipboardWithToast
import com.gh.gamecenter.R


class CopyClickSpan(private val activity: NetworkDiagnosisActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        copyToClipboardWithToast(this.activity.builder.toString().replace(this.activity.completeText, ""), "复制成功")
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = activity.resources.getColor(R.color.text_privacy_link_color)
        ds.isUnderlineText = false
    }
}
