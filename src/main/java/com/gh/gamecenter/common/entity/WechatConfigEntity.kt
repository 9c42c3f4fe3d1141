/*
 * Holds WeChat bind, follow and notice flags plus a nickname read from the "nickname" key, and is
 * Parcelable via @Parcelize.
 */
package com.gh.gamecenter.common.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class WechatConfigEntity(var bind: Boolean = false,
                              var follow: Boolean = false,
                              var notice: Boolean = false,
                              @SerializedName("nickname")
                              var nickName :String = "") :Parcelable{
        /**
         * Returns true only when all three flags are true; nickName plays no part.
         */
        fun isAllEnabled(): Boolean {
                return bind && follow && notice
        }
}
