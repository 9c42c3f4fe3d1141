/*
 * Models one navigation entry read from JSON by Gson, plus its optional guide badge. The raw guide
 * and name-status fields stay private, and accessors turn nulls into defaults. Callers can read
 * getGuide() without null checks and use hasGuide() to tell whether the payload carried one. Guide
 * turns one color string into background, border and text colors. It keeps the hue, saturation and
 * value and swaps in a fixed alpha for each.
 */
package com.gh.gamecenter.entity

import android.graphics.Color
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.Time
import com.google.gson.annotations.SerializedName

data class GameNavigationEntity(
        @SerializedName("_id")
        var id: String = "",

        @SerializedName("link_type")
        var linkEntity: LinkEntity? = null,

        @SerializedName("entry_name")
        var entryName: String = "",

        var image: String = "",

        var hint: Boolean = false,

        @SerializedName("hint_start_time")
        var hintStartTime: Long = 0,

        @SerializedName("hint_end_time")
        var hintEndTime: Long = 0,

        var time: Time? = null,

        @SerializedName("entry_name_status")
        private val _entryNameStatus: String? = null,

        @SerializedName("guide")
        private val _guide: Guide? = null
) {
    /**
     * Never returns null; a missing guide yields a Guide whose text and color read as empty
     * strings.
     */
    fun getGuide(): Guide {
        return _guide ?: Guide()
    }

    /**
     * 后端是否返回了 guide 属性
     */
    fun hasGuide(): Boolean {
        return _guide != null
    }

    /**
     * Only the exact value "hide" hides the name; a null or any other status leaves it visible.
     */
    fun isEntryNameVisible(): Boolean {
        return ENTRY_NAME_STATUS_HIDE != _entryNameStatus
    }

    data class Guide(
            @SerializedName("text")
            private val _text: String? = null,

            @SerializedName("color")
            private val _color: String? = null
    ) {
        fun getColor(): String {
            return _color ?: ""
        }

        fun getText(): String {
            return _text ?: ""
        }

        fun getBackgroundColor(): Int {
            return getColorWithAlpha(BACKGROUND_ALPHA, getColor())
        }

        fun getBorderColor(): Int {
            return getColorWithAlpha(BORDER_ALPHA, getColor())
        }

        fun getTextColor(): Int {
            return getColorWithAlpha(TEXT_ALPHA, getColor())
        }

        /**
         * The HSV round trip drops any alpha in the parsed color and applies the given one, e.g.
         * "#80FF0000" with alpha 0x1a gives 0x1AFF0000. Strings that make parseColor throw
         * IllegalArgumentException fall back to red.
         */
        fun getColorWithAlpha(alpha: Int, color: String): Int {
            val baseColor = try {
                Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                Color.RED
            }
            val hsvArray = FloatArray(3)
            Color.colorToHSV(baseColor, hsvArray)
            return Color.HSVToColor(alpha, hsvArray)
        }

        companion object {
            private const val COLOR_RED = "red"
            private const val COLOR_BLUE = "blue"
            private const val COLOR_YELLOW = "yellow"
            private const val COLOR_ORANGE = "orange"
            private const val COLOR_GREEN = "green"
            private const val COLOR_PURPLE = "purple"

            /**
             * Alphas are out of 255: background 0x1a (26), border 0x4d (77) and text 0xb2 (178),
             * so text is the most opaque of the three.
             */
            private const val BACKGROUND_ALPHA = 0x1a
            private const val BORDER_ALPHA = 0x4d
            private const val TEXT_ALPHA = 0xb2

        }
    }

    companion object {
        private const val ENTRY_NAME_STATUS_HIDE = "hide"
    }
}
