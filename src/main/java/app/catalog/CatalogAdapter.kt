/*
 * Shows a catalog list in a RecyclerView, where each CatalogItemData row becomes a banner
 * carousel, a header, a big image, a three-column game grid or a horizontal subject-collection
 * strip, and one footer row follows the data. getItemViewType picks the row kind from the first
 * non-null field of the item, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it. While binding, the adapter also builds exposure events: one per game
 * image, kept by adapter position in a SparseArray, and one list per subject row, stored on the
 * item itself. The ExposureProvider getters read these back. Nested pager and list adapters are
 * reused when already attached and only given new data.
 */
package app.catalog

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.addOnPageSelectedListener
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.layoutInflater
import app.analytics3.GameNavigator
import app.download.exposure.ExposureProvider
import app.paging.ListAdapter
import app.ui2.BaseViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.CatalogBannerItemBinding
import com.gh.gamecenter.databinding.CatalogHeaderItemBinding
import com.gh.gamecenter.databinding.CatalogImageItemBinding
import com.gh.gamecenter.databinding.CatalogSubjectCollectionItemBinding
import com.gh.gamecenter.databinding.CatalogSubjectItemBinding
import com.gh.gamecenter.entity.SpecialCatalogEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.subject.SubjectActivity
import ui.holder.FooterViewHolder

/**
 * When lastPageData is non-null, its page_business_type, page_business_id and page_business_name
 * values are copied into every exposure event built here.
 */
class CatalogAdapter constructor(context: Context, private val viewModel: SpecialCatalogViewModel,val lastPageData: HashMap<String, String>? = null) : ListAdapter<CatalogItemData>(context), ExposureProvider{
    /**
     * Shared by all banner holders and set from the banner item in onBindViewHolder just before
     * bind, so the touch listener reads the value of the most recently bound banner row.
     */
    var hasMultipleBanners = false
    /**
     * Keyed by adapter position and filled only when image rows are bound. append acts like put
     * when the key already exists, so rebinding a position replaces its event.
     */
    private val exposureEvents = SparseArray<ExposureEvent>()

    /**
     * 用于控制轮播图是否自动播放
     * true: 允许自动播放
     * false: 禁止自动播放
     */
    var autoScrollEnabled = true

    /**
     * Keeps the carousel, its dot indicators and its auto-scroll state in step with the banner
     * list of the bound item.
     */
    private inner class BannerViewHolder(val binding: CatalogBannerItemBinding) : BaseViewHolder<Any>(binding.root) {

        /**
         * The pager is rebuilt only when it has no adapter yet or the banner count changed.
         * Otherwise the existing adapter just receives the new item. For example, an adapter
         * showing 3 banners with 4 arriving is rebuilt, while 3 arriving keeps the adapter and
         * calls updateItemData.
         */
        fun bind(itemData: CatalogItemData, lastPageData:HashMap<String, String>?) {
            val bannerEntity = itemData.banner!!
            val banners = bannerEntity.data

            val currentAdapter = binding.viewPager.adapter
            if (banners.isNotEmpty() && (currentAdapter == null || (currentAdapter is SpecialCatalogBannerAdapter && currentAdapter.getBannerCount() != banners.size))
            ) {
                setupBanner(itemData, banners,lastPageData)
            } else if(banners.isNotEmpty() && currentAdapter != null){
                (currentAdapter as SpecialCatalogBannerAdapter).updateItemData(itemData)
            }else if(banners.isEmpty()){
                // Dropping the adapter means that no pages from a previous binding stay in a
                // recycled holder while the row is hidden.
                binding.viewPager.adapter = null
            }
            // 如果banners为空，直接隐藏
            itemView.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE

            // This is re-applied on every bind, so a change to autoScrollEnabled takes effect on a
            // recycled holder the next time it is bound.
            if (autoScrollEnabled) {
                binding.viewPager.startAutoScroll()
            } else {
                binding.viewPager.stopAutoScroll()
            }
        }

        /**
         * The row height is half of the screen width minus 112dp. For example, a 1080px screen at
         * density 3 gives (1080 - 336) / 2 = 372px. Image rows use the same formula.
         */
        private fun setupBanner(itemData: CatalogItemData, banners: List<SpecialCatalogEntity.Banner>, lastPageData: HashMap<String, String>?) {
            val height = (mContext.resources.displayMetrics.widthPixels - 112F.dpToPx()) / 2
            binding.root.apply {
                layoutParams = layoutParams.apply { this.height = height }
            }

            setupIndicators(banners)
            setupViewPager(itemData, banners,lastPageData)
        }

        /**
         * Indicators are rebuilt only for two or more banners. With zero or one banner, the
         * container's existing children are left untouched.
         */
        private fun setupIndicators(banners: List<SpecialCatalogEntity.Banner>) {
            val container = binding.indicatorContainer
            if (banners.size > 1) {
                container.removeAllViews()
                banners.indices.forEach { index ->
                    container.addView(createIndicatorView(index))
                }
            }
        }

        /**
         * The first dot starts in the selected state to match the pager's starting page. Every
         * later dot shows the unselected image and gets a 4dp left gap.
         */
        private fun createIndicatorView(index: Int): View {
            val indicator = View.inflate(mContext, R.layout.banner_indicator_item, null)

            indicator.findViewById<ImageView>(R.id.selectedIv).visibility =
                if (index == 0) View.VISIBLE else View.GONE
            indicator.findViewById<ImageView>(R.id.unSelectIv).visibility =
                if (index == 0) View.GONE else View.VISIBLE

            indicator.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = if (index == 0) 0F.dpToPx() else 4F.dpToPx()
            }
            return indicator
        }

