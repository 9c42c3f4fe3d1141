/*
 * Checks a stored JSON list for an entry matching this device's manufacturer and, on a match,
 * shows a dialog with a title, text and an auto-scrolling image banner for the given game. The
 * companion's show runs checkRemindCondition and builds the dialog only when it matches. onCreate
 * fills the views and wires the banner adapter, the Handler that pages it, the dot indicators and
 * the confirm button. The banner fakes endless paging with a huge item count and modulo indexing.
 * The dialog closes itself when this game's download finishes, and onDetachedFromWindow stops the
 * loop, the countdown and the download watcher.
 */
package reserve

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.ConsumerWrapperEZero
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import app.download3.DownloadManager
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import app.util2.JsonUtils
import app.util2.ScreenUtil
import app.util2.SettingsStore
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.DialogDeviceRemindBinding
import com.gh.gamecenter.entity.DeviceDialogEntity
import com.gh.gamecenter.feature.entity.GameEntity
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Shown only when checkRemindCondition returns true; show builds it from the matched entry.
 */
class DeviceRemindDialog(context: Context, val entity: DeviceDialogEntity, val gameEntity: GameEntity) : Dialog(context, R.style.GhAlertDialog) {

    /**
     * Inflated on first access, which is setContentView in onCreate, so every later use of binding
     * sees the same views.
     */
    private val binding by lazy {
        DialogDeviceRemindBinding.inflate(layoutInflater)
    }

    companion object {

        /**
         * Identifies the banner's scroll message so startLoop can remove a pending one before
         * posting again, keeping at most one queued.
         */
        private const val loopMessageId = 100

        // 错误机型
        fun checkRemindCondition(gameEntity: GameEntity): Pair<Boolean, DeviceDialogEntity?> {
            var bean: DeviceDialogEntity? = null
            val  tempString = SettingsStore.getString("device_remind")
            if (tempString.isNotEmpty()) {

                val tempType = object : TypeToken<List<DeviceDialogEntity>>() {}.getType()
                // The TypeToken keeps the element type, so Gson builds DeviceDialogEntity objects
                // instead of generic maps.
                val tempList = JsonUtils.getGson().fromJson<List<DeviceDialogEntity>>(tempString, tempType) as List<DeviceDialogEntity>
                for (it in tempList) {
                    val tempManufacturer = it.manufacturer.lowercase(Locale.getDefault())
                    val tempManufacturer2 = Build.MANUFACTURER.lowercase(Locale.getDefault())
                    // The entry's lowercased manufacturer must start with the device's lowercased
                    // one, so an entry "huawei" matches a device reporting "HUAWEI". The first
                    // such entry wins.
                    if (tempManufacturer.startsWith(tempManufacturer2)) {
                        bean = it
                        break
                    }
                }

                if (bean == null) {
                    return Pair(false, null)
                } else {
                    val excludeTags = bean.excludeTags
                    // Any tag on the game whose name is in the entry's excludeTags suppresses the
                    // reminder.
                    gameEntity.tagStyle.forEach {
                        if (excludeTags.contains(it.name)) {
                            return Pair(false, null)
                        }
                    }
                }

                // Set from the checkbox in onConfirmClick; once true, no game shows the reminder
                // again.
                if (SettingsStore.getBoolean("no_remind_again", false)) {
                    return Pair(false, null)
                }

                return Pair(true, bean)
            }
            else {
                return Pair(false, null)
            }
        }

        fun show(context: Context, gameEntity: GameEntity) {
            val isTestOpened = SettingsStore.getString("device_remind").isNotEmpty()
            if (!isTestOpened) return
            checkRemindCondition(gameEntity).run {
                if (first) {
                    // Safe to unwrap because checkRemindCondition returns true only together with
                    // a non-null entry.
                    val bean = second!!
                    DeviceRemindDialog(context, bean, gameEntity).show()
                }
            }
        }

    }

