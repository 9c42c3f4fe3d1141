/*
 * Shows a sliding download dialog that lists the game's APK versions in a two-column grid and can
 * drill into a collection of versions. ApkListViewModel supplies the data through LiveData:
 * pluginLinksLiveData fills the platform list, collectionLiveData shows or clears the collection
 * list, and placeholderLiveData closes the dialog. If the host activity's intent carries a
 * platform list, the matching row is scrolled to and clicked automatically after short delays on
 * the UI executor. Between onResume and onPause, a DownloadManager watcher refreshes the rows
 * whose package changed, and EventBus package events rebuild the items. Callers open the dialog
 * through the companion show method, which writes the arguments that onCreate reads.
 */
package app.download4

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller
import app.analytics.getOrNullSafe
import app.analytics.observeNonNull
import app.analytics.requireNonEmptyNoop
import app.analytics.setGone
import app.analytics3.DialogHelper
import app.analytics3.GameNavigator
import app.config.AppExecutors
import app.download3.DownloadManager
import app.ui3.SlidingDialogFragment
import app.util.ActivityStack
import app.util2.CountdownTimer
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.databinding.DialogDownloadBinding
import com.gh.gamecenter.entity.GamePlatform
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameCollectionEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.fenrovio.assistant.HaloApp
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameDownloadDialog : SlidingDialogFragment() {

    private lateinit var binding: DialogDownloadBinding
    /**
     * Comes from the host activity's intent extras, not from the fragment arguments;
     * scrollAndClick writes the selection keys back into it once an automatic click has been
     * attempted.
     */
    private var argsBundle: Bundle? = null
    /**
     * Defaults to true when the bundle or key is absent; when false, platforms becomes an empty
     * list, so scheduleAutoSelect returns at once.
     */
    private var platformAutoDownload = true
    private var platforms: List<GamePlatform>? = null
    private lateinit var gameEntity: GameEntity
    private lateinit var viewModel: ApkListViewModel

    /**
     * Which of the two adapters is non-null tells the back handlers what is showing: both non-null
     * means a collection is open over the platform list.
     */
    private var platformAdapter: DownloadDialogAdapter? = null
    private var collectionAdapter: DownloadDialogAdapter? = null
    private var exposureEvent: ExposureEvent? = null
    private lateinit var elapsedHelper: CountdownTimer
    private var entrance = ""
    private var location = ""

    /**
     * Refreshes only the rows whose normal or installed package matches the changed download, and
     * only for this game, ignoring changes whose URL DownloadManager reports as deleted.
     */
    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(entity: DownloadEntity) {
            if (entity.gameId != gameEntity.gameId) return
            if (DownloadStatus.delete != DownloadManager.getInstance().getStatusByUrl(entity.url)) {
                platformAdapter?.listData?.forEachIndexed { index, it ->
                    if (it.normal?.packageName == entity.packageName || it.installed?.packageName == entity.packageName) {
                        platformAdapter?.notifyItemChanged(index)
                    }
                }
                collectionAdapter?.listData?.forEachIndexed { index, it ->
                    if (it.normal?.packageName == entity.packageName || it.installed?.packageName == entity.packageName) {
                        collectionAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun getTouchTarget(): View {
        return binding.dragClose
    }

    override fun getRootView(): View {
        return binding.root
    }

    /**
     * EventBus registration happens before the view model exists, which is why onEventMainThread
     * checks that viewModel is initialized before using it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)

        argsBundle = requireActivity().intent.extras?.getBundle("normalFragmentBundle")
        platformAutoDownload = argsBundle?.getBoolean("platform_auto_download", true) ?: true

        // On API 33 and later the class-typed getParcelableArrayList overload is used; older
        // releases fall back to the untyped call.
        val platforms = if (platformAutoDownload) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                argsBundle?.getParcelableArrayList("platforms", GamePlatform::class.java)
            } else {
                argsBundle?.getParcelableArrayList("platforms")
            }
        } else emptyList<GamePlatform>()
        this.platforms = platforms
        gameEntity = requireArguments().getParcelable(GameEntity::class.java.simpleName)!!
        entrance = requireArguments().getString("entrance").orEmpty()
        location = requireArguments().getString("location").orEmpty()
        exposureEvent = requireArguments().getParcelable("trace_event")

        val application = HaloApp.getInstance().application
        viewModel = ViewModelProviders.of(
            this,
            ApkListViewModel.ViewModelFactory(application, gameEntity)
        )[ApkListViewModel::class.java]

        // After the fragment is recreated from saved state, the plugin packages are loaded again.
        if (savedInstanceState != null) {
            viewModel.loadPluginPackages()
        }

        // Each emission replaces the platform adapter and layout manager. LiveData delivers only
        // while the fragment is at least started, so binding, which is assigned in onCreateView,
        // is already set when this runs.
        viewModel.pluginLinksLiveData.observeNonNull(this) { itemList ->
            platformAdapter = DownloadDialogAdapter(
                requireContext(),
                viewModel,
                itemList,
                isCollectionPage = false,
                exposureEvent,
                entrance,
                location,
            )
            binding.contentList.layoutManager = createLayoutManager(itemList)
            binding.contentList.adapter = platformAdapter
            scheduleAutoSelect(itemList, binding.contentList)
        }

        viewModel.collectionLiveData.observe(this, ::bindCollection)
        viewModel.placeholderLiveData.observe(this, ::dismissOnEvent)

        elapsedHelper = CountdownTimer()
    }

    /**
     * A non-null collection builds the collection list and slides it in over the platform list.
     * Null restores the default title, drops collectionAdapter and slides the platform list back,
     * so the back handlers can return by posting null.
     */
    private fun bindCollection(collection: GameCollectionEntity?) {
        if (collection != null) {
            resetPendingState()
            binding.title.text = collection.name
            val content = collection.saveApkEntity
            requireNonEmptyNoop(
                "collection content must not be empty",
                content.isNullOrEmpty()
            )
            val itemList = ArrayList<DownloadDialogItemData>()
            content?.forEach { entity ->
                viewModel.updateApkOrder(entity)
                itemList.add(DownloadDialogItemData(normal = entity))
            }
            // When an odd number of items carry a recommend value, one extra item with order 11 is
            // added, so the item count changes by one.
            val recommendCount = itemList.count { entity ->
                entity.normal?.recommend != null
            }
            if (recommendCount % 2 != 0) {
                val nullEntity = ApkEntity(order = 11)
                itemList.add(DownloadDialogItemData(normal = nullEntity))
            }
            // Sorts by order, highest first, with a missing normal counting as 0; orders 3, 11 and
            // 5 end up as 11, 5, 3.
            itemList.sortWith { item1: DownloadDialogItemData, item2: DownloadDialogItemData ->
                val order1 = item1.normal?.order ?: 0
                val order2 = item2.normal?.order ?: 0
                order2 - order1
            }
            // The instruction row is appended after sorting, so it always comes last, and having
            // no normal entity it spans both grid columns.
            if (collection.downloadInstruction.isNotEmpty()) {
                itemList.add(DownloadDialogItemData(instruction = collection.downloadInstruction))
            }
            collectionAdapter = DownloadDialogAdapter(
                requireContext(),
                viewModel,
                itemList,
                isCollectionPage = true,
                exposureEvent,
                entrance,
                location,
            )
            binding.collectionList.layoutManager = createLayoutManager(itemList)
            binding.collectionList.adapter = collectionAdapter
            scheduleAutoSelect(itemList, binding.collectionList)
            // The slide-in runs only when a platform list exists to slide away from; otherwise the
            // collection list is bound without animation.
            if (platformAdapter != null) {
                animateCollectionIn()
            }
        } else {
            binding.title.text = "选择下载${gameEntity.pluginDesc}版本"
            collectionAdapter = null
            animateCollectionOut()
        }
    }

    private fun dismissOnEvent(placeholder: Any?) {
        dismissAllowingStateLoss()
    }

    /**
     * Links of type "imprint" open the imprint dialog for this game; any other link goes to
     * GameNavigator with the entrance and a fixed source label for this dialog.
     */
    private fun onLinkClicked(link: LinkEntity, view: View) {
        if ("imprint" == link.type) {
            DialogHelper.showImprint(requireContext(), gameEntity, link.title)
        } else {
            GameNavigator.openLink(
                requireContext(),
                link,
                entrance,
                "下载多平台弹窗"
            )
        }
    }

    /**
     * With a collection open over the platform list, posting null makes bindCollection animate
     * back to the platforms; otherwise the dialog is dismissed.
     */
    private fun onBackClicked(view: View) {
        if (collectionAdapter != null && platformAdapter != null) {
            resetPendingState()
            viewModel.collectionLiveData.postValue(null)
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Smooth-scrolls the platform list so the item at otherSectionIndex lands at the top, because
     * the scroller snaps to start.
     */
    private fun scrollToTop(
        smoothScroller: StartSmoothScroller,
        view: View
    ) {
        smoothScroller.setTargetPosition(viewModel.otherSectionIndex)
        binding.contentList.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Returns true to consume the back key only when returning from a collection to the platform
     * list; postValue applies the null on a later main-thread pass.
     */
    override fun onBackKeyPressed(): Boolean {
        if (collectionAdapter != null && platformAdapter != null) {
            resetPendingState()
            viewModel.collectionLiveData.postValue(null)
            return true
        } else return super.onBackKeyPressed()
    }

    private fun resetPendingState() {
    }

    /**
     * Runs after 200 ms so the adapter just assigned has a chance to lay out its rows before the
     * search and click.
     */
    private fun scheduleAutoSelect(
        itemList: List<DownloadDialogItemData>,
        contentList: RecyclerView
    ) {
        val platforms = platforms
        if (platforms.isNullOrEmpty()) return
        AppExecutors.uiExecutor.executeWithDelay({
            autoSelectPlatform(contentList, itemList, platforms)
        }, 200L)
    }

    /**
     * fillAfter keeps the back button in its final animated state; the platform container is
     * hidden only when its exit animation ends, while the collection list becomes visible straight
     * away so both are seen during the transition.
     */
    private fun animateCollectionIn() {
        val animation = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.download_dialog_collection_back_enter
        )
        animation.fillAfter = true
        binding.back.startAnimation(animation)
        val collectionContentAnimation = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.download_dialog_content_enter
        )
        collectionContentAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.contentListContainer.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        binding.contentListContainer.startAnimation(collectionContentAnimation)
        val collectionListAnimation = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.download_dialog_collection_content_enter
        )
        binding.collectionList.startAnimation(collectionListAnimation)
        binding.collectionList.visibility = View.VISIBLE
    }

    /**
     * Walks the adapter positions looking for the requested platform. A collection whose name
     * equals the first platform's name, or which contains an APK matching that platform, is
     * clicked and ends the search. A plain entity matching any requested platform by resolved name
     * or package is clicked with clearSelection true, and the loop carries on.
     */
    private fun autoSelectPlatform(
        contentList: RecyclerView,
        itemList: List<DownloadDialogItemData>,
        platforms: List<GamePlatform>
    ) {
        val adapter = contentList.adapter
        val count = adapter?.itemCount ?: 0
        for (index in 0 until count) {
            // getOrNullSafe guards against the adapter count and itemList size disagreeing;
            // positions without an item or without a normal entity are skipped.
            val item = itemList.getOrNullSafe(index) ?: continue
            val entity = item.normal ?: continue
            val collection = entity.apkCollection
            val platformName = platforms[0].name
            val packageName = platforms[0].packageName
            if (collection != null) {
                if (collection.name == platformName) {
                    scrollAndClick(contentList, false, index)
                    return
                } else {
                    val collectionContainsPlatform = collection.saveApkEntity?.any { matchesPlatform(it, platformName, packageName) } ?: false
                    if (collectionContainsPlatform) {
                        scrollAndClick(contentList, false, index)
                        return
                    }
                }
            }
            if (platforms.any { matchesPlatform(entity, it.name, it.packageName) }) {
                scrollAndClick(contentList, true, index)
            }
        }
    }

    /**
     * Either an equal resolved platform name or an equal package name is enough; both are compared
     * with ==, so two nulls also match.
     */
    private fun matchesPlatform(
        apkEntity: ApkEntity,
        platformName: String?,
        packageName: String?
    ): Boolean {
        return apkEntity.platformNameResolved == platformName ||
            apkEntity.packageName == packageName
    }

    /**
     * Scrolls first and clicks 200 ms later, because findViewHolderForAdapterPosition returns null
     * for a row that is not laid out yet, and the click is then skipped. Afterwards auto-download
     * is switched off in argsBundle, and for direct matches the platform and package keys are
     * blanked.
     */
    private fun scrollAndClick(
        contentList: RecyclerView,
        clearSelection: Boolean,
        index: Int
    ) {
        contentList.scrollToPosition(index)
        AppExecutors.uiExecutor.executeWithDelay({
            val viewHolder = contentList.findViewHolderForAdapterPosition(index)
            viewHolder?.itemView?.performClick()
            if (clearSelection) {
                argsBundle?.putString("platform", "")
                argsBundle?.putString("packageName", "")
            }
            argsBundle?.putBoolean("platform_auto_download", false)
        }, 200L)
    }

    /**
     * Mirrors animateCollectionIn: the platform container is shown at once and animates back in,
     * while the collection list is hidden only after its exit animation ends.
     */
    private fun animateCollectionOut() {
        val animation = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.download_dialog_collection_back_exit
        )
        animation.fillAfter = true
        binding.back.startAnimation(animation)
        val contentAnimation = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.download_dialog_content_exit
        )
        binding.contentListContainer.startAnimation(contentAnimation)
        binding.contentListContainer.visibility = View.VISIBLE
        val collectionContentAnimation = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.download_dialog_collection_content_exit
        )
        collectionContentAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.collectionList.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        binding.collectionList.startAnimation(collectionContentAnimation)
    }

    /**
     * Two columns, with FullSpanLookup giving full-width rows to items that have no normal entity.
     */
    private fun createLayoutManager(itemList: List<DownloadDialogItemData>): RecyclerView.LayoutManager {
        return GridLayoutManager(requireContext(), 2).apply {
            setSpanSizeLookup(FullSpanLookup(itemList))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDownloadBinding.bind(
            layoutInflater.inflate(R.layout.dialog_download, container, false)
        )
        binding.title.text = "选择下载${gameEntity.pluginDesc}版本"

        // The notice row is shown only when the game has a download ad, and a tap routes through
        // onLinkClicked.
        val notice = gameEntity.downloadAd
        if (notice != null) {
            binding.downloadNotice.visibility = View.VISIBLE
            binding.downloadNotice.text = notice.title
            binding.downloadNotice.setOnClickListener {
                onLinkClicked(notice, it)
            }
        }

        binding.back.setOnClickListener {
            onBackClicked(it)
        }
        // The back button and notice get the dialog's own touch handling, so touches that start on
        // them also reach the sliding behaviour.
        binding.back.setOnTouchListener(this@GameDownloadDialog)
        binding.downloadNotice.setOnTouchListener(this@GameDownloadDialog)

        (binding.contentList.itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
        (binding.collectionList.itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
        // GridLayoutManager extends LinearLayoutManager, so this check passes for the grid. The
        // last visible position is compared with otherSectionIndex: with an index of 5, last
        // position 4 gives false and 5 gives true, and that result is passed to setGone.
        binding.contentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = binding.contentList.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    binding.otherVersionButtonContainer.setGone(firstVisiblePosition > viewModel.otherSectionIndex - 1)
                }
            }
        })
        val smoothScroller = StartSmoothScroller(requireContext())
        binding.otherVersionButtonContainer.setOnClickListener {
            scrollToTop(smoothScroller, it)
        }
        return binding.root
    }

    /**
     * Unregisters from EventBus, pairing with the registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * On a package event, rebuilds the items if the package matches the installed or normal entity
     * of any current platform item. It returns after the first match, so buildItems runs at most
     * once per event. It does nothing when the game has a pluggable collection or no items have
     * been emitted yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        if (!::viewModel.isInitialized) return
        val pluginCollection = viewModel.gameEntity.pluggableCollection
        if (pluginCollection != null) return
        val newestItemList = viewModel.pluginLinksLiveData.getValue() ?: return
        newestItemList.forEach {
            if (it.installed != null) {
                if (it.installed?.packageName == busFour.packageName) {
                    viewModel.buildItems()
                    return
                }
            }
            if (it.normal != null) {
                if (it.normal?.packageName == busFour.packageName) {
                    viewModel.buildItems()
                    return
                }
            }
        }
    }

    /**
     * The download watcher is attached only while the dialog is resumed; onResume re-registers it.
     */
    override fun onPause() {
        super.onPause()
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
        elapsedHelper.stop()
        resetPendingState()
    }

    /**
     * Both adapters are fully refreshed before the watcher is registered again, since download
     * changes made while paused were not delivered to downloadListener.
     */
    override fun onResume() {
        platformAdapter?.notifyDataSetChanged()
        collectionAdapter?.notifyDataSetChanged()
        super.onResume()
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
        elapsedHelper.resetTickCount()
        elapsedHelper.start()
    }

    private class StartSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    /**
     * Items without a normal entity, such as the instruction row, take both spans; every other
     * item takes one of the two columns.
     */
    private class FullSpanLookup(
        private val listData: List<DownloadDialogItemData>
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (listData[position].normal == null) 2 else 1
        }
    }

    companion object {
        /**
         * Checks the activity's fragments for a GameDownloadDialog so show opens at most one at a
         * time.
         */
        fun hasExistingDialog(activity: FragmentActivity): Boolean {
            for (fragment in activity.supportFragmentManager.fragments) {
                if (fragment is GameDownloadDialog) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun show(
            context: Context?,
            entity: GameEntity,
            exposureEvent: ExposureEvent?,
            entrance: String?,
            location: String?
        ) {
            val activity = context as? FragmentActivity
                ?: ActivityStack.getInstance().getTopActivity() as? FragmentActivity
                ?: throw IllegalStateException("current activity context must be FragmentActivity")
            if (hasExistingDialog(activity)) return
            val dialog = GameDownloadDialog()
            val argsBundle = Bundle().apply {
                putString("entrance", entrance)
                putString("location", location)
                putParcelable(
                    GameEntity::class.java.simpleName,
                    entity
                )
                val parameterExposureEvent = exposureEvent
                putParcelable("trace_event", parameterExposureEvent)
            }
            dialog.arguments = argsBundle
            dialog.show(activity.supportFragmentManager, GameDownloadDialog::class.java.name)
        }

        const val MULTI_VERSION_TITLE = "多版本下载"
    }
}
