/*
 * Declares an ARouter service that builds a comment detail Intent from a comment id and a
 * Parcelable message. The result may be null.
 */
package com.gh.gamecenter.feature.provider

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.alibaba.android.arouter.facade.template.IProvider

interface ICommentDetailProvider : IProvider {
    fun getIntent(context: Context, commentId: String? = "", message: Parcelable): Intent?
}