    // 动态添加指示器（圆点）
    private fun addIndicators() {
        // Cleared first so a repeat call does not double the dots; one 8dp dot with 1dp side
        // margins is added per image URL.
        binding.indicatorLl.removeAllViews()
        imageUrls.forEach { _ ->
            val indicator = ImageView(context).apply {
                setImageResource(R.drawable.selector_device_remind_indicator)   // 实现选中和未选中的样式的selector
                layoutParams = LinearLayout.LayoutParams(ScreenUtil.dpToPx(8f), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    leftMargin = ScreenUtil.dpToPx(1f)
                    rightMargin = ScreenUtil.dpToPx(1f)
                }
            }
            binding.indicatorLl.addView(indicator)
        }


    }

    // 开始轮播
    private fun startLooping() {
        adapter.startLoop()
    }

    // 点击事件
    private fun onConfirmClick(view: View) {
        val checked = binding.noRemindAgainCb.isChecked
        // Stores the checkbox state, so a checked box makes checkRemindCondition return false from
        // then on.
        SettingsStore.putBoolean("no_remind_again", checked)
        dismiss()
    }

    // 更新指示器状态
    private fun selectIndicator(position: Int) {
        val count = binding.indicatorLl.childCount
        for (i in 0 until count) {
            // Expects an image index, not a page index; callers reduce the page with %
            // imageUrls.size first.
            binding.indicatorLl.getChildAt(i).isSelected = i == position
        }
    }

    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            // Matches the finished download to this game by comparing the download name with the
            // game's displayName.
            if (downloadEntity.status == DownloadStatus.done && downloadEntity.name == gameEntity.displayName) {
                // Closes only when the autoinstall setting is on, which defaults to true when
                // unset.
                if (SettingsStore.getBoolean("autoinstall", true))
                    dismiss()
            }
        }
    }

    //-----功能

    class LoopHandler(val adapter: BannerAdapter) : Handler() {
        private val adapterRef: WeakReference<BannerAdapter>

        init {
            adapterRef = WeakReference(adapter)
        }

        /**
         * Moves one page forward and then reposts via startLoop, so each message schedules the
         * next until stopLoop removes it.
         */
        override fun handleMessage(msg: Message) {
            val bannerAdapter = adapterRef.get()
            bannerAdapter?.scrollToNext()
            bannerAdapter?.startLoop()
        }
    }

    // ----- 属性
    private var countdownDisposable: Disposable? = null
    private lateinit var adapter: BannerAdapter
    /**
     * Virtual page index within the adapter's huge range, kept in step by onPageSelected and
     * scrollToNext.
     */
    private var currentPosition: Int = 0
    /**
     * Milliseconds between automatic page turns.
     */
    private var scrollDelay = 3000L
    private val imageUrls = ArrayList<String>()
    /**
     * Assigned in onCreate after the adapter; calling startLoop or stopLoop before that would
     * throw.
     */
    private lateinit var loopHandler: LoopHandler

    inner class BannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_device_remind_banner, parent, false)
            return BannerViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Maps the virtual position onto a real image, e.g. page 7 with 3 images shows image
            // 1.
            val url = imageUrls[position % imageUrls.size]
            val view = holder.itemView as SimpleDraweeView
            ImageUtils.loadImageSimple(view, url)
        }

        override fun getItemCount(): Int {
            // Two or more images report Integer.MAX_VALUE pages so swiping never reaches an end;
            // zero or one image reports the real count.
            return if (imageUrls.size <= 1) imageUrls.size else Integer.MAX_VALUE
        }

        fun getInitialPosition(): Int {
            if (imageUrls.size <= 1) return 0 // 如果只有一张图片，保持位于当前元素
            val itemCount = itemCount
            // Starts near the middle so users can swipe both ways, moved down to a multiple of the
            // image count so it shows image 0. With 4 images: 2147483647 / 2 = 1073741823, % 4 =
            // 3, result 1073741820.
            val mod = (itemCount / 2) % imageUrls.size // 中间位置对图片数量取余
            return if (mod != 0) {
                itemCount / 2 - mod
            } else {
                itemCount / 2
            }
        }

        // 滑动到下一个
        fun scrollToNext() {
            currentPosition += 1
            // Goes through ViewPager2, whose onPageSelected callback then updates the indicators.
            binding.bannerView.setCurrentItem(currentPosition, true) // 使用平滑滚动
        }

        // 开启循环
        fun startLoop() {
            val handler = loopHandler
            // Removing first means repeated calls restart the delay instead of queuing extra
            // turns.
            handler.removeMessages(loopMessageId)
            handler.sendEmptyMessageDelayed(loopMessageId, scrollDelay)
        }

        // 停止循环
        fun stopLoop() {
            loopHandler.removeMessages(loopMessageId)
        }

        inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        this.imageUrls.addAll(entity.gallery)
        binding.titleTv.text = entity.title
        binding.contentTv.text = entity.content
        binding.bannerView.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // ViewPager2 hosts its pages in a RecyclerView as its first child; the cast and the
            // touch listener below rely on that.
            val recyclerView = getChildAt(0) as RecyclerView
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPosition = position
                    selectIndicator(currentPosition % imageUrls.size)
                }
            })

            // 防止滑动干扰
            recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Pauses auto-scrolling while a finger is down or moving and restarts it on
                    // any other action such as up or cancel; returning false leaves the swipe to
                    // ViewPager2.
                    if (e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_MOVE) {
                        this@DeviceRemindDialog.adapter.stopLoop()
                    } else {
                        this@DeviceRemindDialog.adapter.startLoop()
                    }
                    return false
                }
            })

            // The outer field must be set here because the touch listener, loopHandler and
            // startLooping all read it.
            this@DeviceRemindDialog.adapter = BannerAdapter()
            this.adapter = this@DeviceRemindDialog.adapter

            // 消息队列
            loopHandler = LoopHandler(this@DeviceRemindDialog.adapter)

            // 初始化第一个item的Position，实现无限循环
            currentPosition = (this.adapter as BannerAdapter).getInitialPosition()
            // Jumps without animation; onPageSelected then fires and syncs currentPosition and the
            // dots.
            setCurrentItem(currentPosition, false)
        }

        // 添加指示器
        if (imageUrls.size > 1) {
            addIndicators()
            selectIndicator(currentPosition % imageUrls.size)
            startLooping()
        }

        //----按钮---
        val isFirst = SettingsStore.getBoolean("first_device_remind", false)
        // On the first showing the button stays disabled for a countdown; on later showings it is
        // enabled at once and the checkbox appears.
        if (!isFirst)
        {
            // 第一次接收失效，3s后生效
            binding.cancelTv.apply {
                isEnabled = false
                background = ContextCompat.getDrawable(context, R.drawable.button_round_f5f5f5)
            }
            // Emits 0, 1, 2, 3 one second apart; ticks 0 to 2 show 3S, 2S, 1S, and tick 3 enables
            // the button and stops the timer.
            countdownDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConsumerWrapperEZero<Long> {
                    val intervalCount = 3L
                    if (it < intervalCount)
                    {
                        binding.cancelTv.text = "我知道了(${intervalCount - it}S)"
                    } else {
                        // 按钮可用
                        binding.cancelTv.apply {
                            isEnabled = true
                            background = ContextCompat.getDrawable(context, R.drawable.button_blue_oval)
                            text = "我知道了"
                            setTextColor(ContextCompat.getColor(context, R.color.white))
                        }
                        countdownDisposable?.let {
                            if (!it.isDisposed) {
                                it.dispose()
                            }
                        }

                    }
                })


            // Written as soon as the first dialog opens, not when the countdown ends, so
            // dismissing early still counts as the first showing.
            SettingsStore.putBoolean("first_device_remind", true)
        }
        else
        {
            binding.noRemindAgainCb.visibility = View.VISIBLE
            binding.cancelTv.text = "我知道了"
            binding.cancelTv.isEnabled = true
            binding.cancelTv.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.cancelTv.background = ContextCompat.getDrawable(context, R.drawable.button_blue_oval)
        }

        binding.cancelTv.setOnClickListener {
            onConfirmClick(it)
        }

        DownloadManager.getInstance().registerDataWatcher(downloadListener)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Guards the case where onCreate never ran and the adapter was never assigned.
        if (::adapter.isInitialized) {
            adapter.stopLoop()
        }
        countdownDisposable?.let {
            if (!it.isDisposed) {
                countdownDisposable?.dispose()
                countdownDisposable = null
            }
        }

        // Pairs with the registration at the end of onCreate so the detached dialog gets no more
        // download callbacks.
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)

    }

}
