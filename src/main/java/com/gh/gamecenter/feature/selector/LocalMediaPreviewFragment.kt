/*
 * Shows a full-screen pager of local images and videos, lets the user toggle each item's
 * selection, and animates between the preview and the grid thumbnail it was opened from.
 * newInstance records each thumbnail's on-screen rect into four maps keyed by a URI string, and
 * onCreate reads them back with the item list. onViewCreated wires the views, builds the pager and
 * observes the view models. A one-shot layout listener then turns the tapped thumbnail's rect into
 * a starting scale and offset for the enter animation. Back press and drag-exit first refresh that
 * rect for the current page, then fly the image back, run a two-step layout transition, or fade
 * out before popping the back stack.
 */
package com.gh.gamecenter.feature.selector

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.PointF
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.TransitionValues
import androidx.viewpager.widget.ViewPager

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.gh.gamecenter.common.structure.ParcelableMap
import com.gh.gamecenter.selector.databinding.FragmentLocalMediaPreviewBinding
import com.gh.gamecenter.selector.databinding.ItemLocalMediaPreviewBinding
import com.github.piasy.biv.loader.ImageLoader
import com.github.piasy.biv.view.BigImageView
import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.entity.Item

import app.ui.DragListener
import app.ui.DragListenerOwner

import app.localmedia.QuickSelectAdapter
import app.localmedia.LocalMediaPreviewViewModel
import app.localmedia.LocalMediaViewModel

import java.io.File

import kotlin.math.abs

import app.util2.ScreenUtil
import app.util2.ToastUtils
import app.util2.doOnAnimationEnd
import app.util2.doOnAnimationStart

import app.analytics.LruHashMap
import app.analytics.dpToPx
import app.analytics.enlargeTouchArea
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.analytics.setGone

import app.config4.R
import kc.R as CommonR

import app.ui3.BaseSyncFragment
import listener.OnBackPressedListener

import pager.FragmentStateAdapterCompat
import app.callback.Callback
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipeline
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.github.piasy.biv.view.ImageViewFactory

/**
 * Registers itself with the ViewPager as the page change listener, and handles back press by
 * starting the exit animation; onBackPressed always returns true.
 */
class LocalMediaPreviewFragment : BaseSyncFragment<Any>(), ViewPager.OnPageChangeListener, OnBackPressedListener {

    /**
     * Inflated on first access with the fragment's layoutInflater; getContentView hands out this
     * same root, so every binding lookup later refers to the views actually shown.
     */
    private val binding: FragmentLocalMediaPreviewBinding by lazy {
        FragmentLocalMediaPreviewBinding.inflate(layoutInflater)
    }

    /**
     * The four lateinit views are assigned at the start of onViewCreated; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewPager: ViewPager

    lateinit var bottomContainer: View

    /**
     * Bound to binding.divider; its alpha is what the enter, exit and drag code animate as the
     * backdrop.
     */
    lateinit var backgroundView: View

    lateinit var toolbarContainer: View

    /**
     * The image the animations move and scale. The first non-video page the adapter instantiates
     * sets it, and updateOriginalRect replaces it with the current page's image when that page's
     * root was recorded in itemViews.
     */
    private var previewImageView: BigImageView? = null

    /**
     * Set when an exit starts so a second back press or drag-exit does nothing; only the
     * ON_DESTROY observer in runExitTransition sets it back to false.
     */
    var isAnimating = false

    /**
     * Root of the current page, used as the transition scene root; applyExitTransition and
     * applyResizeTransition dereference it with !!, so it must be set by updateOriginalRect before
     * they run.
     */
    var previewContainer: ViewGroup? = null

    private var thumbnailList: RecyclerView? = null

    private var thumbnailAdapter: QuickSelectAdapter? = null

    private var pagerAdapter: PreviewPagerAdapter? = null

    /**
     * Obtained from the activity's ViewModelProvider, so other fragments of the same activity that
     * ask for LocalMediaViewModel share this selection state.
     */
    private var selectionManager: LocalMediaViewModel? = null

    /**
     * Scoped to this fragment and built from selectionManager's repository and the album read from
     * the arguments.
     */
    private var viewModel: LocalMediaPreviewViewModel? = null

    /**
     * The item on the visible page; onPageSelected sets it, and setupViewPager then overwrites it
     * with the view model's item at positionInAlbum.
     */
    private var currentItem: Item? = null

    private var album: Album? = null

    /**
     * The item the preview was opened on; its uri string is the key for the thumbnail rect that
     * the enter animation starts from.
     */
    private var previewItem: Item? = null

    private var itemList: ArrayList<Item>? = null

    // Transition data
    private var positionInAlbum: Int = 0
    /**
     * getBoolean defaults to false, so this is true only when newInstance received a view map.
     */
    private var useEnterExitAnimation: Boolean = false
    /**
     * Screen left, top, height and width of each thumbnail, captured in newInstance and keyed by
     * URI string; all four are null when no map was passed or when the fragment was recreated.
     */
    private var originLeftMap: HashMap<String?, Int>? = null
    private var originTopMap: HashMap<String?, Int>? = null
    private var originHeightMap: HashMap<String?, Int>? = null
    private var originWidthMap: HashMap<String?, Int>? = null

    /**
     * Thumbnail rect of the current item in screen pixels; calculateLayoutFromImage may widen or
     * heighten it around its centre so that it matches the image's aspect ratio.
     */
    private var originalLeft: Int = 0
    private var originalTop: Int = 0
    private var originalHeight: Int = 0
    private var originalWidth: Int = 0
    /**
     * Centre of that rect, for example left 100 and width 200 give centerX 200.
     */
    private var centerX: Int = 0
    private var centerY: Int = 0
    private var originalAspectRatio: Float = 0f

    /**
     * Width over height of the decoded image and of the thumbnail rect. Both stay 1 until
     * calculateLayoutFromImage runs, so isScaleChanged reports false until then.
     */
    private var imageRatio = 1f
    private var containerRatio = 1f

