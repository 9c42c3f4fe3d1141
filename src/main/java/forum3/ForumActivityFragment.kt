/*
 * Shows a paged list of forum activities under a bar of category chips built from the view model's
 * category LiveData; tapping a chip updates the checked chips and writes the chosen id to the view
 * model's categoryId. The bar's visibility is passed between methods: showSkeleton hides it,
 * populateCategories sets the adapter's showTopMargin flag, and showContent shows the bar again
 * when that flag is set. Each scroll stores the list's vertical offset, reports it to a parent
 * CommunityHomeFragment when there is one, and calls updateBackground. updateBackground can use a
 * bitmap cropped from the parent's top image. A night-mode change rebuilds the spacing, the
 * skeleton and that cropped bitmap.
 */
package forum3

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.captureViewBitmap
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.observeNonNull
import app.analytics3.EventTracker2
import app.callback2.RefreshableTab
import app.paging.LoadState
import com.ethanhua.skeleton.Skeleton
import app.ui.ItemSpacingDecoration
import app.util2.ScreenUtil
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.databinding.FragmentForumActivityBinding
import com.gh.gamecenter.databinding.LayoutForumActivityCategoryItemBinding
import com.gh.gamecenter.entity.ForumActivityCategoryEntity
import com.gh.gamecenter.entity.ForumActivityEntity
import com.gh.gamecenter.resource.R
import com.google.android.flexbox.FlexboxLayout

/**
 * 论坛活动列表，顶部为活动分类
 */
class ForumActivityFragment : ListFragment<ForumActivityEntity, ForumActivityViewModel>(), RefreshableTab {

    /**
     * Set only in onStubInflated and null before that, so every use goes through a safe call;
     * initSkeleton passes binding?.listSkeleton and relies on it being set.
     */
    private var binding: FragmentForumActivityBinding? = null
    /**
     * Kept so that createAdapter returns the same instance on every call and so that showContent
     * can read its showTopMargin flag.
     */
    private var adapter: ForumActivityAdapter? = null

    /** 从父组件顶部背景图截取的分类区域背景 */
    private var blurredBackground: Bitmap? = null
    /**
     * Vertical scroll distance in pixels, where 0 means the list is at the top; updateBackground
     * picks its branch from it, and onNightModeChanged sends it to the parent again.
     */
    var scrollOffset = 0

    override fun onStubInflated(inflatedView: View) {
        binding = FragmentForumActivityBinding.bind(inflatedView)
    }

