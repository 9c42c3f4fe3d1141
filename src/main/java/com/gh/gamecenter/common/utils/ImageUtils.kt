/*
 * Builds sized image URLs from values served by the config provider found through ARouter, and
 * loads them into Fresco SimpleDraweeViews; it also has helpers for bitmaps, prefetching, saving
 * to the gallery and video snapshots. A load starts in loadImageAsync, which works out a target
 * width on a single-thread executor and picks a decorated URL through buildFinalUrl. It then moves
 * to the UI thread, where loadControllerWithLifecycle builds the controller. Decorated http URLs
 * are kept in a bounded set, which is changed only on that executor and later reused as low-res
 * requests or looked up by findCachedUrl. View tags carry the target width, the retained and
 * flagged markers, and the lifecycle observer that starts and stops animated images.
 */
package com.gh.gamecenter.common.utils

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import app.config.AppHolder
import base.R
import callback.PairCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.listener.BaseRequestListener
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.imagepipeline.request.Postprocessor
import com.gh.gamecenter.core.provider.IConfigProvider
import com.squareup.picasso.LruCache
import com.squareup.picasso.Picasso
import app.analytics.BitmapUtils
import app.analytics.BoundedLinkedSet
import app.analytics.ImageLoader
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.config.runOnUiThread
import app.util2.CropToRatioTransformation
import app.util2.Md5Util
import app.util2.ToastUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import androidx.fragment.R as FragmentR

object ImageUtils {

    private const val TAG = "ImageUtils"

    /**
     * 10 * 1024 * 1024 = 10485760 bytes, returned by getDefaultCacheSize when the provider is
     * missing or returns null.
     */
    private const val DEFAULT_CACHE_SIZE = 10 * 1024 * 1024L

    /**
     * One-way switch set only by enableForcePngFormat. Once it is true, buildImageUrlWithConfig
     * swaps "webp" for "png" in both suffixes, buildFinalUrl skips the fixed-tier resize path, and
     * loadImageAsync builds the URL off the UI thread.
     */
    private var forcePngFormat = false


    /**
     * Resolves to the provider's getLanguage() string, or "" when the provider or the value is
     * missing.
     */
    val imageHost: String
        @JvmStatic
        get() = (ARouter.getInstance().build("/services/config")
            .navigation() as? IConfigProvider)?.getLanguage().orEmpty()

    /**
     * For example, a config key K and width 300 give "K,w_300", and a null width gives "K,w_0". A
     * missing key gives "" and not a partial suffix.
     */
    @JvmStatic
    fun getResizeSuffix(width: Int?): String {
        val config = (ARouter.getInstance().build("/services/config")
            .navigation() as? IConfigProvider)?.getLastConfigKey()
        return if (config != null) {
            return "$config,w_${width ?: 0}"
        } else ""
    }


    /**
     * Both provider values must be non-null, and the width is placed between them. For example,
     * with values A and B and width 200 the result is "A,w_200B". If either value is missing the
     * result is "".
     */
    @JvmStatic
    fun getVideoSuffix(width: Int?): String {
        val config = ARouter.getInstance().build("/services/config")
            .navigation() as? IConfigProvider
        val viceServer = config?.getOperator()
        val viceServer2 = config?.getPrivacyUrl()
        return if (viceServer != null && viceServer2 != null) {
            "$viceServer,w_${width ?: 0}$viceServer2"
        } else ""
    }


    @JvmStatic
    fun hasDraweeHierarchy() = try {
        val hierarchyField = SimpleDraweeView::class.java.getDeclaredField("h")
        hierarchyField.isAccessible = true
        val hierarchy = hierarchyField.get(SimpleDraweeView::class.java)
        hierarchy != null
    } catch (e: Exception) {
        false
    }

