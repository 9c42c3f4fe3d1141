/*
 * Hosts a SubjectListFragment as a child and rebuilds it whenever the filter or sort stored on the
 * shared mSubjectData changes. onViewCreated reads the data and settings from arguments, sets a
 * default filter and sort, and wires the two sort tabs and the type grid; unless
 * is_column_collection is true, it also adds an AppBar offset listener that updates the toolbar
 * subtitle. Tab clicks and type picks both change mSubjectData and then call refreshContent. An
 * EventBus event expands the AppBar unless a touch is in progress, and the host must forward
 * touches to onTouchEvent for that check to work.
 */
package com.gh.gamecenter.subject.tile

import adapter.SubjectTypeAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import app.ui3.BaseSyncFragment
import app.ui3.ToolbarCallback
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.databinding.FragmentSubjectTiledBinding
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.google.android.material.appbar.AppBarLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.subject.SubjectListFragment
import app.util2.PairJoiner.joinPairs
import app.util2.TextUtil
import kotlin.math.abs

/**
 * 处理瓦片专题和瓦片索引页专栏,区别在于是否启用滚动监听
 */
class SubjectTileFragment : BaseSyncFragment<Any?>() {
    private val mBinding by lazy { FragmentSubjectTiledBinding.inflate(layoutInflater)}
    /**
     * These three fields are set only in onViewCreated, so anything that reads them needs
     * onViewCreated to have found both arguments.
     */
    private lateinit var mSubjectData:SubjectData
    private lateinit var mSettingsEntity: SubjectSettingEntity
    private lateinit var mSelectedTypeName: String
    // 按下期间不响应展开 AppBar 的事件
    private var touching = false

    override fun getLayoutId(): Int = 0

    override fun getContentView(): CoordinatorLayout {
        return mBinding.root
    }

    /**
     * The child's tag is filter and sort joined, so any change to either gives a new tag. Removal,
     * show-or-add and commit all happen in one transaction, and commitAllowingStateLoss lets it
     * run even after state has been saved.
     */
    fun refreshContent() {
        val transaction = childFragmentManager.beginTransaction()
        removeChildFragments(transaction)
        showContentFragment(transaction, mSubjectData.filter + mSubjectData.sort)
        transaction.commitAllowingStateLoss()
    }

    /**
     * When this fragment has arguments, the child receives that same Bundle with subjectData put
     * into it. Any exception is printed and swallowed, which leaves the transaction without the
     * child.
     */
    private fun showContentFragment(transaction: FragmentTransaction, tag: String) {
        val find = childFragmentManager.findFragmentByTag(tag)
        try {
            if (find != null) transaction.show(find)
            else {
                val subjectListFragment = SubjectListFragment()
                val bundle = arguments ?: Bundle()
                bundle.putParcelable("subjectData", mSubjectData)
                subjectListFragment.arguments = bundle
                transaction.add(R.id.subject_content_rl, subjectListFragment, tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only ACTION_DOWN and ACTION_UP change the flag; every other action leaves it as it is.
     */
    fun onTouchEvent(motionEvent: MotionEvent) {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> touching = true
            MotionEvent.ACTION_UP -> touching = false
        }
    }

    /**
     * Each tab sets both checked states itself, so exactly one tab stays checked.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.subject_tabbar_hottest -> {
                mBinding.subjectTabbarHottest.isChecked = true
                mBinding.subjectTabbarNewest.isChecked = false
                mSubjectData.sort = joinPairs("position", "1")
                refreshContent()
            }
            R.id.subject_tabbar_newest -> {
                mBinding.subjectTabbarHottest.isChecked = false
                mBinding.subjectTabbarNewest.isChecked = true
                mSubjectData.sort = joinPairs("publish", "-1")
                refreshContent()
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        if (reuse.type == OPEN_APP_BAR && !touching) {
            mBinding.subjectAppbar.setExpanded(true, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If either argument is missing, the method returns here: no listeners are wired and no
        // content is shown.
        mSubjectData = arguments?.getParcelable<SubjectData>("subjectData") ?: return
        mSettingsEntity = arguments?.getParcelable<SubjectSettingEntity>(SubjectSettingEntity::class.java.simpleName) ?: return
        // These defaults match the hottest tab's sort and the unfiltered type.
        mSelectedTypeName = "全部"
        mSubjectData.filter = joinPairs("type", "全部")
        mSubjectData.sort = joinPairs("position", "1")
        // The filter panel is shown only when the setting is exactly "on".
        mBinding.subjectFilterContainer.visibility = if (mSettingsEntity.filter == "on") View.VISIBLE else View.GONE
        // This four-column grid never scrolls vertically, and nested scrolling is turned off for
        // it.
        val layoutManager = object : GridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mBinding.subjectTypeList.isNestedScrollingEnabled = false
        mBinding.subjectTypeList.layoutManager = layoutManager
        mBinding.subjectTabbarHottest.setOnClickListener(this)
        mBinding.subjectTabbarNewest.setOnClickListener(this)
        // The adapter is set only when there are at least two types; with one type or none, the
        // grid has no adapter.
        if (mSettingsEntity.typeEntity.content.size > 1) {
            mBinding.subjectTypeList.adapter = SubjectTypeAdapter(requireContext(), { type ->
                mSelectedTypeName = type
                val isAll = type == "全部"
                // Choosing "全部" filters on type with that value, as on first load; any other choice
                // filters on tags only.
                mSubjectData.filter = if (isAll) joinPairs("type", type) else joinPairs("tags", type)
                refreshContent()
            }, mSettingsEntity.typeEntity.content)
        }
        if (arguments?.getBoolean("is_column_collection") != true) mBinding.subjectAppbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            if (!TextUtils.isEmpty(mSubjectData.subjectName) && activity is ToolbarCallback) {
                val totalScrollRange = appBarLayout.totalScrollRange
                // With totalScrollRange 200, an offset of -50 gives 50 < 100 and sets the plain
                // name. An offset of -200 equals the range and sets name-type↑. An offset of -150
                // changes nothing. A zero range never reaches the second branch.
                if (abs(verticalOffset) < totalScrollRange / 2) (activity as ToolbarCallback).setSubtitle(mSubjectData.subjectName)
                else if (abs(verticalOffset) == totalScrollRange && totalScrollRange != 0)
                    (activity as ToolbarCallback).setSubtitle(TextUtil.concat(mSubjectData.subjectName, "-", mSelectedTypeName, "↑"))
            }
        })
        // The first load uses the defaults set above.
        refreshContent()
    }

    companion object {

        const val OPEN_APP_BAR = "openAppBar"
    }
}
