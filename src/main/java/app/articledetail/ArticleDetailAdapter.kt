/*
 * Extends the comment list adapter so one RecyclerView shows the article body, a filter row and a
 * row holding a tabbed pager of comment pages, with the base class handling all other rows.
 * getItemViewType sends rows that carry comment pager data to VIEW_TYPE_COMMENT_PAGER,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder binds it from entityList or
 * from the view model. The pager holder is wired once on its first bind; later binds only restyle
 * it and refresh the comment count in the first tab. Picking an order in its segment control
 * passes the sort type to the shared ArticleDetailViewModel.
 */
package app.articledetail

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapter.WebWarningHolder
import app.analytics.inflateBinding
import app.analytics.visibleIf
import app.analytics3.PackageUtils
import app.comment2.CommentAdapter
import app.comment2.CommentViewModel
import app.paging.LoadState
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.databinding.TabItemBinding
import com.gh.gamecenter.databinding.FragmentWebWarningBinding
import com.gh.gamecenter.databinding.ItemArticleDetailCommentPagerBinding
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.google.android.material.tabs.TabLayout

class ArticleDetailAdapter(context: Context, private val mFragmentManager: FragmentManager, var mViewModel: ArticleDetailViewModel
                           , var type: CommentAdapter.CommentKind, var entrance: String) : CommentAdapter(context, mViewModel, type, entrance) {

    /**
     * Holds the most recently created article content holder so code outside the adapter can reach
     * it; stays null until view type 801 is created on a supported ABI.
     */
    var contentHolder: ArticleDetailViewHolder? = null

    /**
     * Owns one row made of a ViewPager of fragment pages, its TabLayout, a tab indicator and an
     * order segment control; the pager adapter is created only once per holder, so its state lasts
     * across binds.
     */
    class CommentPagerViewHolder(val fragmentManager: FragmentManager, val viewModel: ArticleDetailViewModel, val type: CommentAdapter.CommentKind,
                                 val entrance: String, val binding: ItemArticleDetailCommentPagerBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Title view of the first tab, assigned only in addTabs, so bind needs setupPager to have
         * produced at least one tab before it writes the count.
         */
        private lateinit var commentTab: TextView
        /**
         * Comment count seen on the previous bind; starting at -1 means the first bind with any
         * count of zero or more picks a start page.
         */
        private var lastCommentCount: Int = -1

        fun bind(pagerData: DetailPageState.CommentPagerData) {
            // A null pager adapter marks a fresh holder; once it is set up, later binds only
            // reapply colours and tab styles.
            if (binding.fragmentViewPager.adapter == null) {
                setupPager(pagerData)
            } else {
                applyContainerStyle()
            }
            commentTab.text = binding.root.context.getString(R.string.article_detail_comment_list_tab_title, pagerData.totalCommentNum)
            // The page is chosen only when the count changes, so a rebind with the same count
            // keeps the page the user is on. Example: related content shown and 0 comments gives
            // page 1; when the count becomes 1 it moves to page 0.
            if (lastCommentCount != pagerData.totalCommentNum) {
                lastCommentCount = pagerData.totalCommentNum
                binding.fragmentViewPager.setCurrentItem(if (pagerData.showRelatedContent && pagerData.totalCommentNum <= 0) 1 else 0, false)
            }
        }

        fun setupPager(pagerData: DetailPageState.CommentPagerData) {
            val pagerAdapter = CommentPagerAdapter(fragmentManager, entrance, pagerData.showRelatedContent)
            binding.fragmentViewPager.apply {
                adapter = pagerAdapter
                // A limit equal to the tab count keeps every page retained, so no page fragment is
                // dropped when switching tabs.
                offscreenPageLimit = pagerAdapter.tabs.size
            }

            binding.fragmentViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // The order segment follows the page: it is shown only on page 0.
                    binding.orderSfv.visibleIf(position == 0)
                }
            })

            binding.fragmentTabLayout.apply {
                // Fills the tab layout with one tab per pager page; this must run before addTabs,
                // or tabCount is still zero and no custom views are added.
                setupWithViewPager(binding.fragmentViewPager)
            }

            binding.fragmentTabIndicator.apply {
                setupWithTabLayout(binding.fragmentTabLayout)
                setupWithViewPager(binding.fragmentViewPager)
                setIndicatorWidth(20)
            }

            binding.fragmentTabLayout.apply {
                // Restyling on select, unselect and reselect keeps bold text and theme colour on
                // whichever tab is selected.
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab) {
                        updateTabStyle(tab)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        updateTabStyle(tab)
                    }

                    override fun onTabSelected(tab: TabLayout.Tab) {
                        updateTabStyle(tab)
                    }
                })
                addTabs(pagerAdapter, this)
            }
            binding.orderSfv.apply {
                setItems(listOf("正序", "倒序"), 0)
                // The callback is attached after setItems, so the preselected index 0 does not
                // trigger a sort change.
                setOnCheckedCallback { index ->
                    onOrderChanged(index)
                }
            }
        }

        private fun onOrderChanged(index: Int) {
            // Index 0 maps to OLDEST and every other index to LATEST.
            val type = if (index == 0) CommentViewModel.SortType.OLDEST else CommentViewModel.SortType.LATEST
            viewModel.changeSortType(type)
            viewModel.articleDetail
        }

        private fun addTabs(pagerAdapter: CommentPagerAdapter, tabLayout: TabLayout) {
            for (index in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(index)?.let {
                    // Each tab gets a custom view whose title comes from the pager adapter's tabs
                    // at the same index, so tabs must have at least tabCount entries.
                    val tabBinding = TabItemBinding.inflate(LayoutInflater.from(binding.root.context), it.view, false)
                    if (index == 0) {
                        commentTab = tabBinding.tabTitle
                    }
                    tabBinding.tabTitle.text = pagerAdapter.tabs[index]
                    it.customView = tabBinding.root
                    updateTabStyle(it)
                }
            }
        }

        private fun updateTabViews(tabLayout: TabLayout) {
            for (i in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(i)?.let {
                    updateTabStyle(it)
                }
            }
        }

        /**
         * Selected tabs get bold text in the theme colour and the others normal text in the
         * secondary colour, all at 14sp.
         */
        private fun updateTabStyle(tab: TabLayout.Tab) {
            tab.customView?.findViewById<TextView>(R.id.tab_title)?.let { textView ->
                textView.textSize = 14f
                textView.typeface = if (tab.isSelected) {
                    Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT
                }
                textView.setTextColor(ContextCompat.getColor(textView.context, if (tab.isSelected) R.color.text_theme else R.color.text_secondary))
            }
        }

        /**
         * Resets the order control's backgrounds and text colours and restyles every tab; bind
         * calls it in place of setupPager once the pager exists.
         */
        fun applyContainerStyle() {
            binding.orderSfv.apply {
                setContainerBackground(ContextCompat.getDrawable(itemView.context, R.drawable.button_round_f5f5f5))
                setIndicatorBackground(ContextCompat.getDrawable(itemView.context, R.drawable.bg_game_collection_sfv_indicator))
                updateTextColors(ContextCompat.getColor(itemView.context, R.color.text_secondary), ContextCompat.getColor(itemView.context, R.color.text_tertiary))
            }
            updateTabViews(binding.fragmentTabLayout)
        }
    }

    /**
     * Content and pager rows read their data with !!, so the entity at that position must carry
     * articleDetail or commentPagerData respectively, or binding throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ArticleDetailViewHolder -> {
                holder.bind(entityList[position].articleDetail!!)
            }
            is WebWarningHolder -> {
                holder.showWarningWithHeight(480f)
            }
            is FilterViewHolder -> {
                // The filter row is bound from the view model's article detail, not from the row's
                // entity.
                holder.bindFilter(mViewModel.articleDetail)
            }
            is CommentPagerViewHolder -> {
                holder.bind(entityList[position].commentPagerData!!)
            }
            else -> {
                super.onBindViewHolder(holder, position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Pager data takes precedence over the base class's choice of type for that row.
        if (entityList[position].commentPagerData != null) {
            return VIEW_TYPE_COMMENT_PAGER
        }
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // article content item
            801 -> {
                // If PackageUtils reports the ABI as unsupported, a warning row takes the place of
                // the article content for this view type.
                if (PackageUtils.isSupportedAbi(context)) {
                    ArticleDetailViewHolder(ItemArticleDetailContentBinding.inflate(mLayoutInflater, parent, false), mViewModel).apply {
                        contentHolder = this
                    }
                } else {
                    WebWarningHolder(FragmentWebWarningBinding.inflate(mLayoutInflater, parent, false))
                }
            }
            VIEW_TYPE_COMMENT_PAGER -> {
                CommentPagerViewHolder(mFragmentManager, mViewModel, type, entrance, parent.inflateBinding<ItemArticleDetailCommentPagerBinding>(false))
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onStateChanged(loadState: LoadState?) {
        // INIT is shown as a finished list (not loading, no error, no further pages) instead of
        // being handled by the base class.
        if (loadState == LoadState.INIT) {
            mIsLoading = false
            mIsOver = true
            mIsNetworkError = false
        } else {
            super.onStateChanged(loadState)
        }
    }

    companion object {
        const val VIEW_TYPE_COMMENT_PAGER = 808
    }
}