    /**
     * Appends a width-specific suffix when a positive width is given, or the generic suffix when
     * the width is 0 or null. For example, a key K and width 300 give url + "K,w_300". The generic
     * suffix uses getWebViewUrl, then getLanguage, then "". A null URL, a URL already containing
     * "s-process", or a null key returns the input unchanged.
     */
    @JvmStatic
    fun buildImageUrlWithConfig(
        imageUrl: String?,
        width: Int?,
        loadAsAnimatedImage: Boolean = true
    ): String? {
        val config = ARouter.getInstance().build("/services/config")
            .navigation() as? IConfigProvider
        var lastConfigKey = config?.getLastConfigKey()
        var language = config?.getWebViewUrl() ?: (config?.getLanguage() ?: "")
        // The png swap runs before the early returns, so it applies to both the generic suffix and
        // the width suffix.
        if (forcePngFormat || !loadAsAnimatedImage) {
            language = language.replace("webp", "png")
            lastConfigKey = lastConfigKey?.replace("webp", "png")
        }
        if (imageUrl == null || imageUrl.contains("s-process")) {
            return imageUrl
        }
        if (lastConfigKey == null) {
            return imageUrl
        }
        return if (width == 0 || width == null || TextUtils.isEmpty(lastConfigKey)) {
            "$imageUrl$language"
        } else "$imageUrl$lastConfigKey,w_${width}"
    }

    /**
     * Runs on the UI thread. It detaches any observer left by the previous load of this view, then
     * builds a Fresco controller whose listener re-attaches animation control to the page
     * lifecycle.
     */
    private fun loadControllerWithLifecycle(
        view: SimpleDraweeView?,
        url: String,
        lowUrl: String,
        processor: Postprocessor?,
        needAuto: Boolean,
        controllerListener: BaseControllerListener<ImageInfo>? = null
    ) {
        val oldObserver = view?.getTag(R.id.view_lifecycle_observer) as? LifecycleObserver
        var lifecycle: Lifecycle? = null
        // The parent fragment is looked up only when an old observer exists. The lifecycle found
        // here is handed to the new listener, which saves a second lookup.
        if (oldObserver != null) {
            try {
                lifecycle = view?.findParentFragment()?.viewLifecycleOwner?.lifecycle
            } catch (e: Exception) {
            }
        }
        if (oldObserver != null) {
            lifecycle?.removeObserver(oldObserver)
            view?.setTag(R.id.view_lifecycle_observer, null)
        }

        val controllerListener = getFinalControllerListener(view, controllerListener, lifecycle)

        val requestBuilder = ImageRequestBuilder.newBuilderWithSource(url.toUri())
        // needAuto comes from the flagged-load tag, so flagged loads skip Fresco's disk cache.
        if (needAuto) {
            requestBuilder.disableDiskCache()
        }
        requestBuilder.setPostprocessor(processor)
        val request: ImageRequest = requestBuilder.build()

        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(request)
            .setControllerListener(controllerListener)

        // A previously decorated URL is shown as the low-res image first, but only when it differs
        // from the target. It is also skipped when the view was last given this same URL, so a
        // reload does not flash the smaller version.
        if (lowUrl.isNotEmpty() && lowUrl != url && url != view?.getTag(R.id.image_url)) {
            val lowRequest = ImageRequestBuilder.newBuilderWithSource(lowUrl.toUri())
                .setPostprocessor(processor)
                .build()
            controller.setLowResImageRequest(lowRequest)
        }
        controller.setAutoPlayAnimations(true)
        val draweeController = controller.build()
        view?.controller = draweeController
        // Remembers the last URL set, which the low-res check above compares against on the next
        // load.
        view?.setTag(R.id.image_url, url)
    }

    @JvmStatic
    fun clearAllCaches() {
        // Picasso's memory cache is cleared at once. The URL set is cleared on the executor, so
        // the clear is ordered after any adds already queued there.
        imagePipeline.clear()
        executor.execute {
            cachedUrls.clear()
        }
    }

    @JvmStatic
    fun enableForcePngFormat() {
        forcePngFormat = true
    }