        /**
         * A new SpecialCatalogBannerAdapter is created on each call, and it receives the view
         * model's exposure sources and lastPageData.
         */
        private fun setupViewPager(
            itemData: CatalogItemData,
            banners: List<SpecialCatalogEntity.Banner>,
            lastPageData: HashMap<String, String>?
        ) {
            binding.viewPager.apply {
                adapter = SpecialCatalogBannerAdapter(
                    mContext,viewModel, itemData, viewModel.exposureSources,lastPageData
                )

                if (banners.size > 1) {
                    // The start index is a multiple of the banner count, so position % count is 0
                    // and the first banner lines up with the first dot. For example, 3 banners
                    // start at item 30, and 30 % 3 = 0. Auto scroll then advances every 3000 ms.
                    currentItem = banners.size * 10
                    interval = 3000L
                    startAutoScroll()
                    this.addOnPageSelectedListener { updateIndicators(it) }
                }
                setupTouchListener()
            }
        }

        /**
         * Auto scroll pauses while a finger is down or moving and resumes on any other action,
         * such as up or cancel. This happens only when hasMultipleBanners and autoScrollEnabled
         * are both true.
         */
        @SuppressLint("ClickableViewAccessibility")
        private fun setupTouchListener() {
            val viewPager = binding.viewPager
            viewPager.setOnTouchListener { _, event ->
                if (hasMultipleBanners && autoScrollEnabled) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN,
                        MotionEvent.ACTION_MOVE -> viewPager.stopAutoScroll()
                        else -> viewPager.startAutoScroll()
                    }
                }
                // Returning false leaves the event unconsumed, so the pager still handles swipes
                // itself.
                false
            }
        }

        /**
         * The pager position is mapped to a dot by taking it modulo the indicator count. For
         * example, with 3 dots, position 31 gives 31 % 3 = 1, so the second dot is selected. With
         * no dots the range is empty and no modulo is evaluated.
         */
        private fun updateIndicators(position: Int) {
            val container = binding.indicatorContainer
            val count = container.childCount
            (0 until count).forEach { index ->
                container.getChildAt(index).findViewById<ImageView>(R.id.selectedIv).visibility =
                    if (index == position % count) View.VISIBLE else View.GONE
                container.getChildAt(index).findViewById<ImageView>(R.id.unSelectIv).visibility =
                    if (index == position % count) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * The image and header holders only carry their bindings; onBindViewHolder fills them
     * directly.
     */
    private inner class ImageViewHolder(val binding: CatalogImageItemBinding) :
        BaseViewHolder<Any>(binding.root)

    private inner class HeaderViewHolder(val binding: CatalogHeaderItemBinding) :
        BaseViewHolder<Any>(binding.root)

    private inner class SubjectViewHolder(val binding: CatalogSubjectItemBinding) :
        BaseViewHolder<Any>(binding.root) {

        /**
         * The position argument is the item's own position field, not the adapter position. It is
         * passed to the nested adapter as its selected position.
         */
        fun bind(gameList: List<GameEntity>, position: Int) {
            val recyclerView: RecyclerView = binding.gameList
            val currentAdapter = recyclerView.adapter

            if (currentAdapter is CatalogGameAdapter) {
                // 如果已经存在适配器,直接更新数据
                currentAdapter.updateGames(gameList)
                currentAdapter.setSelectedPosition(position)
            } else {
                val context = recyclerView.context
                val adapter = CatalogGameAdapter(context, viewModel ,gameList).apply {
                    setSelectedPosition(position)
                }

                recyclerView.apply {
                    // Games are laid out in a grid of three columns. The layout manager is set
                    // only when the adapter is first created.
                    layoutManager = GridLayoutManager(context, 3)
                    this.adapter = adapter
                }
            }
        }

    }

    private inner class SubjectCollectionViewHolder(val binding: CatalogSubjectCollectionItemBinding) :
        BaseViewHolder<Any>(binding.root) {

        /**
         * This mirrors SubjectViewHolder.bind, but uses a SubjectCatalogAdapter laid out as a
         * single horizontal row.
         */
        fun bind(subjectCollection: List<GameEntity>, position: Int) {
            val recyclerView: RecyclerView = binding.subjectCollectionList
            val currentAdapter = recyclerView.adapter

            if (currentAdapter is SubjectCatalogAdapter) {
                // 如果已经存在适配器,直接更新数据
                currentAdapter.updateData(subjectCollection)
                currentAdapter.setSelectedPosition(position)
            } else {
                val context = recyclerView.context
                val adapter = SubjectCatalogAdapter(context, viewModel, subjectCollection).apply {
                    setSelectedPosition(position)
                }

                recyclerView.apply {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    this.adapter = adapter
                }
            }
        }
    }

    /**
     * Dispatches on the holder's class, and that class was fixed by getItemViewType for the same
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BannerViewHolder) {
            val itemData = mEntityList[position]!!
            val bannerEntity = itemData.banner
            // This is set before bind so that the touch listener already reflects this item's
            // banner count.
            hasMultipleBanners = bannerEntity!!.data.size > 1
            holder.bind(itemData,lastPageData)
        } else if (holder is ImageViewHolder) {
            val item = mEntityList[position]
            val bigImage = item.bigImage!!
            val binding = holder.binding

            // 设置图片高度
            binding.image.layoutParams = binding.image.layoutParams.apply {
                // The image height uses the same screen-width formula as the banner row.
                height = (mContext.resources.displayMetrics.widthPixels - 112F.dpToPx()) / 2
            }

            ImageUtils.loadImageSimple(binding.image, bigImage.image.url)
            binding.title.text = bigImage.image.title

            // This stays null for links that are not games, and the click handler passes it on as
            // is.
            var exposureEvent: ExposureEvent? = null
            // 只有当链接类型为游戏时才处理曝光
            if (bigImage.link.type == "game") {
                val gameEntity = GameEntity(bigImage.link.link, bigImage.link.text).apply {
                    outerSequence = mEntityList[position].position
                }
                exposureEvent =
                    ExposureEvent.createEvent(gameEntity, viewModel.exposureSources, listOf(ExposureSource("精选页图片", "")))
                // A key missing from lastPageData yields null, because HashMap.get returns null
                // for absent keys.
                lastPageData?.let {
                    exposureEvent.payload.sourcePage = it["page_business_type"]
                    exposureEvent.payload.sourcePageId = it["page_business_id"]
                    exposureEvent.payload.sourcePageName = it["page_business_name"]
                }
                exposureEvents.append(position, exposureEvent)
            }

            // The click opens the link through GameNavigator and then records a content click with
            // the image title and the item's position field.
            binding.root.setOnClickListener {
                GameNavigator.openLink(
                    mContext,
                    bigImage.link,
                    "新分类-精选分类",
                    "图片",
                    exposureEvent
                )
                viewModel.trackContentClick("图片", bigImage.image.title, mEntityList[position].position)
            }
        } else if (holder is HeaderViewHolder) {
            val item = mEntityList[position]
            val header = item.header
            val link = header!!.link

            val binding = holder.binding
            binding.headTitle.text = link.text
            binding.headTitle.setTextColor(R.color.text_primary.getColor(mContext))

            binding.headMore.setTextColor(R.color.text_theme.getColor(mContext))
            binding.headMore.setOnClickListener {
                // Headers of the "专题合集" type open a column collection, and a null link becomes an
                // empty string. Every other type opens SubjectActivity.
                if (header.type == "专题合集") {
                    GameNavigator.openColumnCollection(mContext, link.link ?:  "", -1, "(游戏-专题:${link.text}-全部)")
                } else {
                    SubjectActivity.startWithType(mContext, link.link , link.text, false, null, "(游戏-专题:${link.text}-全部)")
                }
                viewModel.trackContentClick(header.type, link.text ?: "", mEntityList[position].position)
            }
        } else if (holder is SubjectViewHolder) {
            val item = mEntityList[position]
            val subject = item.subject
            // This local list shadows the exposureEvents field, so subject rows never write into
            // the SparseArray.
            val exposureEvents = arrayListOf<ExposureEvent>()
            var index = 0
            // Each game is numbered 0, 1, 2… in list order, tagged with the subject name and the
            // row's position field, and given its own exposure event that is also stored on the
            // game. For example, three games get sequences 0, 1 and 2 and produce a list of three
            // events.
            subject!!.link.data.forEach { link ->
                val sequence = index ++
                link.sequence = sequence
                link.subjectName = subject.link.text
                link.outerSequence = mEntityList[position].position
                val exposureEvent =
                    ExposureEvent.createEvent(link, viewModel.exposureSources, listOf(ExposureSource("精选页专题", subject.link.text ?: "")))
                lastPageData?.let {
                    exposureEvent.payload.sourcePage = it["page_business_type"]
                    exposureEvent.payload.sourcePageId = it["page_business_id"]
                    exposureEvent.payload.sourcePageName = it["page_business_name"]
                }
                exposureEvents.add(exposureEvent)
                link.exposureEvent = exposureEvent
            }
            // A fresh copy replaces any list left on the item by an earlier bind. getExposuresAt
            // returns this list.
            mEntityList[position].exposureEventList = ArrayList(exposureEvents)
            holder.bind(subject.link.data, mEntityList[position].position)
        } else if (holder is SubjectCollectionViewHolder) {
            val item = mEntityList[position]
            val subjectCollection = item.subjectCollection
            
            // 设置每个游戏实体的专题名称
            subjectCollection!!.link.data.forEach { entity ->
                entity.subjectName = subjectCollection.link.text
            }
            
            holder.bind(subjectCollection.link.data, mEntityList[position].position)
        } else if (holder is FooterViewHolder) {
            // The footer shows the loading, network-error or finished state from the base
            // adapter's flags.
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    /**
     * The five view-type constants and the footer type 101 are the only types handled. Any other
     * viewType throws NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                HeaderViewHolder(CatalogHeaderItemBinding.inflate(parent.layoutInflater, parent, false))
            }
            VIEW_TYPE_IMAGE -> {
                ImageViewHolder(CatalogImageItemBinding.inflate(parent.layoutInflater, parent, false))
            }
            VIEW_TYPE_SUBJECT -> {
                SubjectViewHolder(CatalogSubjectItemBinding.inflate(parent.layoutInflater, parent, false))
            }
            VIEW_TYPE_SUBJECT_COLLECTION -> {
                SubjectCollectionViewHolder(CatalogSubjectCollectionItemBinding.inflate(parent.layoutInflater, parent, false))
            }
            VIEW_TYPE_BANNER -> {
                BannerViewHolder(CatalogBannerItemBinding.inflate(parent.layoutInflater, parent, false))
            }
            else -> {
                // 101 为底部加载栏
                if (viewType == 101) {
                    val view =
                        mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                    return FooterViewHolder(view)
                }
                throw  NullPointerException()
            }
        }
    }

    /**
     * Returns null for positions that have no stored event.
     */
    override fun getExposureAt(pos: Int): ExposureEvent? {
        return exposureEvents[pos]
    }

    /**
     * Returns the list stored on the item by subject binding. For other rows it is whatever
     * exposureEventList the item already holds.
     */
    override fun getExposuresAt(pos: Int): MutableList<ExposureEvent>? {
        return mEntityList[pos].exposureEventList
    }

    /**
     * Banner rows match when their banner ids, concatenated in order, are equal. For example, [5,
     * 7] and [5, 7] both give "57". Image, subject and collection rows compare a single id. Header
     * rows and mismatched kinds fall through to the base class's areContentsTheSame.
     */
    override fun areItemsTheSame(oldItem: CatalogItemData?, newItem: CatalogItemData?): Boolean {
        return if (oldItem?.banner != null && newItem?.banner != null) {
            var oldIds = ""
            var newIds = ""
            oldItem.banner!!.data.forEach { banner: SpecialCatalogEntity.Banner? -> oldIds += banner!!.id }
            newItem.banner!!.data.forEach { banner: SpecialCatalogEntity.Banner? ->
                newIds += banner!!.id
            }
            oldIds == newIds
        } else if (oldItem?.bigImage != null && newItem?.bigImage != null) {
            oldItem.bigImage!!.id == newItem.bigImage!!.id
        } else if (oldItem?.subject != null && newItem?.subject != null) {
            oldItem.subject!!.id == newItem.subject!!.id
        } else if (oldItem?.subjectCollection != null && newItem?.subjectCollection != null) {
            oldItem.subjectCollection!!.id == newItem.subjectCollection!!.id
        } else {
            super.areContentsTheSame(oldItem, newItem)
        }
    }

    /**
     * Contents are judged only by the same ids, so a row whose id is unchanged counts as unchanged
     * whatever its other fields hold.
     */
    override fun areContentsTheSame(oldItem: CatalogItemData?, newItem: CatalogItemData?): Boolean {
        return if (oldItem?.banner != null && newItem?.banner != null) {
            var oldIds = ""
            var newIds = ""
            oldItem.banner!!.data.forEach { banner: SpecialCatalogEntity.Banner? -> oldIds += banner!!.id }
            newItem.banner!!.data.forEach { banner: SpecialCatalogEntity.Banner? ->
                newIds += banner!!.id
            }
            oldIds == newIds
        } else if (oldItem?.header != null && newItem?.header != null) {
            oldItem.header!!.id == newItem.header!!.id
        } else if (oldItem?.bigImage != null && newItem?.bigImage != null) {
            oldItem.bigImage!!.id == newItem.bigImage!!.id
        } else if (oldItem?.subject != null && newItem?.subject != null) {
            oldItem.subject!!.id == newItem.subject!!.id
        } else if (oldItem?.subjectCollection != null && newItem?.subjectCollection != null) {
            oldItem.subjectCollection!!.id == newItem.subjectCollection!!.id
        } else {
            super.areContentsTheSame(oldItem, newItem)
        }
    }

    /**
     * An empty or null list gives 0, so there is no footer either. Otherwise there is one extra
     * row; for example, 5 items give 6 rows with the footer at position 5.
     */
    override fun getItemCount(): Int {
        // 额外一项为底部加载栏
        return if (mEntityList.isNullOrEmpty()) {
            0
        } else {
            mEntityList.size + 1
        }
    }

    /**
     * The last position is always the footer. For other positions the checks run in order: banner,
     * header, bigImage, subject. Anything left is treated as a subject collection, whose binding
     * unwraps that field with !!.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            101
        } else {
            val item = mEntityList[position]
            when {
                item.banner != null -> VIEW_TYPE_BANNER
                item.header != null -> VIEW_TYPE_HEADER
                item.bigImage != null -> VIEW_TYPE_IMAGE
                item.subject != null -> VIEW_TYPE_SUBJECT
                else -> VIEW_TYPE_SUBJECT_COLLECTION
            }
        }
    }

    /**
     * These values are distinct from the footer type 101 used in getItemViewType and
     * onCreateViewHolder.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 900
        const val VIEW_TYPE_IMAGE = 901
        const val VIEW_TYPE_SUBJECT = 902
        const val VIEW_TYPE_SUBJECT_COLLECTION = 903
        const val VIEW_TYPE_BANNER = 904
    }
}
