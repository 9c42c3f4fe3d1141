/*
 * Holds the settings of one custom page and, when built, appends its own exposure source to
 * exposureSourceList, which is the caller's list if one is passed. setExposureSourceValue sets
 * that source's value, and name reads it back.
 */
package app.home.gameitem

import com.gh.gamecenter.common.exposure.ExposureSource

class CustomPageInfo(
    val pageId: String = "",
    var refreshCount : Int = 0,
    val entrance : String = "",
    val transparentBackground: Boolean = false,
    val exposureSourceList: ArrayList<ExposureSource> = ArrayList(),
    val isInSearchToolbarTabWrapperPage : Boolean = false
) {
    companion object {
        const val CUSTOM_PAGE_SOURCE = "自定义页面"
    }

    private val exposureSource = ExposureSource(CUSTOM_PAGE_SOURCE, "")

    /**
     * The page's "name+id" once loaded, as its exposure source carries it; empty before.
     */
    val name: String get() = exposureSource.v

    init {
        exposureSourceList.add(exposureSource)
    }

    fun setExposureSourceValue(v : String) {
        exposureSource.v = v
    }
}