    /**
     * 设置占位图并更新图片
     */
    @JvmStatic
    fun setPlaceholderAndLoad(allResources: Resources?, sdv: SimpleDraweeView?, dpSize: Int, scaleType: ScalingUtils.ScaleType?, url: String?) {
        // Builds a fresh hierarchy with a 500 ms fade, colour placeholder and background, and a
        // centred failure image. It then sets the URL directly, without the executor, the low-res
        // request or the lifecycle handling of loadImageAsync.
        sdv ?: return
        val context = sdv.context ?: return
        val hierarchy = GenericDraweeHierarchyBuilder(allResources ?: context.resources)
                .setFadeDuration(500)
                .setPlaceholderImage(ColorDrawable(ContextCompat.getColor(context, R.color.descriptionInputBackground)))
                .setFailureImage(R.drawable.ic_image_failure, ScalingUtils.ScaleType.CENTER)
                .setBackground(ColorDrawable(ContextCompat.getColor(context, R.color.primaryCardBackground)))
                .setActualImageScaleType(scaleType)
                .build()
        sdv.hierarchy = hierarchy
        sdv.setImageURI(buildImageUrl(url, dpSize))
    }

    /**
     * Thin wrapper that forwards to loadImageAsync without a controller listener.
     */
    fun loadImage(view: SimpleDraweeView?,
             url: String?,
             loadAsAnimatedImage: Boolean = true,
             processor: Postprocessor? = null,
             isFlaggedLoad: Boolean = false) {
        loadImageAsync(view, url, loadAsAnimatedImage, processor, isFlaggedLoad)
    }

    /**
     * 标记 view 使用固定档位尺寸地址的 tag key
     */
    val tagRetainedKey: Int by lazy {
        R.id.tag_image_retained
    }

    /**
     * 标记 flagged 加载的 tag key
     */
    private val tagFlagKey: Int by lazy {
        R.id.tag_image_flag
    }

    /**
     * 存放目标宽度的 tag key
     */
    val tagIdKey: Int by lazy { R.id.tag_image_width }

    /**
     * 已处理过的图片地址
     */
    private val cachedUrls: BoundedLinkedSet<String> by lazy { BoundedLinkedSet(100) }
    private val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    /**
     * The same LruCache instance is Picasso's memory cache, so clearAllCaches empties what
     * loadGifBitmap fills.
     */
    private val imagePipeline: LruCache by lazy { LruCache(AppHolder.getApp()) }

    @JvmStatic
    val picasso: Picasso by lazy {
        Picasso.Builder(AppHolder.getApp())
            .memoryCache(imagePipeline)
            .build()
    }

    /**
     * 在后台线程记录以 http 开头的 url
     *
     * @param url
     */
    private fun cacheUrlAsync(url: String) {
        // Non-http strings, including the "" that buildImageUrl passes for a null result, are
        // dropped.
        executor.execute {
            if (url.startsWith("http")) {
                cachedUrls.add(url)
            }
        }
    }

