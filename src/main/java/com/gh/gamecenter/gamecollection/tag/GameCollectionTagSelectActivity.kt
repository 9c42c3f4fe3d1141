/*
 * Hosts TagSelectFragment in a toolbar screen. The screen runs in single-choice or multi-choice
 * mode, set by the extras that the two intent factories write. The activity reads the mode flag
 * back from the fragment bundle to choose the toolbar menu: reset for single choice, save for
 * multiple. The status bar colors are applied at creation and again on each night-mode refresh.
 */
package com.gh.gamecenter.gamecollection.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.entity.TagInfoEntity
import com.gh.gamecenter.feature.R
import app.analytics.setStatusBarStyle
import app.gamecollection.tag.TagSelectFragment
import kotlin.jvm.JvmStatic

class GameCollectionTagSelectActivity: ToolBarActivity() {

    companion object {
        const val SINGLE_CHOICE_KEY = "single_choice" // 是否是单选
        const val SINGLE_SELECTED_TAG_KEY = "single_selected_tag" // 单选时已选择的标签
        const val MAX_SELECT_COUNT_KEY = "max_select_count_tag" // 多选时最大可选数量
        const val SELECT_TAGS_KEY = "select_tags" // 多选时已选择的标签

        @JvmStatic
        fun createMultiChoiceIntent(context: Context, chooseMaxCount: Int, selectedTags: ArrayList<TagInfoEntity>? = null): Intent {
            val bundle = Bundle()
            // Single choice is derived from the maximum: 1 gives true and 3 gives false, so a
            // multi-choice intent with a maximum of 1 shows the reset menu.
            bundle.putBoolean(SINGLE_CHOICE_KEY, chooseMaxCount ==1)
            bundle.putInt(MAX_SELECT_COUNT_KEY, chooseMaxCount)
            bundle.putParcelableArrayList(SELECT_TAGS_KEY, selectedTags)
            return getTargetIntent(context, GameCollectionTagSelectActivity::class.java, TagSelectFragment::class.java, bundle)
        }

        @JvmStatic
        fun createSingleChoiceIntent(context: Context, singleChoice: Boolean = false, singleSelectedTag: TagInfoEntity? = null): Intent {
            val bundle = Bundle()
            bundle.putBoolean(SINGLE_CHOICE_KEY, singleChoice)
            bundle.putParcelable(SINGLE_SELECTED_TAG_KEY, singleSelectedTag)
            return getTargetIntent(context, GameCollectionTagSelectActivity::class.java, TagSelectFragment::class.java, bundle)
        }
    }

    /**
     * Reapplies the surface colors after the base refresh so the status bar follows the current
     * theme.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
        setNavigationTitle("选择标签")

        // The mode is read from the bundle under this key, and a missing bundle counts as single
        // choice, which gets the reset menu.
        val bundle = intent.getBundleExtra("normalFragmentBundle")

        if (bundle == null || bundle.getBoolean(SINGLE_CHOICE_KEY)) {
            setToolbarMenu(R.menu.menu_reset) // 单选时重置
        } else {
            setToolbarMenu(R.menu.menu_save)
        }
    }

}
