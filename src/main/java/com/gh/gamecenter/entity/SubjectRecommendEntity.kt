/*
 * Describes one recommended entry or tab as Gson maps it from JSON, where link, text and type also
 * accept the alternate keys link_id, link_text and link_type, together with icons, an animation
 * script string, a Display and an ExposureEvent. The object is moved through Android Parcels by
 * hand: writeToParcel emits the properties in a fixed sequence and CREATOR.createFromParcel reads
 * them back in that same sequence. Adding, removing or reordering a property therefore means
 * changing both sides together, and also the hand-written equals, hashCode and toString, which
 * walk the same list.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.gh.gamecenter.common.entity.Display
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All 22 constructor properties have defaults, which lets createFromParcel start from an empty
 * instance; the explicit equals, hashCode and toString below take the place of the generated
 * data-class ones, so a new property must be added to each of them too.
 */
data class SubjectRecommendEntity(
    @SerializedName(value = "link", alternate = ["link_id"])
    var link: String? = null,
    @SerializedName("name_normal")
    var nameNormal: String? = null,
    @SerializedName(value = "text", alternate = ["link_text"])
    var text: String? = null,
    var icon: String? = null,
    var name: String? = null,
    @SerializedName(value = "type", alternate = ["link_type"])
    var type: String? = null,
    var order: Boolean = false,
    var default: Boolean = false, // 默认选中
    @SerializedName("icon_select")
    var iconSelect: String = "", // 高亮状态下显示的图标
    @SerializedName("icon_unselect")
    var iconUnselect: String = "", // 无高亮状态下显示的图标
    @SerializedName("js_code")
    var animationCode: String = "", // 动画代码，字符串形式
    var display: Display = Display(),
    var img: String? = "",
    @SerializedName("tab_show_img")
    var showImgOnSelected: Boolean? = false,
    var position: Int = -1,
    var useLightStyle: Boolean = false,
    var primaryColor: Int = -1,
    var offsetRatio: Float = 0f,
    var currentSelectColor: Int = 0, // 当前选中高亮颜色
    var isTopViewShow: Boolean = true,
    var isSlideEmpty: Boolean = false,
    var exposureEvent: ExposureEvent? = null,
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    // 类型对应的显示名称
    fun getTypeName(): String {
        // Unknown codes and a null type both fall to the else branch and give an empty string,
        // e.g. "news" yields "".
        return when (type) {
            "server" -> "开服表"
            "column" -> "专题"
            "column_test" -> "开测表"
            "column_collection" -> "专题合集"
            "community" -> "论坛"
            "web" -> "web链接"
            "video_stream" -> "视频信息流"
            "common_collection" -> "通用内容合集"
            "block" -> "版块"
            "game_list" -> "游戏单广场"
            "top_game_comment" -> "安利墙"
            "explore_column" -> "发现页"
            "category_v2" -> "新分类2.0"
            else -> ""
        }
    }

    /**
     * Every property takes part, including mutable state such as position and offsetRatio, so two
     * entries with the same link stop being equal once one of them changes that state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubjectRecommendEntity) return false

        if (link != other.link) return false
        if (nameNormal != other.nameNormal) return false
        if (text != other.text) return false
        if (icon != other.icon) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (order != other.order) return false
        if (default != other.default) return false
        if (iconSelect != other.iconSelect) return false
        if (iconUnselect != other.iconUnselect) return false
        if (animationCode != other.animationCode) return false
        if (display != other.display) return false
        if (img != other.img) return false
        if (showImgOnSelected != other.showImgOnSelected) return false
        if (position != other.position) return false
        if (useLightStyle != other.useLightStyle) return false
        if (primaryColor != other.primaryColor) return false
        // compareTo follows Float.compare, so NaN equals NaN and 0f differs from -0f, which keeps
        // equals consistent with Float.hashCode used below.
        if (offsetRatio.compareTo(other.offsetRatio) != 0) return false
        if (currentSelectColor != other.currentSelectColor) return false
        if (isTopViewShow != other.isTopViewShow) return false
        if (isSlideEmpty != other.isSlideEmpty) return false
        if (exposureEvent != other.exposureEvent) return false

        return true
    }

    /**
     * Folds the properties with multiplier 31 in the same order equals checks them; null
     * references add 0 and booleans add 1 or 0.
     */
    override fun hashCode(): Int {
        var result = link?.hashCode() ?: 0
        result = 31 * result + (nameNormal?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (if (order) 1 else 0)
        result = 31 * result + (if (default) 1 else 0)
        result = 31 * result + iconSelect.hashCode()
        result = 31 * result + iconUnselect.hashCode()
        result = 31 * result + animationCode.hashCode()
        result = 31 * result + display.hashCode()
        result = 31 * result + (img?.hashCode() ?: 0)
        result = 31 * result + (showImgOnSelected?.hashCode() ?: 0)
        result = 31 * result + position
        result = 31 * result + (if (useLightStyle) 1 else 0)
        result = 31 * result + primaryColor
        result = 31 * result + offsetRatio.hashCode()
        result = 31 * result + currentSelectColor
        result = 31 * result + (if (isTopViewShow) 1 else 0)
        result = 31 * result + (if (isSlideEmpty) 1 else 0)
        result = 31 * result + (exposureEvent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SubjectRecommendEntity(link=$link, nameNormal=$nameNormal, text=$text, icon=$icon, " +
                "name=$name, type=$type, order=$order, default=$default, iconSelect=$iconSelect, " +
                "iconUnselect=$iconUnselect, animationCode=$animationCode, display=$display, img=$img, " +
                "showImgOnSelected=$showImgOnSelected, position=$position, useLightStyle=$useLightStyle, " +
                "primaryColor=$primaryColor, offsetRatio=$offsetRatio, currentSelectColor=$currentSelectColor, isTopViewShow=$isTopViewShow, isSlideEmpty=$isSlideEmpty, exposureEvent=$exposureEvent)"
    }

    /**
     * This write order is the wire format; createFromParcel must read in exactly this order with
     * matching types, or every later field is misread.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(link)
        out.writeString(nameNormal)
        out.writeString(text)
        out.writeString(icon)
        out.writeString(name)
        out.writeString(type)
        out.writeInt(if (order) 1 else 0)
        out.writeInt(if (default) 1 else 0)
        out.writeString(iconSelect)
        out.writeString(iconUnselect)
        out.writeString(animationCode)
        out.writeParcelable(display, flag)
        out.writeString(img)
        // 可空布尔值：先写非空标记，再写值
        out.writeInt(if (showImgOnSelected == null) 0 else {
            out.writeInt(1)
            if (showImgOnSelected!!) 1 else 0
        })
        out.writeInt(position)
        out.writeInt(if (useLightStyle) 1 else 0)
        out.writeInt(primaryColor)
        out.writeFloat(offsetRatio)
        out.writeInt(currentSelectColor)
        out.writeInt(if (isTopViewShow) 1 else 0)
        out.writeInt(if (isSlideEmpty) 1 else 0)
        // exposureEvent may be null; writeParcelable records a null and readParcelable then gives
        // null back.
        out.writeParcelable(exposureEvent, flag)
    }

    companion object CREATOR : Parcelable.Creator<SubjectRecommendEntity> {
        /**
         * Starts from the all-defaults instance and overwrites every property in the order
         * writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = SubjectRecommendEntity().apply {
            link = parcel.readString()
            nameNormal = parcel.readString()
            text = parcel.readString()
            icon = parcel.readString()
            name = parcel.readString()
            type = parcel.readString()
            order = parcel.readInt() != 0
            default = parcel.readInt() != 0
            // These three are non-null Strings on the write side, so a null here means the parcel
            // was written some other way, and !! throws.
            iconSelect = parcel.readString()!!
            iconUnselect = parcel.readString()!!
            animationCode = parcel.readString()!!
            // display is always written non-null, so !! holds for parcels from writeToParcel; this
            // class's loader is used to find the Display class.
            display = parcel.readParcelable(SubjectRecommendEntity::class.java.classLoader)!!
            img = parcel.readString()
            // Reads the presence flag first: 0 gives null, otherwise a second int decides true or
            // false.
            showImgOnSelected = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            position = parcel.readInt()
            useLightStyle = parcel.readInt() != 0
            primaryColor = parcel.readInt()
            offsetRatio = parcel.readFloat()
            currentSelectColor = parcel.readInt()
            isTopViewShow = parcel.readInt() != 0
            isSlideEmpty = parcel.readInt() != 0
            exposureEvent = parcel.readParcelable(SubjectRecommendEntity::class.java.classLoader)
        }

        /**
         * Returns an array of nulls of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<SubjectRecommendEntity?> = arrayOfNulls(size)
    }
}