    /**
     * Returns at once for a null or empty URL. Everything else runs first on the executor and
     * then, for the controller, on the UI thread. The callers reach this one method to load into a
     * view.
     */
    fun loadImageAsync(
        view: SimpleDraweeView?,
        url: String?,
        loadAsAnimatedImage: Boolean = true,
        processor: Postprocessor? = null,
        isFlaggedLoad: Boolean = false,
        controllerListener: BaseControllerListener<ImageInfo>? = null
    ) {
        if (url.isNullOrEmpty()) return
        executor.execute {
            // The width comes from the width tag if set. Otherwise it is the larger of the
            // measured width and the layout width, because the layout width is negative for
            // match_parent or wrap_content. For example, a measured width of 0 with a layout width
            // of 200 gives 200.
            val tempWidth = (view?.getTag(tagIdKey) as? Int) ?: view?.let { it.width.coerceAtLeast(it.layoutParams?.width ?: 0) }
            val isHomeFlagLoad = view?.getTag(tagFlagKey) == true

            // The Fresco path is taken unless the view exists, its width is 0 and the load is not
            // flagged. That remaining case goes to ImageLoader.
            if (view == null || tempWidth == null || tempWidth != 0 || isFlaggedLoad) {

                var resolvedUrl = ""
                var lowResolvedUrl = ""
                // Picks the first recorded URL that begins with the raw URL, which is a decorated
                // variant from an earlier load, to use as the low-res request.
                for (cachedImageUrl in cachedUrls) {
                    if (url.isNotEmpty() && cachedImageUrl.startsWith(url)) {
                        lowResolvedUrl = cachedImageUrl
                        break
                    }
                }
                // An animated load is skipped when the view's plain tag already holds this URL,
                // which is set further down after each load is scheduled.
                if (loadAsAnimatedImage && view?.tag == url) {
                    return@execute
                }
                // When the width is known to be positive, or the suffix does not depend on
                // animation, the URL is built here on the executor. Otherwise the view's width is
                // read again on the UI thread.
                if (!loadAsAnimatedImage || forcePngFormat || (tempWidth != null && tempWidth > 0)) {
                    if (view == null) return@execute
                    resolvedUrl = buildFinalUrl(view, url, tempWidth ?: 0, loadAsAnimatedImage, processor)

                    runOnUiThread {
                        loadControllerWithLifecycle(view, resolvedUrl, lowResolvedUrl, processor, isHomeFlagLoad, controllerListener)
                    }
                } else {
                    // 宽度未知时到主线程再按 view 的实际宽度拼接地址
                    runOnUiThread {
                        view ?: return@runOnUiThread
                        // Uses whichever is larger, the width after layout or the earlier
                        // estimate.
                        resolvedUrl = buildFinalUrl(view, url, maxOf(view.width, tempWidth ?: 0), true, processor)
                        loadControllerWithLifecycle(view, resolvedUrl, lowResolvedUrl, processor, isHomeFlagLoad, controllerListener)
                    }
                }
                view?.setTag(url)
            } else {
                ImageLoader.getInstance().load(view, url, loadAsAnimatedImage, processor)

            }
        }
    }

    /**
     * Starts with either the fixed-tier resize URL or the width-based URL. For a
     * CropToRatioTransformation with a positive width, it then appends a height-crop suffix. For
     * example, width 300 with ratio 1.5 gives h_200, and "s-process" URLs get "/crop,h_200".
     * Otherwise the provider's server suffix is used, and if that is empty the URL is left
     * unchanged.
     */
    private fun buildFinalUrl(view: SimpleDraweeView, url: String, tempWidth: Int, loadAsAnimatedImage: Boolean, processor: Postprocessor?): String {
        val isRetainedImageView = view.getTag(tagRetainedKey) == true
        val resolvedUrl = if (isRetainedImageView && !forcePngFormat) {
            buildResizeUrl(url, tempWidth)
        } else {

            buildImageUrl(url, tempWidth, loadAsAnimatedImage) ?: ""
        }
        return if (processor is CropToRatioTransformation && tempWidth > 0) {
            val imageHeight = (tempWidth / processor.ratio).toInt()
            if (imageHeight > 0) {
                val config = ARouter.getInstance()
                    .build("/services/config")
                    .navigation() as? IConfigProvider
                val viceServer = config?.getServerUrl() ?: ""
                if (resolvedUrl.contains("s-process")) {
                    "$resolvedUrl/crop,h_${imageHeight}"
                } else if (viceServer.isNotEmpty()) {
                    "$resolvedUrl$viceServer,h_${imageHeight}"
                } else {
                    resolvedUrl
                }
            } else {
                resolvedUrl
            }
        } else {
            resolvedUrl
        }
    }