    override fun onViewInflated() {
        super.onViewInflated()

        initSkeleton()

        // 观察分类数据，填充分类 CheckedTextView
        mListViewModel.categoriesLiveData.observeNonNull(viewLifecycleOwner) { categories ->
            populateCategories(ArrayList(categories))
        }

        mListRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reads the total offset rather than adding up dy, so the value stays correct
                // after jumps such as scrollToPosition(0).
                scrollOffset = recyclerView.computeVerticalScrollOffset()
                (parentFragment as? CommunityHomeFragment)?.onTabOffsetChanged(scrollOffset)
                updateBackground()
            }
        })
    }

    override fun scrollToTop() {
        binding?.listRv?.let {
            // Does nothing while the list is hidden, for example after onCategorySelected sets it
            // to GONE.
            if(it.visibility != View.VISIBLE){
                return@let
            }
            it.scrollToPosition(0)
        }
    }

    override fun createItemDecoration(): ItemSpacingDecoration {
        // Only the spacing value depends on the mode: 16dp at night and 6dp by day.
        // onNightModeChanged calls this again to swap it.
        return ItemSpacingDecoration(
            false, true, false, false, 0,
            (if (nightMode) 16f else 6f).dpToPx(), 0, 0
        )
    }

    override fun createAdapter(): ForumActivityAdapter {
        // The first call creates the adapter and stores it, and later calls return that same
        // instance.
        return adapter ?: ForumActivityAdapter(requireContext(), mListViewModel, ENTRANCE).also { adapter = it }
    }

    override fun createViewModel(): ForumActivityViewModel =
        ViewModelProviders.of(this, null).get(ForumActivityViewModel::class.java)

    override fun onVisible() {
        super.onVisible()
        EventTracker2.trackBbsExit()
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // 重新创建列表间距
        if ((mListRv?.itemDecorationCount ?: 0) > 0) {
            mListRv?.removeItemDecorationAt(0)
            mListRv?.addItemDecoration(createItemDecoration())
        }
        // Rebinds every item so that colours from the new mode are applied.
        mListRv?.adapter?.notifyItemRangeChanged(0, mListRv?.adapter?.itemCount ?: 0)

        val parent = parentFragment as? CommunityHomeFragment
        if (parent != null) {
            binding?.let { v ->
                // 重新初始化骨架屏
                initSkeleton()
                // The skeleton is shown again only while the first page is loading (INIT_LOADING).
                showSkeleton(mListViewModel.status.value == LoadState.INIT_LOADING)

                // 更新背景
                v.categoryContainer.post { refreshCaptureBitmap(parent, v) }
            }
            // Sends the stored offset again so the parent can restyle itself for the new mode.
            parent.onTabOffsetChanged(scrollOffset)
        }

        updateBackground()
    }

    override fun showContent() {
        super.showContent()

        // The flag is set only after categories have arrived, so an empty category list never
        // brings the bar back.
        adapter?.let {
            if(it.showTopMargin){
                binding?.categoryContainer?.visibility = View.VISIBLE
            }
        }
    }

    override fun showSkeleton() {
        // Hidden while the first page loads so the old categories do not show while the list is
        // empty.
        binding?.categoryContainer?.visibility = View.GONE
        super.showSkeleton()
    }

    // ----------------------------------------------------------------
    // 分类
    // ----------------------------------------------------------------

    private fun populateCategories(categories: ArrayList<ForumActivityCategoryEntity>) {
        // With no categories the method returns early and leaves the bar and the flag as they are.
        if (categories.isEmpty()) return
        // showContent checks this flag to bring the category bar back after a reload.
        adapter?.showTopMargin = true
        binding?.categoryContainer?.visibility = View.VISIBLE
        // Posted so the crop uses the container's height after it becomes visible.
        val parent = parentFragment as? CommunityHomeFragment
        if (parent != null) {
            binding?.let { v ->
                v.categoryContainer.post { refreshCaptureBitmap(parent, v) }
            }
        }

        // 添加"全部"分类
        categories.add(0, ForumActivityCategoryEntity("", "全部"))

        categories.forEachIndexed { index, category ->
            val itemView = LayoutForumActivityCategoryItemBinding.inflate(layoutInflater)
            val params = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 8f.dpToPx(), 8f.dpToPx(), 0)
                height = 24f.dpToPx()
            }
            itemView.root.layoutParams = params
            itemView.name.text = category.name
            // On first display only "全部" is checked.
            itemView.name.isChecked = (index == 0)
            itemView.root.setOnClickListener {
                // 活动分类点击
                EventTracker2.trackCategoryEvent(category.id)
                // The index counts the "全部" entry, which matches the order of children that
                // updateCategoryChecked walks through.
                onCategorySelected(index, category)
            }
            binding?.categoryContainer?.addView(itemView.root)
        }
    }

    private fun onCategorySelected(selectedIndex: Int, category: ForumActivityCategoryEntity) {
        // 更新分类项 checked 状态
        updateCategoryChecked(selectedIndex)
        // Choosing "全部" sets categoryId to an empty string.
        mListViewModel.categoryId = category.id
        // Only the list is hidden here; this method does not make it visible again.
        mListRv?.visibility = View.GONE
    }

    private fun updateCategoryChecked(selectedIndex: Int) {
        val container = binding?.categoryContainer ?: return
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as CheckedTextView).isChecked = (i == selectedIndex)
        }
    }

    // ----------------------------------------------------------------
    // 背景
    // ----------------------------------------------------------------

    fun updateBackground() {
        // Returns early before the view is bound, and also while the bar is hidden.
        val v = binding ?: return

        // 分类区域不可见时不处理
        if (v.categoryContainer.visibility != View.VISIBLE) return

        // At an offset of 0 the background is transparent by day or ui_surface at night, with no
        // image. At a non-zero offset by day, the snapshot goes on a ui_background colour only if
        // no image is set yet, otherwise nothing changes. At a non-zero offset at night, the image
        // is cleared and ui_surface is used.
        when {
            // 偏移值不为0时：非夜间模式且未设置图片时使用截图背景，夜间模式使用纯色背景
            scrollOffset != 0 -> if (!nightMode && v.categoryBg.drawable == null) {
                v.categoryBg.setBackgroundColor(getColor(R.color.ui_background, requireContext()))
                v.categoryBg.setImageBitmap(blurredBackground)
            } else if(nightMode) {
                v.categoryBg.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
                v.categoryBg.setImageDrawable(null)
            }
            else -> {
                val color = if (nightMode) R.color.ui_surface else R.color.transparent
                v.categoryBg.setBackgroundColor(getColor(color, requireContext()))
                v.categoryBg.setImageDrawable(null)
            }
        }
    }

    // ----------------------------------------------------------------
    // 骨架屏
    // ----------------------------------------------------------------

    private fun initSkeleton() {
        // Replaces skeletonScreen each time it is called, so onNightModeChanged gets a new
        // skeleton drawn with the current mode's colours.
        skeletonScreen = Skeleton.bind(binding?.listSkeleton)
            .shimmer(true).angle(18)
            .color(R.color.ui_skeleton_highlight).duration(1200).maskWidth(0.8f).gradientCenterColorWidth(0.1f)
            .load(R.layout.fragment_forum_activity_skeleton).show()
    }

    /**
     * 刷新最新的背景截图
     */
    private fun refreshCaptureBitmap(parent: CommunityHomeFragment, v: FragmentForumActivityBinding) {
        val cacheView = v.categoryContainer
        // When the parent has no top image, or the capture returns null, the previous bitmap is
        // kept.
        val bm = parent.topBgImageView?.captureViewBitmap()
        if (bm != null) {
            // Crops the full width from just below the status bar plus 52dp, with the container's
            // height. For example, with a 72px status bar and 52dp at 156px, the crop starts at y
            // = 228.
            blurredBackground = Bitmap.createBitmap(
                bm, 0,
                ScreenUtil.getStatusBarHeight(parent.resources) + 52f.dpToPx(),
                bm.width, cacheView.height
            )
        }
    }


    // ----------------------------------------------------------------
    // 常量
    // ----------------------------------------------------------------

    override fun getRealLayoutId(): Int = R.layout.fragment_forum_activity

    companion object {
        const val ENTRANCE = "论坛-活动"
    }
}
