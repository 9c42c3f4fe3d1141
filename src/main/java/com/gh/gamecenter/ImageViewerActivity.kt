/*
 * Shows a list of image URLs full-screen in a ViewPager, or a single base64 image passed through
 * the static sBase64Image, one draggable BigImageView per page. The companion factories build the
 * launch Intent and can record the on-screen rectangle of each source view. When those rectangles
 * are present, the viewer runs enter and exit animations. On entry, the current image grows from
 * its source rectangle to full screen. On exit (back press or drag release), updatePageLayout
 * first refreshes the shared target-rectangle fields for the visible page. Non-GIF images then
 * shrink back through layout transitions; otherwise animator sets move and scale or just fade the
 * views. Scrolling records viewed positions as the activity result, and fetched image info can
 * offer a download hint with the file size.
 */
package com.gh.gamecenter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.TransitionValues
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.SensorsEvent
import com.gh.gamecenter.common.utils.ImageUtils
import app.ui.DragListener
import com.gh.gamecenter.common.view.DraggableBigImageView
import com.gh.gamecenter.common.view.Gh_RelativeLayout
import com.gh.gamecenter.databinding.ActivityViewimageBinding
import com.gh.gamecenter.entity.ImageInfoEntity
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.github.piasy.biv.loader.ImageLoader
import com.github.piasy.biv.view.BigImageView
import app.config.ApiConfig
import app.analytics.NetworkUtils2
import app.sensors.SensorsHelper
import org.json.JSONObject
import app.analytics.StoragePermissionHelper
import app.analytics.getOrNullSafe
import app.analytics.goneIf
import app.analytics.visibleIf
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.config.runOnIoThread
import app.util2.ScreenUtil
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import app.analytics.toast
import java.io.File
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.drawee.backends.pipeline.Fresco
import com.github.piasy.biv.view.ImageViewFactory

/**
 * The activity is its own page-change listener: settling on a page refreshes the size hint and the
 * viewed-positions result, and selecting a page updates the counter text.
 */