    /**
     * 按图片宽高比调整 view 的高度
     */
    @JvmStatic
    fun loadImageWithRatio(view: SimpleDraweeView?, url: String?, width: Int) {
        // After decode, sets the view height to width × image height / image width. For example,
        // width 1080 with a 400×300 image gives 810. The same width also sizes the URL.
        val controller = object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                if (imageInfo != null) {
                    val layoutParams = view?.layoutParams
                    val heightWidthRatio = imageInfo.height / imageInfo.width.toFloat()
                    layoutParams?.height = (width * heightWidthRatio).toInt()
                    view?.layoutParams = layoutParams
                }
            }
        }
        view?.controller = Fresco.newDraweeControllerBuilder().setControllerListener(controller).setUri(buildImageUrl(url, width)).build()
    }


    /**
     * 资源文件的uri组合起来是"res:///" + id
     *
     * @param draweeView
     * @param res
     */
    @JvmStatic
    fun setImageRes(draweeView: SimpleDraweeView, @DrawableRes res: Int?) {
        draweeView.setImageURI("res:///$res")
    }

    /**
     * 注意内部就是简单的loadImage
     *
     * @param img
     * @param strRes
     */
    @JvmStatic
    fun loadImageSimple(img: SimpleDraweeView?, strRes: String?) {
        loadImage(img, strRes, true)
    }

    /**
     * 加载一张图片并添加 listener
     *
     * @param view
     * @param url
     * @param listener
     */
    fun loadImageWithListener(view: SimpleDraweeView?, url: String?, listener: BaseControllerListener<ImageInfo>?) {
        loadImageAsync(view, url, true, null, false, listener)
    }

    /**
     * 加载 flagged image
     *
     * @param targetView
     * @param imageUrl
     */
    fun loadFlaggedImage(targetView: SimpleDraweeView?, imageUrl: String?) {
        // The flag tag makes the load disable the disk cache, and isFlaggedLoad = true keeps it on
        // the Fresco path even when the view width is 0.
        targetView?.setTag(tagFlagKey, true)
        loadImage(targetView, imageUrl, true, null, true)
    }

    /**
     * Walks up the view parents until a view tagged with a Fragment is found. It then writes that
     * fragment onto every view it passed, so later lookups from those views stop at the first
     * step. It returns null if the root is reached.
     */
    private fun View.findParentFragment(): Fragment? {
        var cur: View? = this
        val processedList = mutableListOf<View>()
        while (cur != null) {
            val parentFragment = cur.getTag(FragmentR.id.fragment_container_view_tag)
            if (parentFragment is Fragment) {

                processedList.forEach { it.setTag(FragmentR.id.fragment_container_view_tag, parentFragment) }
                return parentFragment
            }
            processedList.add(cur)
            cur = (cur.parent as? View)
        }
        return null
    }

    /**
     * Decoded bitmaps and failures are delivered on the UI thread. A null bitmap is reported the
     * same way as a failure, through onSecond(false).
     */
    fun loadBitmapImage(imageUrl: String, callBack: PairCallback<Bitmap, Boolean>) {
        val request = ImageRequestBuilder.newBuilderWithSource(imageUrl.toUri())
            .build()
        Fresco.getImagePipeline()
            .fetchDecodedImage(
                request,
                AppHolder.getApp()
            )
            .subscribe(
                object : BaseBitmapDataSubscriber() {
                    override fun onNewResultImpl(bitmap: Bitmap?) {
                        if (bitmap != null) callBack.onFirst(bitmap) else callBack.onSecond(false)
                    }

                    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                        callBack.onSecond(false)
                    }
                },
                UiThreadImmediateExecutorService.getInstance()
            )
    }



    @JvmStatic
    @SuppressLint("CheckResult")
    fun loadBitmap(imageUrl: String, callBack: PairCallback<Bitmap, Boolean>) {
        // Only a URL ending in ".gif" goes through Picasso; all others go through Fresco.
        if (imageUrl.endsWith(".gif")) {
            loadGifBitmap(imageUrl, callBack)
        } else {
            loadBitmapImage(imageUrl, callBack)
        }
    }

    @SuppressLint("CheckResult")
    fun loadGifBitmap(imageUrl: String, callBack: PairCallback<Bitmap, Boolean>) {
        // Picasso's get() blocks, so the call runs on the io scheduler and the result is delivered
        // on the main thread. Any error becomes onSecond(false).
        Single.just(imageUrl)
            .map { picasso.load(imageUrl).get() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { bitmap -> callBack.onFirst(bitmap) },
                { callBack.onSecond(false) }
            )
    }

    /**
     * Returns the first recorded URL that contains the given one, or the input itself. It iterates
     * over a copy made on the calling thread, and any throwable during the copy or the scan also
     * returns the input.
     */
    fun findCachedUrl(url: String): String {
        try {
            val urlSet = HashSet(cachedUrls)
            for (decoratedUrl in urlSet) {
                if (decoratedUrl.contains(url)) {

                    urlSet.clear()
                    return decoratedUrl
                }
            }
        } catch (e: Throwable) {
        }
        return url
    }

    /**
     * Forwards submit, final-image and failure events to the caller's listener. When a final
     * animated image arrives for a view, it also starts the animation on resume and stops it on
     * pause. The observer is stored in a view tag so the next loadControllerWithLifecycle removes
     * it.
     */
    private fun getFinalControllerListener(
        view: SimpleDraweeView?,
        controllerListener: BaseControllerListener<ImageInfo>?,
        lifecycle: Lifecycle?
    ) = object : BaseControllerListener<ImageInfo>() {
        override fun onSubmit(id: String?, callerContext: Any?) {
            controllerListener?.onSubmit(id, callerContext)
        }

        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            controllerListener?.onFinalImageSet(id, imageInfo, animatable)
            if (animatable == null || view == null) return
            // 动图随所在页面的生命周期启停
            val targetLifecycle = lifecycle ?: try {
                view.findParentFragment()?.viewLifecycleOwner?.lifecycle
            } catch (e: Exception) {
                null
            }
            targetLifecycle ?: return
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> animatable.start()
                    Lifecycle.Event.ON_PAUSE -> animatable.stop()
                    else -> {}
                }
            }
            targetLifecycle.addObserver(observer)
            view.setTag(R.id.view_lifecycle_observer, observer)
        }

        override fun onFailure(id: String?, throwable: Throwable?) {
            controllerListener?.onFailure(id, throwable)
        }
    }

    /**
     * "res:" URIs pass through unchanged. Other URLs get the provider's suffix, or the default
     * resize suffix, plus a square size from resolveResizeSize. For example, a width above
     * largeSize gives ",h_256,w_256". The result is recorded for later low-res reuse.
     */
    private fun buildResizeUrl(url: String, width: Int): String {
        if (url.startsWith("res:")) {
            return url
        } else {
            val config = ARouter.getInstance().build("/services/config")
                .navigation() as? IConfigProvider
            val lastConfigKey = config?.getCommunityUrl() ?: "?x-oss-process=image/resize"
            //大图此处返回256,中图处返回192
            val size = resolveResizeSize(width)
            val resizeUrl = "$url$lastConfigKey,h_$size,w_$size"
            cacheUrlAsync(resizeUrl)
            return resizeUrl
        }
    }

    /**
     * The checks run in order: above large gives 256, at or above medium gives 192, at or below
     * small gives 64, and anything else gives 128. A width between the small and medium sizes
     * therefore gets 128.
     */
    private fun resolveResizeSize(width: Int): String {
        if (width > largeSize) {
            return "256"
        } else if (width >= mediumSize) {
            return "192"
        } else if (width <= smallSize) {
            return "64"
        } else {
            return "128"
        }
    }

    /**
     * Treats a width of 0, a negative width or a null width as no width, which selects the generic
     * suffix. It records the result, and a null result becomes "", which is not recorded.
     */
    fun buildImageUrl(url: String?, width: Int?, loadAsAnimatedImage: Boolean = true): String? {
        if (url?.startsWith("res:") == true) {
            return url
        } else {
            val newUrl = if ((width ?: 0) > 0) {
                buildImageUrlWithConfig(url, width, loadAsAnimatedImage)
            } else {
                buildImageUrlWithConfig(url, null, loadAsAnimatedImage)
            }
            cacheUrlAsync(newUrl ?: "")
            return newUrl
        }
    }

    @JvmStatic
    fun bitmapToPngBytes(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val os = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, os)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = os.toByteArray()
        try {
            os.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun saveImageToGallery(imageFile: File, urlPath: String?, isGif: Boolean = false) {
        var fileOut: FileOutputStream? = null
        var fileIn: FileInputStream? = null
        val currentTimeMills = System.currentTimeMillis().toString()
        try {
            // GIFs get a name from the MD5 of the current time with a .png extension. Other files
            // keep the last path segment of urlPath. An existing file with that name is deleted
            // first.
            val fileName = if (isGif) "${Md5Util.stringMd5(currentTimeMills)}.png" else "${Uri.parse(urlPath).lastPathSegment}"
            val savePath = "${Environment.getExternalStorageDirectory().absolutePath}/Pictures/ghzhushou/"
            val fOut = File(savePath)
            if (!fOut.exists()) {
                fOut.mkdirs()
            }
            val file = File(savePath, fileName)
            if (file.exists()) {
                file.delete()
            }
            fileIn = FileInputStream(imageFile)
            fileOut = FileOutputStream(file)
            val buffer = ByteArray(1024)
            var read = fileIn.read(buffer)
            // Copies in 1 KB chunks until read returns -1 at end of stream. The toast and the
            // gallery notice follow only a full copy, because any exception skips them without a
            // message.
            while (read > 0) {
                fileOut.write(buffer, 0, read)
                read = fileIn.read(buffer)
            }
            runOnUiThread { ToastUtils.showToast(AppHolder.getApp().getString(R.string.save_image_success)) }
            BitmapUtils.notifyGallery(AppHolder.getApp(), file)
        } catch (e: Exception) {
            //图片保存失败
        } finally {
            try {
                fileOut?.close()
                fileIn?.close()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Warms Fresco's bitmap cache and reports success or failure through the optional callback.
     */
    fun prefetchImage(url: String, callBack: ((Boolean) -> Unit)? = null) {
        Fresco.getImagePipeline()
            .prefetchToBitmapCache(
                ImageRequest.fromUri(url),
                AppHolder.getApp(),
                object : BaseRequestListener() {
                    override fun onRequestSuccess(request: ImageRequest, requestId: String, isPrefetch: Boolean) {
                        callBack?.invoke(true)
                    }

                    override fun onRequestFailure(
                        request: ImageRequest,
                        requestId: String,
                        throwable: Throwable,
                        isPrefetch: Boolean
                    ) {
                        callBack?.invoke(false)
                    }
                }
            )
    }

    fun loadResizedImage(draweeView: SimpleDraweeView, uri: Uri, width: Int, height: Int) {
        // ResizeOptions lets Fresco decode at about the given size. Passing the old controller
        // lets Fresco reuse it.
        val request = ImageRequestBuilder.newBuilderWithSource(uri)
            .setResizeOptions(ResizeOptions(width, height))
            .build()
        draweeView.controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(request)
            .setOldController(draweeView.controller)
            .setControllerListener(BaseControllerListener<ImageInfo>())
            .build()
    }

    private val smallSize by lazy {
        AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.s_image_back_size)
    }

    private val largeSize by lazy {
        AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.l_image_back_size)
    }

    private val mediumSize by lazy {
        AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.m_image_back_size)
    }

    /**
     * Returns the provider's getTimestamp() value, or DEFAULT_CACHE_SIZE when the provider or the
     * value is missing.
     */
    fun getDefaultCacheSize(): Long =
        (ARouter.getInstance()
            .build("/services/config")
            .navigation() as? IConfigProvider)
            ?.getTimestamp()
            ?: DEFAULT_CACHE_SIZE

    /**
     * 获取视频封面图 oss 地址
     *
     * [videoUrl] 视频地址
     * [progress] 获取哪一帧的视频截图
     */

    fun buildVideoSnapshotUrl(videoUrl: String, progress: Long): String {
        val config = ARouter.getInstance()
            .build("/services/config")
            .navigation() as? IConfigProvider
        // Uses the provider's getLogoUrl() as the snapshot prefix when it is non-empty, and the
        // default snapshot parameter otherwise. Either way it adds the frame time t_progress, jpg
        // output, w_0,h_0 and ar_auto.
        return if (!config?.getLogoUrl().isNullOrEmpty()) {
            "${videoUrl}${config?.getLogoUrl()},t_$progress,f_jpg,w_0,h_0,ar_auto"
        } else {
            "$videoUrl?x-oss-process=video/snapshot,t_$progress,f_jpg,w_0,h_0,ar_auto"
        }
    }
}