    /**
     * Measured size of the preview image view, read once in the first global layout pass.
     */
    private var layoutHeight: Float = 0f
    private var layoutWidth: Float = 0f
    /**
     * Thumbnail width divided by layout width, used for both axes so the aspect ratio is kept; for
     * example a 270 px thumbnail over a 1080 px view gives 0.25.
     */
    private var initialScaleX: Float = 0f
    private var initialScaleY: Float = 0f
    /**
     * Offset from the preview's centre to the thumbnail's centre; a thumbnail centred at (200,
     * 400) over a view centred at (540, 1200) gives (-340, -800).
     */
    private var translationX: Float = 0f
    private var translationY: Float = 0f
    private var layoutCenterX: Float = 0f
    private var layoutCenterY: Float = 0f

    /**
     * Page roots by position, filled only for image pages when animations are on; destroyItem does
     * not remove entries, and a later put for the same position replaces the view.
     */
    private val itemViews = SparseArray<ViewGroup>()

    private var loadingHelper: ImagePipeline? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the arguments are not read again and no ViewModels are fetched, so every
        // map and list stays null; this fragment pops itself through popBackStack instead of
        // rebuilding a preview.
        if (savedInstanceState != null) {
            parentFragmentManager.popBackStack()
        } else {
            arguments?.let {
                // A missing list becomes an empty ArrayList, so itemList is non-null whenever
                // arguments exist.
                itemList = it.getParcelableArrayList<Item>(KEY_ITEM_LIST) ?: ArrayList()
                album = it.getParcelable(KEY_ALBUM)
                previewItem = it.getParcelable(KEY_PREVIEW_ITEM)
                positionInAlbum = it.getInt(KEY_POSITION_IN_ALBUM, 0)
                useEnterExitAnimation = it.getBoolean(KEY_USE_ANIMATION)
                // Each map is unwrapped from its ParcelableMap; an absent key leaves that map
                // null, which makes every later rect lookup return null.
                originLeftMap = (it.getParcelable<ParcelableMap<String?, Int>>(KEY_LEFT))?.map
                originTopMap = (it.getParcelable<ParcelableMap<String?, Int>>(KEY_TOP))?.map
                originHeightMap = (it.getParcelable<ParcelableMap<String?, Int>>(KEY_HEIGHT))?.map
                originWidthMap = (it.getParcelable<ParcelableMap<String?, Int>>(KEY_WIDTH))?.map
            }

            selectionManager = if ("".isEmpty()) {
                ViewModelProviders.of(requireActivity(), null).get(LocalMediaViewModel::class.java)
            } else {
                ViewModelProviders.of(requireActivity(), null).get("", LocalMediaViewModel::class.java)
            }
            // selectionManager must be assigned before this line because its repository is
            // passed to the factory.
            viewModel = ViewModelProviders.of(this, LocalMediaPreviewViewModel.LocalMediaPreviewViewModelFactory(selectionManager!!.repository, album)).get(LocalMediaPreviewViewModel::class.java)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_local_media_preview
    override fun getContentView(): View? = binding.root

    /**
     * The aliases are assigned before setupViewPager because its direct onPageSelected call
     * reaches updateIndicator and the views through binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewPager = binding.viewPager
        bottomContainer = binding.bottomBar
        backgroundView = binding.divider
        toolbarContainer = binding.contentLayout
        thumbnailList = binding.thumbnailList

        // A tap on the checkbox image is forwarded to selectPanel, so both share one toggle
        // handler.
        binding.optionImage.setOnClickListener {
            binding.selectPanel.performClick()
        }

        binding.selectPanel.apply {
            // Extend the touch area of the indicator view
            enlargeTouchArea(10f.dpToPx())

            setOnClickListener {
                // Without an item on the current page the tap is ignored.
                val item: Item = currentItem ?: return@setOnClickListener
                val isSelected: Boolean = selectionManager?.isSelected(item) == true
                if (isSelected) {
                    selectionManager?.removeSelectedItem(item)
                } else {

                    // addItemIfAllowed returns false when the item is refused; the toast then
                    // names maxSelectionSize.
                    val assess: Boolean = selectionManager?.addItemIfAllowed(item) == false

                    if (assess) {
                        ToastUtils.showToast("至多选择${selectionManager?.maxSelectionSize}张图片")
                    }
                }
                // Runs after both branches so the checkmark and number reflect the selection
                // change just made.
                updateIndicator()
            }
        }

        // A tap on the outer frame behaves exactly like the back key, running the exit animation.
        binding.frameContainer.setOnClickListener {
            onBackPressed()
        }

        binding.mediaControl.titleText.visibility = View.GONE

        loadingHelper = Fresco.getImagePipeline()

        setupViewPager()

        // The strip is hidden for a null or empty list. The layout manager and adapter are created
        // once, the first time the list is non-empty, and later emissions only push new data.
        viewModel?.previewItems?.observe(viewLifecycleOwner) { previewItems ->
            if (previewItems.isNullOrEmpty()) {
                thumbnailList?.visibility = View.GONE
            } else {
                thumbnailList?.visibility = View.VISIBLE

                if (thumbnailList?.adapter == null) {
                    thumbnailList?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                    thumbnailAdapter = QuickSelectAdapter(requireContext(), viewModel!!)
                    thumbnailList?.adapter = thumbnailAdapter
                }
                thumbnailAdapter?.setData(previewItems)
            }

            // The confirm label shows the count, for example "确定(3)" for three items, and is
            // dimmed to 0.6 alpha when nothing is selected; its click listener is reattached on
            // every emission.
            binding.mediaControl.titleText.isEnabled = previewItems.isNotEmpty()
            binding.mediaControl.durationText.isEnabled = previewItems.isNotEmpty()

            if (previewItems.isNotEmpty()) {
                binding.mediaControl.titleText.setTextColor(getColor(CommonR.color.text_enabled, requireContext()))
                binding.mediaControl.durationText.text = "确定(${previewItems.size})"
                binding.mediaControl.durationText.alpha = 1f
            } else {
                binding.mediaControl.titleText.setTextColor(getColor(CommonR.color.text_disabled, requireContext()))
                binding.mediaControl.durationText.text = "确定"
                binding.mediaControl.durationText.alpha = 0.6f
            }

            binding.mediaControl.durationText.setOnClickListener {
                selectionManager?.submit()
            }
        }

        // Jumps the pager without smooth scrolling to whatever position the preview view model
        // emits.
        viewModel?.position?.observe(viewLifecycleOwner) { position ->
            viewPager.setCurrentItem(position, false)
        }

        // The enter animation is armed only for a non-video preview item whose id matches the item
        // on the starting page. Otherwise no layout listener is added, and the bars and backdrop
        // keep their laid-out state.
        if (previewItem?.isVideo() != true && currentItem?.id == previewItem?.id) {
            setupLayoutListener()
        }
        ScreenUtil.setTransparentStatusBar(requireActivity())
    }

    /**
     * Writing mCurItem and mRestoredCurItem by reflection before the adapter is attached makes the
     * first population start at positionInAlbum rather than page 0. A failure is swallowed, and
     * the setCurrentItem call below still moves the pager.
     */
    private fun setupViewPager() {
        try {
            val field = ViewPager::class.java.getDeclaredField("mRestoredCurItem")
            field.isAccessible = true
            field[viewPager] = positionInAlbum
            val curItemField = ViewPager::class.java.getDeclaredField("mCurItem")
            curItemField.isAccessible = true
            curItemField[viewPager] = positionInAlbum
        } catch (ignored: Throwable) {
            // Proceed if reflection fails
        }

        pagerAdapter = PreviewPagerAdapter()
        viewPager.addOnPageChangeListener(this)
        viewPager.adapter = pagerAdapter

        // At this point the adapter has no items, so this call only records the position; the
        // items are pushed just after.
        viewPager.currentItem = positionInAlbum

        viewModel?.getCurrentItems()?.let { items ->
            pagerAdapter?.setItems(items)
        }

        // mCurItem already equals positionInAlbum, so the pager reports no page change for the
        // starting page; onPageSelected is called directly to set the current item and the
        // indicator.
        onPageSelected(positionInAlbum)
        currentItem = viewModel?.getItemAt(positionInAlbum)
    }

    /**
     * Deferred to the first global layout so that the pages exist and previewImageView has a
     * measured size. The listener removes itself at once, so the computation runs only once.
     */
    private fun setupLayoutListener() {
        viewPager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val key: String? = previewItem?.uri?.toString()

                // A missing map or key yields 0 for each field, which makes the thumbnail rect
                // empty at the screen origin.
                originalLeft = originLeftMap?.get(key) ?: 0
                originalTop = originTopMap?.get(key) ?: 0
                originalHeight = originHeightMap?.get(key) ?: 0
                originalWidth = originWidthMap?.get(key) ?: 0
                centerX = originalLeft + originalWidth / 2
                centerY = originalTop + originalHeight / 2
                originalAspectRatio = originalHeight.toFloat() / originalWidth

                val location = IntArray(2)

                // If previewImageView is null, location stays (0, 0) and the layout centre becomes
                // the origin.
                previewImageView?.getLocationOnScreen(location)

                layoutHeight = previewImageView?.height?.toFloat() ?: 0f
                layoutWidth = previewImageView?.width?.toFloat() ?: 0f

                // Both zero gives 1. A zero layout width with a non-zero thumbnail gives Infinity,
                // and 0/0 from a zero thumbnail gives NaN; the guard below then skips applying the
                // scale.
                initialScaleX = if (originalWidth == 0 && layoutWidth == 0f) 1f else originalWidth / layoutWidth
                initialScaleY = initialScaleX

                layoutCenterX = location[0] + layoutWidth / 2f
                layoutCenterY = location[1] + layoutHeight / 2f

                translationX = centerX - layoutCenterX
                translationY = centerY - layoutCenterY

                // The image is placed over the thumbnail before the first frame, so the enter
                // animation grows it from there.
                if (useEnterExitAnimation) {
                    previewImageView?.translationX = translationX
                    previewImageView?.translationY = translationY

                    if (!initialScaleX.isNaN() && initialScaleX < Float.MAX_VALUE) {
                        previewImageView?.scaleX = initialScaleX
                        previewImageView?.scaleY = initialScaleY
                    }

                }

                // Runs whether or not the flag is set; without it, startEnterAnimation only fades
                // the backdrop in.
                startEnterAnimation()
            }
        })
    }

    /**
     * True for a video, or when the current uri has no left entry (including when the maps are
     * null); callers pass it as positionUpdate to choose the plain fade exit.
     */
    private fun isOriginalRectMissing(): Boolean {
        return (currentItem?.isVideo() == true) || originLeftMap?.get(currentItem?.uri?.toString()) == null
    }

    /**
     * True when the image is relatively narrower than the thumbnail rect and the pager holds a
     * single item, for example imageRatio 0.5 against containerRatio 1 with one page.
     */
    private fun isWidthLimited(): Boolean {
        return imageRatio < containerRatio && pagerAdapter?.count == 1
    }

    /**
     * A fresh ImageViewFactory is set before each load, and the thumbnail is shown fit-centre
     * while the full image loads.
     */
    private fun loadImage(uri: Uri?, imageView: BigImageView) {
        imageView.setImageViewFactory(ImageViewFactory())

        imageView.setThumbnailScaleType(ImageView.ScaleType.FIT_CENTER)
        imageView.showImage(uri)
    }

    /**
     * Starts from whatever setupLayoutListener applied and ends with x and y at 0 and the scale at
     * 1. Scale values that are NaN or not below Float.MAX_VALUE are skipped, and the bars stay
     * hidden until the set ends.
     */
    private fun startEnterAnimation() {
        val animatorSet = AnimatorSet()

        val translationXAnim = ValueAnimator.ofFloat(*floatArrayOf(previewImageView!!.x, 0F))
        translationXAnim.addUpdateListener { animation: ValueAnimator ->
            previewImageView?.x = animation.animatedValue as Float
        }

        val translationYAnim = ValueAnimator.ofFloat(*floatArrayOf(previewImageView!!.y, 0F))
        translationYAnim.addUpdateListener { animation: ValueAnimator ->
            previewImageView?.y = animation.animatedValue as Float
        }

        val scaleYAnim = ValueAnimator.ofFloat(initialScaleY, 1f)
        scaleYAnim.addUpdateListener { animation ->
            val scale = animation.animatedValue
            if (scale is Float && !scale.isNaN() && scale < Float.MAX_VALUE) {
                previewImageView?.scaleY = scale
            }
        }

        val scaleXAnim = ValueAnimator.ofFloat(initialScaleX, 1f)
        scaleXAnim.addUpdateListener { animation ->
            val scale = animation.animatedValue
            if (scale is Float && !scale.isNaN() && scale < Float.MAX_VALUE) {
                previewImageView?.scaleX = scale
            }
        }

        val backgroundAlphaAnim = ValueAnimator.ofFloat(0f, 1f)
        backgroundAlphaAnim.addUpdateListener { animation: ValueAnimator ->
            backgroundView.alpha = animation.animatedValue as Float
        }

        // With animations off, only the backdrop fades from 0 to 1, which still hides and then
        // restores the bars.
        if (useEnterExitAnimation) {
            animatorSet.playTogether(translationXAnim, translationYAnim, scaleXAnim, scaleYAnim, backgroundAlphaAnim)
        } else {
            animatorSet.playTogether(backgroundAlphaAnim)
        }

        animatorSet.setDuration(ANIMATION_DURATION)
        animatorSet.doOnAnimationStart {
            bottomContainer.visibility = View.GONE
            toolbarContainer.visibility = View.GONE
        }
        animatorSet.doOnAnimationEnd {
            bottomContainer.visibility = View.VISIBLE
            toolbarContainer.visibility = View.VISIBLE
        }
        animatorSet.start()
    }

    /**
     * Drag-exit path, starting from the scale the drag left the view at. A null view pops the back
     * stack at once with no animation.
     */
    private fun animateDismissView(dismissView: View?, scale: Float, positionUpdate: Boolean) {
        if (dismissView == null) {
            parentFragmentManager.popBackStackImmediate()
            return
        }
        // Shrinks the view to thumbnail width and offsets it for the centre pivot. With a 1080 px
        // layout, a 270 px thumbnail gives scaleLeft 0.25 and deficit 0.75, so transX is
        // originalLeft - 405. With a 1920 px layout height and a 480 px thumbnail height, transY
        // is originalTop - 720.
        val scaleLeft = originalWidth.toFloat() / layoutWidth
        val layoutDeficit = 1 - scaleLeft
        val transX = originalLeft - layoutDeficit * layoutWidth / 2
        val transY = originalTop - (layoutDeficit * layoutHeight + (layoutHeight * scaleLeft - originalHeight)) / 2

        val animatorSet = AnimatorSet()

        val animator = ValueAnimator.ofFloat(scale, scaleLeft)
        animator.addUpdateListener { animation: ValueAnimator? ->
            val value = animation!!.animatedValue
            if (value is Float && !java.lang.Float.isNaN(value) && value.toFloat() < Float.MAX_VALUE) {
                dismissView.scaleX = value
                dismissView.scaleY = value
            }
        }

        val focusAnimator = ValueAnimator.ofFloat(dismissView.x, transX)
        focusAnimator.addUpdateListener { animation: ValueAnimator ->
            dismissView.translationX = animation.animatedValue as Float
        }

        val shiftAnimator = ValueAnimator.ofFloat(dismissView.y, transY)
        shiftAnimator.addUpdateListener { animation: ValueAnimator ->
            dismissView.translationY = animation.animatedValue as Float
        }

        // Starts from the backdrop's current alpha, which the drag listener may already have
        // lowered.
        val backgroundFadeAnimator = ValueAnimator.ofFloat(backgroundView.alpha, 0f)
        backgroundFadeAnimator.addUpdateListener { animation: ValueAnimator ->
            backgroundView.alpha = animation.animatedValue as Float
        }

        val fadeAnimator = ValueAnimator.ofFloat(1f, 0f)
        fadeAnimator.addUpdateListener { animation: ValueAnimator ->
            dismissView.alpha = animation.animatedValue as Float
        }

        // Only a non-video item with a known rect flies back to its thumbnail; if isGif() is false it
        // uses the layout-transition exit, and otherwise it fades out.
        if (useEnterExitAnimation && !positionUpdate) {
            if (currentItem?.isGif() == true) {
                animatorSet.playTogether(animator, focusAnimator, shiftAnimator, backgroundFadeAnimator)
            } else {
                runExitTransition()
                return
            }
        } else {
            animatorSet.playTogether(backgroundFadeAnimator, fadeAnimator)
        }
        // Listeners are cleared before popping so the end callback cannot fire a second time.
        animatorSet.doOnAnimationEnd { animation: Animator ->
            animation.removeAllListeners()
            parentFragmentManager.popBackStackImmediate()
        }
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.setDuration(ANIMATION_DURATION)
        animatorSet.start()

    }

    /**
     * Refreshes every exit value for the page being closed. If any of the four rect entries is
     * missing, it returns before touching anything and the previous rect stays in place. An empty
     * key from a null current item takes the same path.
     */
    private fun updateOriginalRect(key: String, position: Int) {
        val newOriginalLeft = originLeftMap?.get(key)
        val newOriginalTop = originTopMap?.get(key)
        val newOriginalHeight = originHeightMap?.get(key)
        val newOriginalWidth = originWidthMap?.get(key)

        if (newOriginalLeft == null || newOriginalTop == null || newOriginalHeight == null || newOriginalWidth == null) return

        // Only pages recorded in itemViews (image pages with animations on) replace
        // previewContainer's page view and previewImageView.
        previewContainer = itemViews.get(position)
        if (previewContainer != null) previewImageView = itemViews.get(position).findViewById<BigImageView>(R.id.iv)

        this.originalLeft = newOriginalLeft
        this.originalTop = newOriginalTop
        this.originalHeight = newOriginalHeight
        this.originalWidth = newOriginalWidth

        // Called after the raw rect is stored and before the centre and scale are derived, so
        // those use the aspect-corrected rect.
        calculateLayoutFromImage(key)

        centerX = originalLeft + originalWidth / 2
        centerY = originalTop + originalHeight / 2
        originalAspectRatio = originalHeight.toFloat() / originalWidth

        initialScaleY = originalWidth / layoutWidth
        initialScaleX = initialScaleY

        // layoutCenterX and layoutCenterY are not recomputed here; the values from the first
        // layout pass are reused.
        translationX = centerX - layoutCenterX
        translationY = centerY - layoutCenterY

    }

    /**
     * Math.round maps infinities to Int.MAX_VALUE or Int.MIN_VALUE, so only NaN needs the explicit
     * 0.
     */
    private fun roundToInt(value: Float): Int {
        if (value.isNaN()) return 0
        return Math.round(value)
    }

    override fun onPageSelected(position: Int) {
        // Uses plain let rather than ?.let, so an out-of-range position clears currentItem and
        // still runs pauseOthers and updateIndicator.
        pagerAdapter?.itemAt(position).let {
            currentItem = it
            if (it != null) {
                viewModel?.setSelectedItem(it)

                // The item's index in the selection is used as its position in the thumbnail
                // strip; unselected items do not scroll the strip.
                val index = selectionManager?.indexOfSelected(it) ?: -1
                if (index != -1) {
                    thumbnailList?.let { recycler ->
                        if (androidx.core.view.ViewCompat.isLaidOut(recycler) && !recycler.isLayoutRequested) {
                            thumbnailList?.smoothScrollToPosition(index)
                        } else {
                            recycler.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                                    v.removeOnLayoutChangeListener(this)
                                    thumbnailList?.smoothScrollToPosition(index)
                                }
                            })
                        }
                    }
                }
            }
            // Every registered video page except the newly selected one receives its callback.
            pagerAdapter?.pauseOthers(position)
            updateIndicator()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * The rect is refreshed for the visible page first, because the user may have swiped away from
     * the page the preview was opened on.
     */
    override fun onBackPressed(): Boolean {
        val key = currentItem?.uri?.toString() ?: ""
        updateOriginalRect(key, viewPager.currentItem)
        startExitAnimation()
        return true
    }

    /**
     * Grows the thumbnail rect along one axis so it matches the source image's ratio, keeping it
     * centred. For a 200x200 rect and a 400x200 image, the width becomes 400 and left moves by
     * 100. For a 100x200 image, the height becomes 400 and top moves by 100, unless
     * isWidthLimited.
     */
    private fun calculateLayoutFromImage(url: String) {
        val currentBigImageView = previewImageView ?: return
        val imageView: SubsamplingScaleImageView = currentBigImageView.ssiv ?: return
        // If both source dimensions are 0, the ratio is NaN and isScaleChanged returns false, so
        // the rect is left unchanged.
        imageRatio = (imageView.sWidth.toFloat()) / imageView.sHeight
        containerRatio = (originalWidth.toFloat()) / originalHeight
        if (!isScaleChanged()) return

        if (containerRatio < imageRatio) {
            val newWidth = roundToInt(originalHeight * imageRatio)
            originalWidth = newWidth
            originalLeft -= (newWidth - (originWidthMap?.get(url) ?: 0)) / 2
        } else {
            originalHeight = roundToInt(originalWidth / imageRatio)
            if (isWidthLimited()) return
            originalTop -= (originalHeight - (originHeightMap?.get(url) ?: 0)) / 2
        }
    }

    /**
     * Ratios differing by more than SCALE_EPSILON also make the exit transition add a second,
     * resize step.
     */
    fun isScaleChanged(): Boolean {
        return abs(imageRatio - containerRatio) > SCALE_EPSILON
    }

    /**
     * Second exit step: it shrinks the enlarged axis of the image view back to the stored
     * thumbnail size and margin, then pops the back stack. beginDelayedTransition must run before
     * the layout params change so that the change is animated.
     */
    private fun applyResizeTransition() {
        val root = previewContainer!!
        val set = TransitionSet()
        set.addTransition(androidx.transition.ChangeBounds())
        set.addTransition(androidx.transition.ChangeTransform())
        // The per-frame recentring is left out when the image is width-limited.
        if (!isWidthLimited()) set.addTransition(SizeTransition())
        set.setDuration(SHORT_DURATION)
        set.setInterpolator(DecelerateInterpolator())
        set.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                parentFragmentManager.popBackStackImmediate()
            }
        })

        TransitionManager.beginDelayedTransition(root, set)

        val imageView = previewImageView?.ssiv ?: return
        val params = imageView.layoutParams

        // The same axis test as calculateLayoutFromImage picks which dimension and margin to
        // restore: width and left when the image is relatively wider, otherwise height and top.
        if (containerRatio < imageRatio) {
            params.width = originWidthMap?.get(currentItem?.uri?.toString()) ?: 0
        } else {
            params.height = originHeightMap?.get(currentItem?.uri?.toString()) ?: 0
        }
        if (params is ViewGroup.MarginLayoutParams) {
            if (containerRatio < imageRatio) {
                params.leftMargin = originLeftMap?.get(currentItem?.uri?.toString()) ?: 0
            } else {
                params.topMargin = originTopMap?.get(currentItem?.uri?.toString()) ?: 0
            }
        }
        imageView.layoutParams = params
    }

    /**
     * First exit step: it resets the preview's scale and translation and gives the subsampling
     * view the thumbnail rect as size and margins, so the transitions animate from full screen
     * down to that rect. isAnimating is set when the transition starts.
     */
    private fun applyExitTransition(doResizeTransition: Runnable) {
        val root = previewContainer!!
        val set = TransitionSet()
        set.addTransition(androidx.transition.ChangeBounds())
        set.addTransition(androidx.transition.ChangeTransform())
        set.addTransition(ScaleTransition())
        set.setDuration(ANIMATION_DURATION)
        set.setInterpolator(DecelerateInterpolator())
        set.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                isAnimating = true
            }

            override fun onTransitionEnd(transition: Transition) {
                // If the rect was enlarged to fit the image ratio, the resize step is posted;
                // otherwise the fragment pops as soon as this step ends.
                if (isScaleChanged()) {
                    previewContainer?.post(doResizeTransition)
                } else {
                    parentFragmentManager.popBackStackImmediate()
                }
            }
        })

        TransitionManager.beginDelayedTransition(root, set)
        // The backdrop fades over the same duration as the bounds transition.
        backgroundView.animate()
            .setDuration(ANIMATION_DURATION)
            .alpha(0f)
            .start()

        previewImageView?.apply {
            scaleX = 1f
            scaleY = 1f
            translationX = 0f
            translationY = 0f
        }

        val imageView = previewImageView?.ssiv ?: return
        val params = imageView.layoutParams
        params.width = originalWidth
        params.height = originalHeight
        if (params is ViewGroup.MarginLayoutParams) {
            params.leftMargin = originalLeft
            params.topMargin = originalTop
        }
        imageView.layoutParams = params
    }

    /**
     * Its animated value is not read. Each frame it finds the subsampling view in the scene, caps
     * its max scale at the current scale, switches to centre-crop and recentres, so the image
     * keeps filling the bounds while they shrink.
     */
    inner class SizeTransition : Transition() {
        override fun captureStartValues(transitionValues: TransitionValues) {
            captureValues(transitionValues)
        }

        override fun captureEndValues(transitionValues: TransitionValues) {
            captureValues(transitionValues)
        }

        fun captureValues(transitionValues: TransitionValues) {
            transitionValues.values["width"] = transitionValues.view.width
            transitionValues.values["height"] = transitionValues.view.height
        }

        override fun createAnimator(
            sceneRoot: ViewGroup,
            startValues: TransitionValues?,
            endValues: TransitionValues?
        ): Animator? {
            val startWidth = startValues?.values?.get("width") as Int? ?: 0
            val endWidth = endValues?.values?.get("width") as Int? ?: 0
            val startHeight = startValues?.values?.get("height") as Int? ?: 0
            val endHeight = endValues?.values?.get("height") as Int? ?: 0

            // Animates the width when the image is relatively wider than the thumbnail, otherwise
            // the height, matching the axis applyResizeTransition changes.
            val animator = ValueAnimator.ofFloat(
                if (containerRatio < imageRatio) startWidth.toFloat() else startHeight.toFloat(),
                if (containerRatio < imageRatio) endWidth.toFloat() else endHeight.toFloat()
            )

            animator.addUpdateListener {
                val bigImageView = sceneRoot.findViewById<BigImageView>(R.id.iv)
                val subsampling = bigImageView?.ssiv
                subsampling?.apply {
                    setMaxScale(scale)
                    setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                    resetScaleAndCenter()
                }
            }
            return animator
        }
    }

    /**
     * Captures the view size, but only the height drives its animator. Each frame it sets the
     * subsampling view to its minimum scale, centred on the source centre, so the whole image
     * stays fitted while the bounds change.
     */
    inner class ScaleTransition : Transition() {
        override fun captureStartValues(transitionValues: TransitionValues) {
            captureValues(transitionValues)
        }

        override fun captureEndValues(transitionValues: TransitionValues) {
            captureValues(transitionValues)
        }

        fun captureValues(transitionValues: TransitionValues) {
            transitionValues.values["width"] = transitionValues.view.width
            transitionValues.values["height"] = transitionValues.view.height
        }

        override fun createAnimator(
            sceneRoot: ViewGroup,
            startValues: TransitionValues?,
            endValues: TransitionValues?
        ): Animator? {
            val startHeight = startValues?.values?.get("height") as Int? ?: 0
            val endHeight = endValues?.values?.get("height") as Int? ?: 0

            val animator = ValueAnimator.ofFloat(startHeight.toFloat(), endHeight.toFloat())

            animator.addUpdateListener {
                val bigImageView = sceneRoot.findViewById<BigImageView>(R.id.iv)
                val subsampling = bigImageView?.ssiv
                subsampling?.apply {
                    setScaleAndCenter(minScale, PointF(sWidth / 2f, sHeight / 2f))
                }
            }
            return animator
        }
    }

    /**
     * Builds pager pages as plain views rather than fragments: instantiateItem returns the
     * inflated root, and isViewFromObject compares by identity.
     */
    inner class PreviewPagerAdapter : FragmentStateAdapterCompat() {

        private var dataList: ArrayList<Item> = arrayListOf()

        /**
         * Video views keyed by page position, registered as Callback; pauseOthers invokes each one
         * whose key is not the selected position.
         */
        private val callbacks = LruHashMap<Int, Callback>(5)

        fun pauseOthers(position: Int) {
            callbacks.entries.forEach {
                if (it.key != position) it.value.call()
            }
        }

        /**
         * The list is copied, so later changes to the caller's list do not reach the pager until
         * setItems is called again.
         */
        fun setItems(newList: List<Item>) {
            dataList = ArrayList(newList)
            notifyDataSetChanged()
        }

        override fun getCount(): Int = dataList.size

        /**
         * Video pages load a thumbnail, get the tap and drag handling, and get a GSY player
         * configured without touch gestures, looping or auto-rotation. Image pages are recorded
         * for transitions and given the same tap and drag handling before the image is loaded.
         */
        @SuppressLint("MissingPermission")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item: Item = dataList[position]

            val binding = ItemLocalMediaPreviewBinding.inflate(container.getLayoutInflater())

            val root = binding.root

            val imageView = binding.bigImage
            // isVideo() marks a video item: the video container is shown and the image view is hidden.
            imageView.setGone(item.isVideo())

            binding.itemFrameContainer.setGone(!item.isVideo())

            if (item.isVideo()) {
                // Registering the video view is what lets pauseOthers reach it when another page
                // is selected.
                callbacks.put(position, binding.draggableVideoView)
                binding.draggableVideoView.loadThumbImage(item.contentUri.toString())
                binding.draggableVideoView.setAlOnClickListener {
                    toggleControls()
                }
                setupDragListener(binding.draggableVideoView)
                GSYVideoOptionBuilder()
                    .setIsTouchWiget(false)
                    .setUrl(item.contentUri.toString())
                    .setRotateViewAuto(false)
                    .setCacheWithPlay(false)
                    .setRotateWithSystem(false)
                    .setReleaseWhenLossAudio(true)
                    .setLooping(false)
                    .setShowFullAnimation(false)
                    .build(binding.draggableVideoView)
            } else {
                if (useEnterExitAnimation) {
                    itemViews.put(position, root)
                }
                // Only the first image page instantiated becomes previewImageView here, which is
                // normally the starting page because setupViewPager pre-sets the current item.
                if (previewImageView == null) {
                    previewImageView = binding.bigImage
                }
                setupDragListener(binding.bigImage)
                binding.bigImage.setOnClickListener {
                    toggleControls()
                }
                binding.bigImage.setImageLoaderCallback(ImageLoadCallback(binding))

                loadImage(item.uri, binding.bigImage)
            }
            // The tag holds the position this root was created for.
            root.tag = position
            container.addView(root)
            return root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
            // The callback is dropped with the page, but its itemViews entry is kept.
            callbacks.remove(position)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * Returns null for an out-of-range position, including any position when the list is
         * empty.
         */
        fun itemAt(position: Int): Item? = dataList.getOrNull(position)
    }

    /**
     * Views that are not DragListenerOwner get no drag handling. During a drag the backdrop alpha
     * is 1 minus the reported scale (0.3 gives 0.7) and the bars are hidden; on restore both come
     * back.
     */
    private fun setupDragListener(view: View) {
        if (view !is DragListenerOwner) return
        view.setDragListener(object : DragListener {
            override fun onRestore(scale: Float) {
                backgroundView.setAlpha(1f)
                bottomContainer.setVisibility(View.VISIBLE)
                toolbarContainer.setVisibility(View.VISIBLE)
            }

            override fun onDrag(scale: Float) {
                backgroundView.setAlpha((1 - scale))
                bottomContainer.setVisibility(View.GONE)
                toolbarContainer.setVisibility(View.GONE)
            }

            // As on back press, the rect is refreshed for the visible page first; a missing rect
            // makes animateDismissView take the fade path.
            override fun onExit(scale: Float) {
                val key: String = currentItem?.uri?.toString() ?: ""
                updateOriginalRect(key, viewPager.getCurrentItem())
                animateDismissView(view, scale, isOriginalRectMissing())
            }
        })
    }

    /**
     * Back-press exit, the reverse of the enter animation: x and y go from 0 to the thumbnail
     * offset and the scale goes from 1 to initialScale. The fade path fades the whole pager
     * together with the backdrop.
     */
    private fun startExitAnimation() {
        val positionUpdate: Boolean = isOriginalRectMissing()
        val animatorSet = AnimatorSet()

        val translationXAnim = ValueAnimator.ofFloat(*floatArrayOf(0F, translationX))
        translationXAnim.addUpdateListener { animation: ValueAnimator ->
            previewImageView?.x = animation.animatedValue as Float
        }

        val translationYAnim = ValueAnimator.ofFloat(*floatArrayOf(0F, translationY))
        translationYAnim.addUpdateListener { animation: ValueAnimator ->
            previewImageView?.y = animation.animatedValue as Float
        }

        val scaleYAnim = ValueAnimator.ofFloat(*floatArrayOf(1f, initialScaleY))
        scaleYAnim.addUpdateListener { animation ->
            val scale = animation.animatedValue
            if (scale is Float && !scale.isNaN() && scale < Float.MAX_VALUE) {
                previewImageView?.scaleY = scale
            }
        }

        val scaleXAnim = ValueAnimator.ofFloat(*floatArrayOf(1f, initialScaleX))
        scaleXAnim.addUpdateListener { animation ->
            val scale = animation.animatedValue
            if (scale is Float && !scale.isNaN() && scale < Float.MAX_VALUE) {
                previewImageView?.scaleX = scale
            }
        }

        val backgroundAlphaAnim = ValueAnimator.ofFloat(*floatArrayOf(1f, 0f))
        backgroundAlphaAnim.addUpdateListener { animation: ValueAnimator ->
            backgroundView.alpha = animation.animatedValue as Float
        }

        val alphaAnim = ValueAnimator.ofFloat(1f, 0f)
        alphaAnim.addUpdateListener { animation: ValueAnimator ->
            viewPager.alpha = animation.animatedValue as Float
        }

        if (useEnterExitAnimation && !positionUpdate) {
            if (currentItem?.isGif() == true) {
                animatorSet.playTogether(translationXAnim, translationYAnim, scaleXAnim, scaleYAnim, backgroundAlphaAnim)
            } else {
                runExitTransition()
                return
            }
        } else {
            animatorSet.playTogether(alphaAnim, backgroundAlphaAnim)
        }

        // The isAnimating guard comes after the path is chosen, so runExitTransition applies its
        // own check.
        if (isAnimating) return
        isAnimating = true
        animatorSet.setDuration(ANIMATION_DURATION)
        animatorSet.doOnAnimationStart {
            bottomContainer.visibility = View.GONE
            toolbarContainer.visibility = View.GONE
        }
        animatorSet.doOnAnimationEnd { animation: Animator ->
            animation.removeAllListeners()
            parentFragmentManager.popBackStackImmediate()
        }
        animatorSet.start()

    }

    /**
     * Posts the exit transition to the page root so it runs after pending layout. The ON_DESTROY
     * observer clears the flag, removes any still-pending runnables and ends running transitions,
     * so no step runs once the fragment is destroyed.
     */
    private fun runExitTransition() {
        if (isAnimating) return
        val doResizeTransition = Runnable {
            applyResizeTransition()
        }
        val doTransition = Runnable {
            applyExitTransition(doResizeTransition)
        }
        previewContainer?.post(doTransition)
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this)
                    isAnimating = false
                    previewContainer?.removeCallbacks(doTransition)
                    if (isScaleChanged()) {
                        previewContainer?.removeCallbacks(doResizeTransition)
                    }
                    TransitionManager.endTransitions(previewContainer!!)
                }
            }
        })
    }

    /**
     * With multi-select, the checkmark shows the item's 1-based place in the selection, for
     * example "3" for the third pick, and the number font is loaded from assets on each call. With
     * maxSelectionSize 1, a plain check is shown without a number.
     */
    private fun updateIndicator() {
        val currentItem: Item = currentItem ?: return
        val isSelected: Boolean = selectionManager?.isSelected(currentItem) == true

        if (isSelected) {
            if (selectionManager?.maxSelectionSize != 1) {
                binding.optionImage.setImageResource(CommonR.drawable.ic_checked_with_number)
                binding.counterText.visibility = View.VISIBLE
                binding.counterText.typeface =
                    Typeface.createFromAsset(
                        context?.assets,
                        "fonts/d_din_bold_only_number.ttf"
                    )
                binding.counterText.text = ((selectionManager?.indexOfSelected(currentItem) ?: 0) + 1).toString()
            } else {
                binding.counterText.visibility = View.GONE
                binding.optionImage.setImageResource(CommonR.drawable.ic_checked_single)
            }
        } else {
            binding.counterText.visibility = View.GONE
            binding.optionImage.setImageResource(CommonR.drawable.ic_unchecked)
        }
    }

    /**
     * The toolbar follows the bottom bar's visibility, so both always flip together.
     */
    private fun toggleControls() {
        if (bottomContainer.visibility == View.VISIBLE) {
            bottomContainer.visibility = View.GONE
            toolbarContainer.visibility = View.GONE
        } else {
            bottomContainer.visibility = View.VISIBLE
            toolbarContainer.visibility = View.VISIBLE
        }
    }

    private inner class ImageLoadCallback(private val viewBinding: ItemLocalMediaPreviewBinding) : ImageLoader.Callback {

        override fun onCacheHit(imageType: Int, image: File?) {

        }

        override fun onCacheMiss(imageType: Int, image: File?) {

        }

        override fun onStart() {

        }

        override fun onProgress(progress: Int) {

        }

        override fun onFinish() {

        }

        override fun onSuccess(image: File?) {

        }

        override fun onFail(error: Exception?) {

        }
    }

    companion object Keys {
        /**
         * Ratio tolerance for isScaleChanged; the two durations are in milliseconds.
         */
        const val SCALE_EPSILON = 0.01f
        const val ANIMATION_DURATION = 350L
        const val SHORT_DURATION = 100L
        const val KEY_ITEM_LIST = "item_list"
        const val KEY_ALBUM = "album"
        const val KEY_POSITION_IN_ALBUM = "position_in_album"
        const val KEY_PREVIEW_ITEM = "preview_item"
        const val KEY_USE_ANIMATION = "use_enter_and_exit_animation"
        const val KEY_LEFT = "left"
        const val KEY_TOP = "top"
        const val KEY_HEIGHT = "height"
        const val KEY_WIDTH = "width"

        /**
         * Measures each view's screen location and size at call time, so the rects describe where
         * the thumbnails were when the preview opened. Lookups later use uri.toString(), so
         * entries under any other key are never found, and passing a map is what turns the enter
         * and exit animations on.
         */
        fun newInstance(
            selectedItemList: List<Item>,
            album: Album?,
            positionInAlbum: Int = 0,
            previewItem: Item? = null,
            originalUrlAndViewMap: Map<String, View>? = null
        ): LocalMediaPreviewFragment {
            val bundle = Bundle()
            bundle.putParcelableArrayList(KEY_ITEM_LIST, ArrayList(selectedItemList))
            bundle.putParcelable(KEY_ALBUM, album)
            bundle.putInt(KEY_POSITION_IN_ALBUM, positionInAlbum)
            bundle.putParcelable(KEY_PREVIEW_ITEM, previewItem)

            if (originalUrlAndViewMap != null) {
                val leftMap = HashMap<String?, Int>()
                val topMap = HashMap<String?, Int>()
                val heightMap = HashMap<String?, Int>()
                val widthMap = HashMap<String?, Int>()
                originalUrlAndViewMap.entries.forEach {
                    val tempLocation = IntArray(2)
                    val url = it.key
                    val view = it.value
                    view.getLocationOnScreen(tempLocation)
                    leftMap[url] = tempLocation[0]
                    topMap[url] = tempLocation[1]
                    heightMap[url] = view.getHeight()
                    widthMap[url] = view.getWidth()
                }
                bundle.putParcelable(KEY_LEFT, ParcelableMap(leftMap))
                bundle.putParcelable(KEY_TOP, ParcelableMap(topMap))
                bundle.putParcelable(KEY_HEIGHT, ParcelableMap(heightMap))
                bundle.putParcelable(KEY_WIDTH, ParcelableMap(widthMap))
                bundle.putBoolean(KEY_USE_ANIMATION, true)
            }
            return LocalMediaPreviewFragment().apply {
                arguments = bundle
            }
        }
    }
}