@Route(path = "/app/imageViewerActivity")
class ImageViewerActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    /**
     * Centre of the current page's source rectangle, in screen pixels.
     */
    private var mCenterX = 0
    private var mCenterY = 0
    /**
     * Source rectangle of the current page. updateLayoutForPage may stretch one side so it matches
     * the image's aspect ratio.
     */
    private var mTargetWidth = 0
    private var mTargetHeight = 0
    private var mTargetTop = 0
    private var mTargetLeft = 0
    private var mAspectRatio = 0f
    /**
     * Measured size of the image view at first layout, the full-screen size that the scale ratios
     * divide by.
     */
    private var mContainerWidth = 0f
    private var mContainerHeight = 0f
    /**
     * Ratio of target width to container width. The enter and exit animators use it for both axes,
     * so the scaling stays uniform.
     */
    private var mScale = 0f
    private var mWidthScale = 0f
    /**
     * Offset from the screen centre of the image view to the source centre, used as the start of
     * the enter motion and the end of the exit motion.
     */
    private var mTranslateX = 0f
    private var mTranslateY = 0f
    private var mScreenCenterX = 0f
    private var mScreenCenterY = 0f
    private var mSensorsEvent: SensorsEvent? = null
    private var mCurrentScale = 0f
    /**
     * Set when the shrink transition starts and cleared on destroy; startResizeTransition returns
     * early while it is true.
     */
    var mIsAnimating = false
    /**
     * Both ratios start at 1 so isScaleChanged stays false until updateLayoutForPage reads real
     * sizes.
     */
    private var mImageAspectRatio = 1f
    private var mViewAspectRatio = 1f

    lateinit var mViewPager: ViewPager
    lateinit var mProgressHint: TextView
    lateinit var mIndicatorMask: View
    lateinit var mIndicatorTv: TextView
    lateinit var mBackgroundView: View
    lateinit var mSavePicBtn: View
    lateinit var mArticleDetailBtn: View

    private lateinit var mBinding: ActivityViewimageBinding
    private var mAdapter: ImageDetailAdapter? = null

    /**
     * Fresco pipeline, used only to ask whether a URL is already in the memory or disk cache.
     */
    private var mImageCache: ImagePipeline? = null
    var mIsBase64 = false
    var mUrlList: ArrayList<String>? = null   // 原图url数组
    /**
     * Positions the user has settled on, sent back in the result Intent under EXTRA_VIEWED_IMAGE.
     */
    private var mViewedImages: HashSet<Int>? = null
    var mImageInfoMap: MutableMap<String, ImageInfoEntity>? = null    // 图片信息Map
    var mCurrentImageView: BigImageView? = null
    var mSceneRoot: ViewGroup? = null
    /**
     * Page roots keyed by position. The adapter fills this only when enter/exit animation is on,
     * so the transition scene root is looked up here.
     */
    private var mPageViews = SparseArray<ViewGroup>()
    /**
     * Holds the full-image URL set by the most recently instantiated page; the exit paths check it
     * for ".gif".
     */
    var mCurrentUrl = ""
    private var mCurrentItem = 0
    private var mUseEnterExitAnimation = false
    private var mShowSave = false
    private var mSaveText = ""
    var mAnswerEntity: AnswerEntity? = null
    private var mIsFromImageContainerView = false
    /**
     * Width requested from ImageUtils.buildImageUrl for reduced-size loads.
     */
    private var mPageWidth = 0
    /**
     * Per-page source rectangles, in the same order as the URLs. They stay null when the caller
     * passed no source views.
     */
    private var mLeftOffsets: ArrayList<Int>? = null
    private var mTopOffsets: ArrayList<Int>? = null
    private var mHeights: ArrayList<Int>? = null
    private var mWidths: ArrayList<Int>? = null

    override fun onPageScrollStateChanged(state: Int) {}

    @SuppressLint("SetTextI18n")
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // A non-zero offset means a swipe is in progress, so the hint is hidden until a page
        // settles.
        if (positionOffset != 0f) {
            mProgressHint.visibility = View.GONE
        } else {
            val url = mUrlList!![position]
            val entity = mImageInfoMap!![url]
            // The hint appears only when the size is known and the image is in neither the memory
            // nor the disk cache. For example, a fileSize of 3,145,728 bytes shows as "3.0M".
            if (entity?.fileSize != null) {
                if (!mImageCache!!.isInBitmapMemoryCache(ImageRequest.fromUri(url)) && !mImageCache!!.isInDiskCacheSync(ImageRequest.fromUri(url))) {
                    val size = String.format(Locale.CHINA, "%.1fM", entity.fileSize.value.toFloat() / 1024f / 1024f)
                    mProgressHint.visibility = View.VISIBLE
                    mProgressHint.text = "查看原图($size)"
                    val params = mProgressHint.layoutParams
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    mProgressHint.layoutParams = params
                }
            }
        }
        // The result is rewritten on every callback, so the caller receives the whole set whenever
        // the activity finishes.
        mViewedImages?.add(position)
        val intent = Intent().putExtra(EXTRA_VIEWED_IMAGE, mViewedImages)
        setResult(Activity.RESULT_OK, intent)
    }

    override fun onPageSelected(position: Int) {
        // The counter is 1-based: position 2 of 5 pages shows "3/5".
        val text = String.format("%d/%d", position + 1, mUrlList!!.size)
        mIndicatorTv.text = text
    }

    override fun onBackPressed() {
        // Refreshes the target rectangle for the visible page, which may differ from the one
        // opened. The exit animation calls finish when it ends, so super is never called.
        updatePageLayout(mViewPager.currentItem)
        val canExitDirectly = canExitDirectly()
        playExitAnimation(canExitDirectly)
    }

    fun canExitDirectly(): Boolean {
        val currentItem = mViewPager.currentItem
        // Returns true when this page has no recorded rectangle or its left or top is exactly 0; 0
        // is also the fallback for missing entries. A true result picks the fade-only exit.
        return currentItem >= (mLeftOffsets?.size ?: 0) || mTargetLeft == 0 || mTargetTop == 0
    }

    fun isScaleChanged(): Boolean {
        // Aspect ratios closer than SCALE_EPSILON count as equal. For example, an image at 1.5 and
        // a rectangle at 1.495 give false, so no second crop step follows.
        return abs(mImageAspectRatio - mViewAspectRatio) > SCALE_EPSILON
    }

    // 从图片容器打开的单张长图
    private fun isSingleLongImageFromContainer(): Boolean {
        // True for an image taller in proportion than its source rectangle, opened from the image
        // container as the only page.
        return mImageAspectRatio < mViewAspectRatio && mIsFromImageContainerView && mAdapter?.count == 1
    }

    fun updatePageLayout(position: Int) {
        // Acts only when all four lists have an entry for this position; otherwise the previous
        // rectangle and views stay in place.
        if (position < (mLeftOffsets?.size ?: 0) && position < (mTopOffsets?.size ?: 0)
            && position < (mHeights?.size ?: 0) && position < (mWidths?.size ?: 0)) {
            // mSceneRoot becomes null when the page was not instantiated or animation is off. In
            // that case mCurrentImageView keeps its old value.
            mSceneRoot = mPageViews[position]
            if (mSceneRoot != null) {
                mCurrentImageView = mPageViews[position].findViewById(R.id.viewimage_iv_show)
            }
            mTargetLeft = mLeftOffsets?.getOrNullSafe(position) ?: 0
            mTargetTop = mTopOffsets?.getOrNullSafe(position) ?: 0
            mTargetHeight = mHeights?.getOrNullSafe(position) ?: 0
            mTargetWidth = mWidths?.getOrNullSafe(position) ?: 0
            // Adjusts the rectangle to the image's aspect before the centre and scale are derived
            // from it.
            updateLayoutForPage(position)
            mCenterX = mTargetLeft + mTargetWidth / 2
            mCenterY = mTargetTop + mTargetHeight / 2
            mAspectRatio = mTargetHeight.toFloat() / mTargetWidth
            // Divides by the container width measured at first layout. A zero width gives
            // Infinity, which the scale update helpers ignore.
            mScale = mTargetWidth.toFloat() / mContainerWidth
            mWidthScale = mScale
            // The screen centre is the one measured in initImageLocation, so every page is assumed
            // to sit where the first one did.
            mTranslateX = (mCenterX - mScreenCenterX)
            mTranslateY = (mCenterY - mScreenCenterY)
        }
    }

    private fun updateLayoutForPage(position: Int) {
        // Returns without changes when the page has no ssiv yet, keeping the ratios from the
        // previous call.
        val ssiv = mCurrentImageView?.ssiv ?: return
        mCurrentScale = ssiv.scale
        // Source dimensions of the decoded image. Before they are known, 0/0 gives NaN, which
        // makes isScaleChanged false.
        mImageAspectRatio = ssiv.sWidth.toFloat() / ssiv.sHeight
        mViewAspectRatio = mTargetWidth.toFloat() / mTargetHeight
        if (!isScaleChanged()) {
            return
        }
        // When the image is wider in proportion than the rectangle, the width grows and the left
        // edge moves back by half the growth, so the centre stays put. For example, a 100x100
        // rectangle with a 2:1 image becomes 200 wide, and left moves 50 to the left.
        if (mViewAspectRatio < mImageAspectRatio) {
            mTargetWidth = (mTargetHeight * mImageAspectRatio).safeRoundToInt()
            mTargetLeft = mTargetLeft - (mTargetWidth - (mWidths?.getOrNullSafe(position) ?: 0)) / 2
        } else {
            // Otherwise the height grows and the top moves up by half the growth. For example, a
            // 200x100 rectangle with a square image becomes 200 high, and top moves up 50. A
            // single long image from the container keeps its original top.
            mTargetHeight = (mTargetWidth / mImageAspectRatio).safeRoundToInt()
            if (isSingleLongImageFromContainer()) return
            mTargetTop = mTargetTop - (mTargetHeight - (mHeights?.getOrNullSafe(position) ?: 0)) / 2
        }
    }

    /**
     * roundToInt throws on NaN, so NaN maps to 0 here, for instance when the aspect ratio came
     * from an unloaded 0x0 image.
     */
    fun Float.safeRoundToInt(): Int = if (!this.isNaN()) this.roundToInt() else 0

    /**
     * Exit path for non-GIF images with a recorded rectangle, in up to two posted phases. The
     * reset phase shrinks the ssiv into the rectangle stretched to the image's aspect. The resize
     * phase, run only when the aspects differ, trims that back to the source view's real size.
     * Each phase finishes the activity when no further phase follows.
     */
    private fun startResizeTransition() {
        if (mIsAnimating) return
        val resizeRunnable = Runnable {
            val sceneRoot = mSceneRoot as ViewGroup
            val transitionSet = TransitionSet()
            transitionSet.addTransition(androidx.transition.ChangeBounds())
            transitionSet.addTransition(androidx.transition.ChangeTransform())
            // The single long image from the container skips ResizeTransition, so its crop step
            // only moves bounds.
            if (!isSingleLongImageFromContainer()) {
                transitionSet.addTransition(ResizeTransition())
            }
            transitionSet.setDuration(SHORT_DURATION)
            transitionSet.setInterpolator(DecelerateInterpolator())
            transitionSet.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    finish()
                    overridePendingTransition(0, 0)
                }
            })
            TransitionManager.beginDelayedTransition(sceneRoot, transitionSet)
            mCurrentImageView?.ssiv?.let { ssiv ->
                val params = ssiv.layoutParams
                // Only the side that updateLayoutForPage enlarged is restored: width and left
                // margin for wide images, height and top margin otherwise.
                if (mViewAspectRatio < mImageAspectRatio) {
                    params.width = mWidths?.getOrNullSafe(mViewPager.currentItem) ?: 0
                } else {
                    params.height = mHeights?.getOrNullSafe(mViewPager.currentItem) ?: 0
                }
                if (params is ViewGroup.MarginLayoutParams) {
                    if (mViewAspectRatio < mImageAspectRatio) {
                        params.leftMargin = mLeftOffsets?.getOrNullSafe(mViewPager.currentItem) ?: 0
                    } else {
                        params.topMargin = mTopOffsets?.getOrNullSafe(mViewPager.currentItem) ?: 0
                    }
                }
                // Assigning layout params after beginDelayedTransition lets the transition capture
                // the change and animate it.
                ssiv.layoutParams = params
            }
        }
        val resetRunnable = Runnable {
            val sceneRoot = mSceneRoot as ViewGroup
            val transitionSet = TransitionSet()
            transitionSet.addTransition(androidx.transition.ChangeBounds())
            transitionSet.addTransition(androidx.transition.ChangeTransform())
            transitionSet.addTransition(HeightTransition())
            transitionSet.setDuration(ANIMATION_DURATION)
            transitionSet.setInterpolator(DecelerateInterpolator())
            transitionSet.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    // Set when the transition actually starts, so a second back press or drag exit
                    // during it is ignored.
                    mIsAnimating = true
                }

                override fun onTransitionEnd(transition: Transition) {
                    if (isScaleChanged()) {
                        // Posting defers the crop phase until this transition has fully ended.
                        mSceneRoot?.post(resizeRunnable)
                    } else {
                        finish()
                        overridePendingTransition(0, 0)
                    }
                }
            })
            TransitionManager.beginDelayedTransition(sceneRoot, transitionSet)
            // The background fades on its own view animator, alongside the transition and over the
            // same duration.
            mBackgroundView.animate().setDuration(ANIMATION_DURATION).alpha(0f).start()
            mCurrentImageView?.let { imageView ->
                imageView.scaleX = 1f
                imageView.scaleY = 1f
                imageView.translationX = 0f
                imageView.translationY = 0f
            }
            mCurrentImageView?.ssiv?.let { ssiv ->
                val params = ssiv.layoutParams
                // Moves the ssiv into the aspect-adjusted target rectangle, in the scene root's
                // coordinates.
                params.width = mTargetWidth
                params.height = mTargetHeight
                if (params is ViewGroup.MarginLayoutParams) {
                    params.leftMargin = mTargetLeft
                    params.topMargin = mTargetTop
                }
                ssiv.layoutParams = params
            }
        }
        mSceneRoot?.post(resetRunnable)
        // On destroy, pending phases are removed and running transitions are ended, so no callback
        // touches the destroyed views.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this)
                    mIsAnimating = false
                    mSceneRoot?.removeCallbacks(resetRunnable)
                    if (isScaleChanged()) {
                        mSceneRoot?.removeCallbacks(resizeRunnable)
                    }
                    TransitionManager.endTransitions(mSceneRoot as ViewGroup)
                }
            }
        })
    }

    private fun updateScale(view: DraggableBigImageView, animation: ValueAnimator) {
        // Frames whose value is not a Float, is NaN, or is at least Float.MAX_VALUE (including
        // Infinity from a zero container width) are skipped, leaving the last valid scale.
        if (animation.animatedValue is Float &&
            !(animation.animatedValue as Float).isNaN() &&
            (animation.animatedValue as Float) < Float.MAX_VALUE) {
            view.scaleX = animation.animatedValue as Float
            view.scaleY = animation.animatedValue as Float
        }
    }

    private fun updateTranslationX(view: DraggableBigImageView, animation: ValueAnimator) {
        view.translationX = animation.animatedValue as Float
    }

    private fun updateTranslationY(view: DraggableBigImageView, animation: ValueAnimator) {
        view.translationY = animation.animatedValue as Float
    }

    private fun updateBackgroundAlpha(activity: ImageViewerActivity, animation: ValueAnimator) {
        activity.mBackgroundView.alpha = animation.animatedValue as Float
    }

    private fun updateViewAlpha(view: DraggableBigImageView, animation: ValueAnimator) {
        view.alpha = animation.animatedValue as Float
    }

    /**
     * Setting x or y changes translation so that the view's left or top plus translation equals
     * the animated value.
     */
    private fun updateImageX(activity: ImageViewerActivity, animation: ValueAnimator) {
        activity.mCurrentImageView?.x = animation.animatedValue as Float
    }

    private fun updateImageY(activity: ImageViewerActivity, animation: ValueAnimator) {
        activity.mCurrentImageView?.y = animation.animatedValue as Float
    }

    /**
     * Applies the same NaN and overflow filter as updateScale, one axis at a time, to
     * mCurrentImageView.
     */
    private fun updateScaleX(activity: ImageViewerActivity, animation: ValueAnimator) {
        if (animation.animatedValue is Float &&
            !(animation.animatedValue as Float).isNaN() &&
            (animation.animatedValue as Float) < Float.MAX_VALUE) {
            activity.mCurrentImageView?.scaleX = animation.animatedValue as Float
        }
    }

    private fun updateScaleY(activity: ImageViewerActivity, animation: ValueAnimator) {
        if (animation.animatedValue is Float &&
            !(animation.animatedValue as Float).isNaN() &&
            (animation.animatedValue as Float) < Float.MAX_VALUE) {
            activity.mCurrentImageView?.scaleY = animation.animatedValue as Float
        }
    }

    private fun fadeBackground(activity: ImageViewerActivity, animation: ValueAnimator) {
        activity.mBackgroundView.alpha = animation.animatedValue as Float
    }

    private fun updateViewPagerAlpha(activity: ImageViewerActivity, animation: ValueAnimator) {
        activity.mViewPager.alpha = animation.animatedValue as Float
    }

    /**
     * Back-press exit. The motion animators go from the full-screen pose to the source offset and
     * scale; the alpha animators fade the background and the pager.
     */
    private fun playExitAnimation(directExit: Boolean) {
        val xAnimator = ValueAnimator.ofFloat(0f, mTranslateX)
        val activity = this
        xAnimator.addUpdateListener { animation -> updateImageX(activity, animation) }

        val yAnimator = ValueAnimator.ofFloat(0f, mTranslateY)
        yAnimator.addUpdateListener { animation -> updateImageY(activity, animation) }

        val scaleY = ValueAnimator.ofFloat(1f, mScale)
        scaleY.addUpdateListener { animation -> updateScaleY(activity, animation) }

        val scaleX = ValueAnimator.ofFloat(1f, mWidthScale)
        scaleX.addUpdateListener { animation -> updateScaleX(activity, animation) }

        val alpha = ValueAnimator.ofFloat(1f, 0f)
        alpha.addUpdateListener { animation -> fadeBackground(activity, animation) }

        val alpha2 = ValueAnimator.ofFloat(1f, 0f)
        alpha2.addUpdateListener { animation -> updateViewPagerAlpha(activity, animation) }

        // The motion path needs enter/exit animation enabled and a page that cannot exit directly;
        // every other case fades the pager and the background together.
        if (mUseEnterExitAnimation && !directExit) {
            // Either URL containing ".gif" skips the transition path and uses the animator set;
            // anything else hands off to startResizeTransition, which finishes the activity
            // itself.
            if (!mCurrentUrl.contains(".gif") && !mUrlList!![mViewPager.currentItem].contains(".gif")) {
                startResizeTransition()
                return
            }
            AnimatorSet().apply {
                playTogether(xAnimator, yAnimator, scaleX, scaleY, alpha)
                duration = ANIMATION_DURATION
                // The counter mask hides as the exit starts. Each branch ends with finish and no
                // window animation, because the views already animated away.
                doOnStart { mIndicatorMask.visibility = View.GONE }
                doOnEnd {
                    removeAllListeners()
                    finish()
                    overridePendingTransition(0, 0)
                }
                start()
            }
        } else {
            AnimatorSet().apply {
                playTogether(alpha2, alpha)
                duration = ANIMATION_DURATION
                doOnStart { mIndicatorMask.visibility = View.GONE }
                doOnEnd {
                    removeAllListeners()
                    finish()
                    overridePendingTransition(0, 0)
                }
                start()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_viewimage
    }

    override fun onCreate(savedBundle: Bundle?) {
        // The base class provides contentView from getLayoutId, which the binding wraps here.
        super.onCreate(savedBundle)
        mBinding = ActivityViewimageBinding.bind(contentView)
        mViewPager = mBinding.imageDetailPage
        mProgressHint = mBinding.imageDetailProgress
        mIndicatorMask = mBinding.imageMask
        mIndicatorTv = mBinding.imageIndicatorTv
        mBackgroundView = mBinding.backgroundView
        mSavePicBtn = mBinding.btnSavePic
        mArticleDetailBtn = mBinding.btnArticleDetail
        mViewedImages = HashSet()
        mImageInfoMap = HashMap()
        mImageCache = Fresco.getImagePipeline()
        var extras = savedBundle
        // A restored position is read first. The intent's "current" value replaces it whenever
        // extras exist and base64 mode is off.
        mCurrentItem = extras?.getInt("currentItem", 0) ?: 0
        extras = intent.extras
        if (extras != null) {
            // Base64 mode shows exactly one page, whose data must already be stored in
            // sBase64Image before launch; onDestroy clears it.
            if (extras.getBoolean("base64")) {
                mIsBase64 = true
                mUrlList = ArrayList()
                mUrlList!!.add(sBase64Image)
            } else {
                mUrlList = extras.getStringArrayList("urls")
                if (mUrlList == null) {
                    mUrlList = ArrayList()
                }
                mCurrentItem = extras.getInt("current", 0)
            }
            mShowSave = extras.getBoolean(EXTRA_SHOW_SAVE)
            mSaveText = extras.getString(EXTRA_SAVE_TEXT, "")
            mSensorsEvent = extras.getParcelable(EXTRA_SAVE_SENSORS_EVENT)
            mUseEnterExitAnimation = extras.getBoolean(EXTRA_USE_ENTER_EXIT_ANIMATION)
            mAnswerEntity = extras.getParcelable(AnswerEntity::class.java.name)
            // These lists exist only when the launcher passed source views, which is also when
            // EXTRA_USE_ENTER_EXIT_ANIMATION is true.
            mLeftOffsets = extras.getIntegerArrayList(EXTRA_LEFT)
            mTopOffsets = extras.getIntegerArrayList(EXTRA_TOP)
            mHeights = extras.getIntegerArrayList(EXTRA_HEIGHT)
            mWidths = extras.getIntegerArrayList(EXTRA_WIDTH)
            mIsFromImageContainerView = extras.getBoolean(EXTRA_IS_FROM_IMAGE_CONTAINER_VIEW)
        }
        // With nothing to show, the viewer shows a toast and closes before setting up any views.
        if (mUrlList == null || mUrlList!!.isEmpty()) {
            "无法查看大图".toast()
            finish()
            return
        }
        mSavePicBtn.visibleIf(mShowSave)
        if (mSaveText.isNotEmpty()) {
            mBinding.btnSavePic.text = mSaveText
        }
        mArticleDetailBtn.visibleIf(mAnswerEntity != null)
        // The page counter is hidden for a single image.
        mIndicatorMask.goneIf(mUrlList?.size == 1)
        mIndicatorTv.text = String.format("%d/%d", mCurrentItem + 1, mUrlList!!.size)
        val screenWidth = ScreenUtil.getScreenWidth()
        // The screen width, doubled on Wi-Fi.
        mPageWidth = if (NetworkUtils2.isWifi(this)) screenWidth * 2 else screenWidth
        mAdapter = ImageDetailAdapter()
        mViewPager.adapter = mAdapter
        mViewPager.currentItem = mCurrentItem
        mViewPager.addOnPageChangeListener(this)
        // Tapping the size hint loads the listed URL into the current page. The page is found by
        // the position tag the adapter sets.
        mProgressHint.setOnClickListener {
            val currentItem = mViewPager.currentItem
            val pageView = mViewPager.findViewWithTag<View>(currentItem)
            if (pageView != null) {
                val imageView = (pageView as RelativeLayout).findViewById<BigImageView>(R.id.viewimage_iv_show)
                imageView.showImage(Uri.parse(mUrlList!![currentItem]))
                imageView.setImageLoaderCallback(object : ImageLoader.Callback {
                    override fun onCacheHit(imageType: Int, image: File?) {}

                    override fun onCacheMiss(imageType: Int, image: File?) {}

                    override fun onStart() {}

                    override fun onProgress(progress: Int) {
                        runOnUiThread {
                            // Progress and success only touch the hint while the user is still on
                            // the page that started the load.
                            if (currentItem == mViewPager.currentItem) {
                                mProgressHint.text = "$progress%"
                            }
                        }
                    }

                    override fun onFinish() {}

                    override fun onSuccess(image: File?) {
                        if (currentItem == mViewPager.currentItem) {
                            mProgressHint.visibility = View.GONE
                        }
                    }

                    override fun onFail(error: Exception?) {}
                })
            }
        }
        mSavePicBtn.setOnClickListener {
            // An analytics event passed by the launcher is tracked before the permission request.
            mSensorsEvent?.let { event -> SensorsHelper.track(event.eventName, JSONObject(event.paramsJson)) }
            StoragePermissionHelper.requestStoragePermission(this) { granted ->
                if (granted) {
                    mViewPager.findViewWithTag<View>(mViewPager.currentItem)
                        ?.findViewById<BigImageView>(R.id.viewimage_iv_show)
                        ?.saveImageIntoGallery()
                }
            }
        }
        mArticleDetailBtn.setOnClickListener {
            // Uses the answer's communityId when it is non-empty, otherwise its bbs id, then opens
            // the article and closes the viewer.
            val communityId = if (!mAnswerEntity?.communityId.isNullOrEmpty()) {
                mAnswerEntity?.communityId ?: ""
            } else {
                mAnswerEntity?.bbs?.id ?: ""
            }
            val community = CommunityEntity(communityId, mAnswerEntity?.communityName ?: "")
            val articleId = mAnswerEntity?.id ?: ""
            startActivity(ArticleDetailActivity.createIntent(this, community, articleId, entrance, ""))
            finish()
        }
        initImageLocation()
        ScreenUtil.setTransparentStatusBar(this)
    }

    fun initImageLocation() {
        // The listener removes itself on the first layout pass, when the image view has real size
        // and screen position, so the geometry below is computed exactly once.
        mViewPager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mViewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                mTargetLeft = mLeftOffsets?.getOrNullSafe(mCurrentItem) ?: 0
                mTargetTop = mTopOffsets?.getOrNullSafe(mCurrentItem) ?: 0
                mTargetHeight = mHeights?.getOrNullSafe(mCurrentItem) ?: 0
                mTargetWidth = mWidths?.getOrNullSafe(mCurrentItem) ?: 0
                mCenterX = mTargetLeft + mTargetWidth / 2
                mCenterY = mTargetTop + mTargetHeight / 2
                mAspectRatio = mTargetHeight.toFloat() / mTargetWidth
                val location = IntArray(2)
                mCurrentImageView?.getLocationOnScreen(location)
                mContainerHeight = mCurrentImageView?.height?.toFloat() ?: 0f
                mContainerWidth = mCurrentImageView?.width?.toFloat() ?: 0f
                // Scale is target width over container width. For example, a 270 px source in a
                // 1080 px view gives 0.25. When both are zero, the scale becomes 1; when only the
                // container is zero, the result is Infinity, which the check below rejects.
                mWidthScale = if (mTargetWidth == 0 && mContainerWidth == 0f) 1f else mTargetWidth / mContainerWidth
                mScale = mWidthScale
                mScreenCenterX = (location[0] + mContainerWidth / 2)
                mScreenCenterY = (location[1] + mContainerHeight / 2)
                // Translation is source centre minus view centre. For example, a source centre of
                // (200, 400) and a view centre of (540, 960) give (-340, -560).
                mTranslateX = (mCenterX - mScreenCenterX)
                mTranslateY = (mCenterY - mScreenCenterY)
                if (mUseEnterExitAnimation) {
                    // Pre-places the image on its source rectangle before the first frame, so the
                    // enter animation starts there.
                    mCurrentImageView?.translationX = mTranslateX
                    mCurrentImageView?.translationY = mTranslateY
                    if (!mWidthScale.isNaN() && mWidthScale < Float.MAX_VALUE) {
                        mCurrentImageView?.scaleX = mWidthScale
                        mCurrentImageView?.scaleY = mScale
                    }
                }
                startEnterAnimation()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Base64 data lives in a static field, so it is cleared here to release it once the viewer
        // is gone.
        if (mIsBase64) {
            mUrlList?.clear()
            sBase64Image = ""
        }
        // Drops the page references used as transition scene roots.
        mPageViews.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back as "currentItem" in onCreate.
        outState.putInt("currentItem", mViewPager.currentItem)
    }

    fun loadImageOf(thumbnailUrl: String, imageUrl: String?, view: BigImageView) {
        // Nothing is loaded for an empty thumbnail, so the page stays blank.
        if (TextUtils.isEmpty(thumbnailUrl)) return
        // A PNG data URI is decoded off the main thread: the part after the first comma becomes a
        // bitmap set directly on the ssiv. Bytes that fail to decode leave the page empty.
        if (thumbnailUrl.startsWith("data:image/png;base64")) {
            runOnIoThread {
                val bytes = Base64.decode(thumbnailUrl.substringAfter(","), Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                if (bitmap != null) {
                    runOnUiThread { view.ssiv?.setImage(ImageSource.bitmap(bitmap)) }
                }
            }
        } else {
            // Any other source goes through BigImageView, which shows the thumbnail fit-centred
            // and then the full image.
            view.setImageViewFactory(ImageViewFactory())
            view.setThumbnailScaleType(ImageView.ScaleType.FIT_CENTER)
            view.showImage(Uri.parse(thumbnailUrl), Uri.parse(imageUrl))
        }
    }

    /**
     * Requests the image info of a page whose loaded copy differs from the listed url; the info is
     * kept only when wider than minWidth.
     */
    fun fetchImageSizeOf(position: Int, minWidth: Int) {
        val url = mUrlList!![position]
        // The suffix comes from app settings, with a fixed query as fallback, and asks the image
        // host for the image's metadata.
        val infoSuffix = ApiConfig.getSettings()?.image?.oss?.info ?: "?x-oss-process=image/info"
        RetrofitManager.getInstance().api.getImageInfoByUrl(url + infoSuffix)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ImageInfoCallback(minWidth, this, url, position))
    }

    /**
     * Stores the returned info under the listed URL. If the page is still both the requested and
     * the visible one, it replays a settled scroll so the size hint can appear.
     */
    private fun loadImageInfo(position: Int, currentPosition: Int) {
        val url = mUrlList!![position]
        val infoSuffix = ApiConfig.getSettings()?.image?.oss?.info ?: "?x-oss-process=image/info"
        RetrofitManager.getInstance().api.getImageInfoByUrl(url + infoSuffix)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { imageInfo: ImageInfoEntity ->
                mImageInfoMap?.put(url, imageInfo)
                if (position == currentPosition && position == mViewPager.currentItem) {
                    onPageScrolled(position, 0f, 0)
                }
            }
    }

    /**
     * The animated float serves only as a per-frame tick. On each frame, the first image view in
     * the scene root is reset to minimum scale, centred on its source image, so the image stays
     * fitted while its bounds shrink.
     */
    private inner class HeightTransition : Transition() {
        override fun captureStartValues(transitionValues: TransitionValues) {
            captureWidthAndHeight(transitionValues)
        }

        override fun captureEndValues(transitionValues: TransitionValues) {
            captureWidthAndHeight(transitionValues)
        }

        override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
            // Heights come from the values captured for every view in the scene; a view missing at
            // either end counts as 0.
            val startHeight = startValues?.values?.get("height") as Int? ?: 0
            val endHeight = endValues?.values?.get("height") as Int? ?: 0
            val animator = ObjectAnimator.ofFloat(startHeight.toFloat(), endHeight.toFloat())
            animator.addUpdateListener {
                val imageView = sceneRoot.findViewById<BigImageView>(R.id.viewimage_iv_show)
                imageView?.ssiv?.let { ssiv ->
                    ssiv.setScaleAndCenter(
                        ssiv.minScale,
                        PointF(
                            ssiv.sWidth / 2f,
                            ssiv.sHeight / 2f
                        )
                    )
                }
            }
            return animator
        }

        private fun captureWidthAndHeight(transitionValues: TransitionValues) {
            transitionValues.values["width"] = transitionValues.view.width
            transitionValues.values["height"] = transitionValues.view.height
        }
    }

    /**
     * Animates along width when the image is wider in proportion than the rectangle, otherwise
     * along height, matching the side restored in startResizeTransition.
     */
    private inner class ResizeTransition : Transition() {
        override fun captureStartValues(transitionValues: TransitionValues) {
            captureWidthAndHeight(transitionValues)
        }

        override fun captureEndValues(transitionValues: TransitionValues) {
            captureWidthAndHeight(transitionValues)
        }

        override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
            val startWidth = startValues?.values?.get("width") as Int? ?: 0
            val endWidth = endValues?.values?.get("width") as Int? ?: 0
            val startHeight = startValues?.values?.get("height") as Int? ?: 0
            val endHeight = endValues?.values?.get("height") as Int? ?: 0
            val animator = ObjectAnimator.ofFloat(
                if (mViewAspectRatio < mImageAspectRatio) startWidth.toFloat() else startHeight.toFloat(),
                if (mViewAspectRatio < mImageAspectRatio) endWidth.toFloat() else endHeight.toFloat()
            )
            animator.addUpdateListener {
                val imageView = sceneRoot.findViewById<BigImageView>(R.id.viewimage_iv_show)
                imageView?.ssiv?.let { ssiv ->
                    ssiv.maxScale = ssiv.scale
                    ssiv.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                    ssiv.resetScaleAndCenter()
                }
            }
            return animator
        }

        private fun captureWidthAndHeight(transitionValues: TransitionValues) {
            transitionValues.values["width"] = transitionValues.view.width
            transitionValues.values["height"] = transitionValues.view.height
        }
    }

    // 进入动画
    private fun startEnterAnimation() {
        // Starts from the absolute position set in initImageLocation and moves to 0, with scale
        // going back to 1.
        val xAnimator = ValueAnimator.ofFloat(mCurrentImageView!!.x, 0f)
        val activity = this
        xAnimator.addUpdateListener { animation -> updateImageX(activity, animation) }

        val yAnimator = ValueAnimator.ofFloat(mCurrentImageView!!.y, 0f)
        yAnimator.addUpdateListener { animation -> updateImageY(activity, animation) }

        val scaleY = ValueAnimator.ofFloat(mScale, 1f)
        scaleY.addUpdateListener { animation -> updateScaleY(activity, animation) }

        val scaleX = ValueAnimator.ofFloat(mWidthScale, 1f)
        scaleX.addUpdateListener { animation -> updateScaleX(activity, animation) }

        val alpha = ValueAnimator.ofFloat(0f, 1f)
        alpha.addUpdateListener { animation -> fadeBackground(activity, animation) }

        AnimatorSet().apply {
            // Without a recorded rectangle, only the background fades in.
            if (mUseEnterExitAnimation) {
                playTogether(xAnimator, yAnimator, scaleX, scaleY, alpha)
            } else {
                playTogether(alpha)
            }
            duration = ANIMATION_DURATION
            doOnStart { mIndicatorMask.visibility = View.GONE }
            doOnEnd {
                // The mask reappears after entry when there are several pages or an answer,
                // matching the drag-restore rule.
                if (mUrlList?.size != 1 || mAnswerEntity != null) {
                    mIndicatorMask.visibility = View.VISIBLE
                }
            }
            start()
        }
    }

    /**
     * Drag-release exit that moves the view from its dragged pose onto the source rectangle.
     * Scaling runs around the view centre, so the translation makes up for the shrink.
     */
    fun animateExitToItem(view: DraggableBigImageView, scale: Float, shouldStartResizeTransition: Boolean) {
        val targetScale = mTargetWidth.toFloat() / mContainerWidth
        val translationX = mTargetLeft.toFloat()
        val scaleFactor = 1 - targetScale
        // Vertical offset so the scaled view is centred on the target height. For example, with a
        // 1080x1920 container and a 270x270 target at (100, 500), the scale is 0.25, x becomes
        // -305, heightOffset is 1650 and y becomes -325. The scaled view then spans 480 px centred
        // at 635, the target's centre.
        val heightOffset = scaleFactor * mContainerHeight + (mContainerHeight * targetScale - mTargetHeight)
        val scaledTop = mTargetTop - heightOffset / 2

        val animatorSet = AnimatorSet()
        val scaleAnimator = ValueAnimator.ofFloat(scale, targetScale)
        scaleAnimator.addUpdateListener { animation -> updateScale(view, animation) }

        val translationXAnimator = ValueAnimator.ofFloat(view.x, translationX - mContainerWidth * scaleFactor / 2)
        translationXAnimator.addUpdateListener { animation -> updateTranslationX(view, animation) }

        val translationYAnimator = ValueAnimator.ofFloat(view.y, scaledTop)
        translationYAnimator.addUpdateListener { animation -> updateTranslationY(view, animation) }

        val backgroundAlphaAnimator = ValueAnimator.ofFloat(mBackgroundView.alpha, 0f)
        backgroundAlphaAnimator.addUpdateListener { animation -> updateBackgroundAlpha(this, animation) }

        val viewAlphaAnimator = ValueAnimator.ofFloat(1f, 0f)
        viewAlphaAnimator.addUpdateListener { animation -> updateViewAlpha(view, animation) }

        // onExit passes canExitDirectly() as the flag; when it is true, or animation is off, the
        // view and background only fade.
        if (mUseEnterExitAnimation && !shouldStartResizeTransition) {
            // Non-GIF pages use the same two-phase transition as the back press, which finishes
            // the activity on its own.
            if (!mCurrentUrl.contains(".gif") && !mUrlList!![mViewPager.currentItem].contains(".gif")) {
                startResizeTransition()
                return
            }
            animatorSet.apply {
                playTogether(scaleAnimator, translationXAnimator, translationYAnimator, backgroundAlphaAnimator)
                doOnEnd {
                    removeAllListeners()
                    finish()
                    overridePendingTransition(0, 0)
                }
                interpolator = DecelerateInterpolator()
                duration = ANIMATION_DURATION
                start()
            }
        } else {
            animatorSet.apply {
                playTogether(backgroundAlphaAnimator, viewAlphaAnimator)
                doOnEnd {
                    removeAllListeners()
                    finish()
                    overridePendingTransition(0, 0)
                }
                interpolator = DecelerateInterpolator()
                duration = ANIMATION_DURATION
                start()
            }
        }
    }

    /**
     * Builds one page per URL and wires its drag-to-exit, loading, info fetch and long-press save.
     */
    inner class ImageDetailAdapter : PagerAdapter() {
        @SuppressLint("MissingPermission")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val url = mUrlList!![position]
            // The thumbnail URL comes from ImageUtils when it returns one, else the raw URL. The
            // full URL gets the configured processing suffix only for "ghzs" URLs without one.
            // Base64 entries are used as given.
            var thumbnailUrl = if (!mIsBase64) ImageUtils.buildImageUrl(url, null) ?: url else url
            var imageUrl: String? = if (!mIsBase64 && url.contains("ghzs") && !url.contains("x-oss-process")) {
                url + ApiConfig.getSettings()?.image?.oss?.process
            } else {
                url
            }
            val request = ImageRequest.fromUri(thumbnailUrl)
            val cached = mImageCache!!.isInBitmapMemoryCache(request)
            // Cache checks use the thumbnail URL and decide below whether a reduced load is used.
            val disk = request != null && mImageCache!!.isInDiskCacheSync(request)
            val view = View.inflate(container.context, R.layout.viewimage_normal_item, null) as Gh_RelativeLayout
            val imageView = view.findViewById<DraggableBigImageView>(R.id.viewimage_iv_show)
            if (mUseEnterExitAnimation) {
                mPageViews.put(position, view)
            }
            // Only the first instantiated page becomes the current image view here; later changes
            // go through updatePageLayout.
            if (mCurrentImageView == null) {
                mCurrentImageView = imageView
            }
            imageView.setDragListener(object : DragListener {
                override fun onRestore(scale: Float) {
                    mBackgroundView.alpha = 1f
                    if (mUrlList?.size != 1 || mAnswerEntity != null) {
                        mIndicatorMask.visibility = View.VISIBLE
                    }
                }

                override fun onDrag(fraction: Float) {
                    // The background fades with drag distance: a fraction of 0.3 leaves alpha at
                    // 0.7.
                    mBackgroundView.alpha = 1 - fraction
                }

                override fun onExit(scale: Float) {
                    updatePageLayout(mViewPager.currentItem)
                    // Refreshes the rectangle for the visible page before animating, since the
                    // user may have paged since opening.
                    animateExitToItem(imageView, scale, canExitDirectly())
                }
            })
            // On a non-Wi-Fi network with nothing cached and no GIF, both the thumbnail and the
            // full image become the width-limited URL, so only one reduced image loads.
            if (!cached && !disk && !NetworkUtils2.isWifi(this@ImageViewerActivity) && !thumbnailUrl.contains(".gif")) {
                imageUrl = ImageUtils.buildImageUrl(thumbnailUrl, mPageWidth)
                thumbnailUrl = imageUrl ?: ""
            }
            val finalImageUrl = imageUrl
            mCurrentUrl = finalImageUrl ?: ""
            imageView.setImageLoaderCallback(object : ImageLoader.Callback {
                override fun onCacheHit(imageType: Int, image: File?) {}

                override fun onCacheMiss(imageType: Int, image: File?) {}

                override fun onStart() {}

                override fun onProgress(progress: Int) {}

                override fun onFinish() {}

                override fun onSuccess(image: File?) {
                    // Once the full image loads, image info is fetched only for the visible page
                    // and never in base64 mode.
                    if (!mIsBase64 && finalImageUrl != null && position == mViewPager.currentItem) {
                        loadImageInfo(position, mViewPager.currentItem)
                    }
                }

                override fun onFail(error: Exception?) {}
            })
            loadImageOf(thumbnailUrl, finalImageUrl, imageView)
            imageView.setOnLongClickListener {
                // A long press during a drag is consumed without opening the dialog.
                if (imageView.isDragging) {
                    return@setOnLongClickListener true
                }
                val dialog = Dialog(this@ImageViewerActivity)
                val layout = LinearLayout(this@ImageViewerActivity)
                layout.orientation = LinearLayout.VERTICAL
                layout.setBackgroundColor(Color.WHITE)
                val textView = TextView(this@ImageViewerActivity)
                textView.setPadding(
                    ScreenUtil.dpToPx(this@ImageViewerActivity, 20f),
                    ScreenUtil.dpToPx(this@ImageViewerActivity, 12f),
                    0,
                    ScreenUtil.dpToPx(this@ImageViewerActivity, 12f)
                )
                textView.setText(R.string.save_pic)
                textView.textSize = 17f
                textView.setTextColor(ContextCompat.getColor(this@ImageViewerActivity.applicationContext, R.color.title))
                textView.setBackgroundResource(R.drawable.textview_white_style)
                // The single "save" row spans nine tenths of the screen width.
                val params = LinearLayout.LayoutParams(resources.displayMetrics.widthPixels * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT)
                textView.layoutParams = params
                layout.addView(textView)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(layout)
                if (!this@ImageViewerActivity.isFinishing) {
                    dialog.show()
                }
                // Tapping the row requests storage permission, saves only if granted, and closes
                // the dialog immediately either way.
                textView.setOnClickListener {
                    StoragePermissionHelper.requestStoragePermission(this@ImageViewerActivity) { granted ->
                        if (granted) imageView.saveImageIntoGallery()
                    }
                    dialog.cancel()
                }
                true
            }
            // The position tag lets the hint and save buttons find this page with findViewWithTag.
            view.tag = position
            container.addView(view)
            return view
        }

        override fun getCount(): Int {
            return mUrlList?.size ?: 0
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page view itself, so identity is the match.
            return view === obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    companion object {
        @JvmField
        var sBase64Image = ""

        const val REQUEST_CODE_VIEW_IMAGE = 0x399
        const val EXTRA_VIEWED_IMAGE = "viewed_image"
        const val EXTRA_BASE64 = "base64"
        const val EXTRA_SHOW_SAVE = "showSave"
        const val EXTRA_SAVE_TEXT = "saveText"
        const val EXTRA_USE_ENTER_EXIT_ANIMATION = "use_enter_and_exit_animation"
        const val EXTRA_IS_FROM_IMAGE_CONTAINER_VIEW = "is_from_image_container_view"
        const val EXTRA_SAVE_SENSORS_EVENT = "save_sensors_event"
        const val EXTRA_LEFT = "left"
        const val EXTRA_TOP = "top"
        const val EXTRA_HEIGHT = "height"
        const val EXTRA_WIDTH = "width"
        /**
         * Durations in milliseconds: the main enter, exit and shrink animations, and the trailing
         * crop step.
         */
        const val ANIMATION_DURATION = 350L
        const val SHORT_DURATION = 100L
        /**
         * Aspect-ratio tolerance used by isScaleChanged.
         */
        const val SCALE_EPSILON = 0.01f

        @JvmStatic
        fun newSingleBase64Intent(context: Context?, showSingleBase64Image: Boolean): Intent {
            val intent = Intent(context, ImageViewerActivity::class.java)
            intent.putExtra(EXTRA_BASE64, showSingleBase64Image)
            return intent
        }

        /** 快速查看大图页面  */
        @JvmStatic
        fun newIntent(context: Context, list: ArrayList<String>,
                      position: Int = 0, entrance: String?): Intent {
            // No source views, so no enter/exit animation and no save button.
            return newIntentWithOptions(context, list, position, null,
                    entrance, false)
        }

        @JvmStatic
        fun newIntentWithAnswer(context: Context, list: ArrayList<String>,
                                position: Int = 0, originalViewList: List<View>? = null,
                                answerEntity: AnswerEntity? = null, entrance: String?,
                                isFromICV: Boolean = false): Intent {
            // A non-null answer shows the article button; isFromICV sets the image-container flag.
            return newIntentWithOptions(context, list, position, originalViewList, entrance,
                    false, answerEntity, isFromICV)
        }

        @JvmStatic
        fun newIntentWithViews(context: Context, list: ArrayList<String>,
                               position: Int = 0, originalViewList: List<View>? = null, entrance: String?): Intent {
            return newIntentWithOptions(context, list, position, originalViewList, entrance,
                    false)
        }

        @JvmStatic
        fun newIntentWithOptions(context: Context, list: ArrayList<String>, position: Int = 0,
                                 originalViewList: List<View>? = null, entrance: String?, isShowSaveBtn: Boolean,
                                 answerEntity: AnswerEntity? = null, isFromICV: Boolean = false,
                                 saveBtnText: String? = null, saveSensorsEvent: SensorsEvent? = null): Intent {
            // "urls" and "current" are the keys onCreate reads for the list and the start
            // position.
            val intent = Intent(context, ImageViewerActivity::class.java)
            intent.putExtra("urls", list)
            intent.putExtra("current", position)
            intent.putExtra(EXTRA_SHOW_SAVE, isShowSaveBtn)
            intent.putExtra(AnswerEntity::class.java.name, answerEntity)
            intent.putExtra("entrance", entrance)
            intent.putExtra(EXTRA_IS_FROM_IMAGE_CONTAINER_VIEW, isFromICV)
            if (saveBtnText != null) {
                intent.putExtra(EXTRA_SAVE_TEXT, saveBtnText)
            }
            if (saveSensorsEvent != null) {
                intent.putExtra(EXTRA_SAVE_SENSORS_EVENT, saveSensorsEvent)
            }
            // Records each source view's screen position and size in list order, so index i
            // matches URL i. Passing these lists is what turns on enter/exit animation.
            if (originalViewList != null) {
                val lefts = ArrayList<Int>()
                val tops = ArrayList<Int>()
                val heights = ArrayList<Int>()
                val widths = ArrayList<Int>()
                for (originalView in originalViewList) {
                    val location = IntArray(2)
                    originalView.getLocationOnScreen(location)
                    lefts.add(location[0])
                    tops.add(location[1])
                    heights.add(originalView.height)
                    widths.add(originalView.width)
                }
                intent.putExtra(EXTRA_LEFT, lefts)
                intent.putExtra(EXTRA_TOP, tops)
                intent.putExtra(EXTRA_HEIGHT, heights)
                intent.putExtra(EXTRA_WIDTH, widths)
                intent.putExtra(EXTRA_USE_ENTER_EXIT_ANIMATION, true)
            }
            if (context is Activity) {
                // Called on the launching activity while building the Intent.
                context.overridePendingTransition(0, 0)
            }
            return intent
        }

        /**
         * 保存按钮带监测
         */
        @JvmStatic
        fun newIntentForUrl(
            context: Context,
            url: String,
            isShowSaveBtn: Boolean,
            saveBtnText: String? = null,
            entrance: String? = null,
            saveSensorsEvent: SensorsEvent? = null
        ): Intent {
            // Opens a single URL at position 0 without source views, passing the save label and
            // analytics event through.
            return newIntentWithOptions(
                context, arrayListOf(url), 0, null, entrance,
                    isShowSaveBtn, saveBtnText = saveBtnText, saveSensorsEvent = saveSensorsEvent)
        }
    }
}
