/*
 * Shows a dialog that lists games just installed into the virtual space as a horizontal carousel
 * of icons, and launches the game centred in it. showIfInstalled either creates the dialog or
 * feeds the entity to the one already shown under TAG. submitEntity merges that entity into
 * InstalledAdapter's list, sorted by install time. In onViewCreated the RecyclerView is wired to
 * CenterSnapHelper, PageTransformer and the page callbacks, which keep the centred position, the
 * icon sizes and the game name in step. The launch button reads that centred position to pick the
 * game to start.
 */
package app.vspace

import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.viewpager2.widget.ViewPager2
import app.analytics.dpToPx
import app.analytics.getLayoutInflater
import app.analytics.getOrNullSafe
import app.analytics3.AnalyticsEvents
import app.ui.PagerScrollListener
import app.ui.SnapPageCallback
import app.ui.TransformingPageCallback
import com.gh.gamecenter.vspace.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.DialogVgameInstalledLaunchBinding
import com.gh.gamecenter.databinding.ItemVgameInstalledLaunchBinding
import com.gh.gamecenter.feature.entity.InstallGameEntity
import com.gh.vspace.VHelper
import download2.DownloadEntity

class VGameInstalledLaunchDialog : DialogFragment() {

    /**
     * Set in onCreateView; other methods reach views through safe calls, so view work requested
     * before inflation is silently skipped.
     */
    private var binding: DialogVgameInstalledLaunchBinding? = null

    private val installAdapter by lazy {
        InstalledAdapter()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A ColorDrawable created without a colour is transparent, so only the inflated layout's
        // own background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable())
        return dialog
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogVgameInstalledLaunchBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    @Deprecated("Deprecated in Java")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // 左右留白，使首尾图标可滚动到中间
            val padding = ((DIALOG_WIDTH - ICON_SIZE - MIN_SCALE_MARGIN * 2) / 2).dpToPx()
            rv.setPadding(
                padding,
                0,
                padding,
                0
            )
            rv.adapter = installAdapter
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
            // Snaps the nearest item so its full-size slot is centred; the page listener then
            // reports which item is current.
            val snapHelper: SnapHelper = CenterSnapHelper()
            snapHelper.attachToRecyclerView(rv)
            val pagerHelper = PagerScrollListener(rv)
            val transformingPageCallback = TransformingPageCallback(pagerHelper.layoutManager, PageTransformer())
            val pageControllerAdapter = SnapPageCallback(rv, snapHelper, pagerHelper)
            // Callbacks are registered in order: the snap controller tracks the current item, the
            // transformer resizes icons as they scroll, and the last one updates the name.
            pagerHelper.registerPageChangeCallback(pageControllerAdapter)
            pagerHelper.registerPageChangeCallback(transformingPageCallback)
            pagerHelper.registerPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // 切换游戏名称显示
                    val list = installAdapter.currentList
                    // Reads the entry at the selected position from the current list, so the name
                    // shown is always the centred game's.
                    gameName.text = list[position].gameName
                }
            })
            // Tapping an icon scrolls it to the centre rather than launching it.
            installAdapter.setOnItemClick { _, position ->
                pageControllerAdapter.setCurrentItem(position)
            }
            // Lets the snap controller react when submitList changes the items.
            installAdapter.registerAdapterDataObserver(pageControllerAdapter.dataObserver)
            launch.setOnClickListener { clickedView ->
                val position = pageControllerAdapter.currentItem
                installAdapter.currentList.getOrNullSafe(position)?.also {
                    VHelper.findDownloadEntity(it.gameId, it.packageName)?.also { downloadEntity ->
                        VHelper.startGameInstall(clickedView.context, downloadEntity, "安装完成提示启动弹窗")
                        AnalyticsEvents.trackGameDialogButtonEvent(it.gameId, it.gameName ?: "", "启动游戏")
                        dismissAllowingStateLoss()
                    }
                }
            }

            rv.addOnScrollListener(pagerHelper)
            // Repeated here because the description set in submitEntity's callback is dropped when
            // that callback runs before the view exists.
            updateDescription(installAdapter.currentList.size)
            AnalyticsEvents.trackNightModeBroadcast()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun show(manager: FragmentManager?, tag: String?) {
        // Marks the fragment as shown and not dismissed through its private fields, then adds it
        // with commitAllowingStateLoss, so showing after state is saved does not throw; if any
        // reflective step fails, it falls back to the normal show.
        try {
            // 通过反射修改对话框状态，再以 commitAllowingStateLoss 提交
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed[this] = false
            val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMe.isAccessible = true
            shownByMe[this] = true
            val ft = manager!!.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            super.show(manager, tag)
            e.printStackTrace()
        }
    }

    private fun submitEntity(entity: InstallGameEntity) {
        var list = installAdapter.currentList
        // 添加新安装的游戏
        list = list + entity
        // 按安装时间排序
        val newInstalledList = list.sortedWith { entity1, entity2 -> (entity1.installTime - entity2.installTime).toInt() }
        // The description is refreshed with the new size only once the list has been applied.
        installAdapter.submitList(newInstalledList) {
            updateDescription(newInstalledList.size)
        }
    }

    fun updateDescription(count: Int) {
        // A count of one uses the singular text; any other count, zero included, is formatted into
        // the plural one.
        binding?.gameDesc?.text = if (count == 1) {
            getString(R.string.dialog_vgame_installed_launch_desc_1)
        } else {
            getString(R.string.dialog_vgame_installed_launch_desc_2, count)
        }
    }

    class ViewHolder(val binding: ItemVgameInstalledLaunchBinding) : RecyclerView.ViewHolder(binding.root)

    class InstalledAdapter : ListAdapter<InstallGameEntity, ViewHolder>(DIFF_CALLBACK) {

        /**
         * Receives the clicked view and the adapter position captured at bind time.
         */
        private var onItemClick: ((View, Int) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemVgameInstalledLaunchBinding.inflate(parent.getLayoutInflater(), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.icon.apply {
                // Tells the image loader the target size, the full 72 dp icon, before loading.
                setTag(ImageUtils.tagIdKey, ICON_SIZE.dpToPx())
            }.loadIcon(getItem(position).gameIcon, null)
            holder.binding.icon.setOnClickListener {
                onItemClick?.invoke(it, position)
            }
        }

        companion object {
            private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<InstallGameEntity>() {
                // Both checks compare the same four fields, so a change to any of them is treated
                // as a removed item plus a new one rather than an update in place.
                override fun areItemsTheSame(oldItem: InstallGameEntity, newItem: InstallGameEntity): Boolean {
                    return oldItem.gameId == newItem.gameId && oldItem.gameName == newItem.gameName && oldItem.packageName == newItem.packageName
                            && oldItem.gameIcon == newItem.gameIcon
                }

                override fun areContentsTheSame(oldItem: InstallGameEntity, newItem: InstallGameEntity): Boolean {
                    return oldItem.gameId == newItem.gameId && oldItem.gameName == newItem.gameName && oldItem.packageName == newItem.packageName
                            && oldItem.gameIcon == newItem.gameIcon
                }
            }
        }

        fun setOnItemClick(onItemClick: (View, Int) -> Unit) {
            this.onItemClick = onItemClick
        }
    }


    class CenterSnapHelper : LinearSnapHelper() {
        /**
         * Only a horizontal distance is returned; the vertical one is always zero.
         */
        override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
            val out = IntArray(2)
            out[0] = distanceToCenter(layoutManager, targetView)
            out[1] = 0
            return out
        }

        fun distanceToCenter(layoutManager: RecyclerView.LayoutManager, targetView: View): Int {
            val lp = targetView.layoutParams as RecyclerView.LayoutParams
            // Uses the width of a full-size slot rather than the view's own width, which
            // PageTransformer shrinks off centre; a 52 dp icon is still centred as if its slot
            // were 72 dp plus margins.
            val itemWidthPx = (ICON_SIZE.dpToPx() + lp.leftMargin + lp.rightMargin)
            val childCenter: Int = layoutManager.getDecoratedLeft(targetView) - lp.leftMargin + itemWidthPx / 2
            val avChildWidth: Int = layoutManager.width - layoutManager.paddingLeft - layoutManager.paddingRight
            val center: Int = layoutManager.paddingLeft + avChildWidth / 2
            // Positive when the item's centre lies right of the padded area's centre, so the
            // scroll moves it left into place.
            return childCenter - center
        }
    }

    class PageTransformer : ViewPager2.PageTransformer {
        /**
         * position is the distance from the centre in pages: 0 is centred, and ±1 or beyond is a
         * neighbour or further away.
         */
        override fun transformPage(page: View, position: Float) {
            val margin: Int
            val iconSize: Float
            when {
                position == 0f -> {
                    margin = MIN_SCALE_MARGIN.dpToPx()
                    iconSize = ICON_SIZE.dpToPx().toFloat()
                }
                position > 0 && position < 1 -> {
                    // Between 0 and 1 the values change linearly. At 0.5 the margin is 8 + 12 ×
                    // 0.5 = 14 dp and the icon is 52 + 20 × 0.5 = 62 dp. Nearing 0, they reach 20
                    // dp and 72 dp, which matches the centred case.
                    margin = (PAGE_SPACING + SCALE_RANGE * (1 - position)).dpToPx()
                    iconSize = (MIN_ICON_SIZE + MAX_SCALE_MARGIN * (1 - position)).dpToPx().toFloat()
                }
                position > -1f && position < 0 -> {
                    // Mirror of the right-hand case, using 1 + position for negative offsets.
                    margin = (PAGE_SPACING + SCALE_RANGE * (1 + position)).dpToPx()
                    iconSize = (MIN_ICON_SIZE + MAX_SCALE_MARGIN * (1 + position)).dpToPx().toFloat()
                }
                else -> {
                    margin = PAGE_SPACING.dpToPx()
                    iconSize = MIN_ICON_SIZE.dpToPx().toFloat()
                }
            }
            // Centres the icon vertically in the page: a 62 dp icon gets (96 − 62) / 2 = 17 dp
            // above and below.
            val topMargin: Int = (PAGE_HEIGHT.dpToPx() - iconSize.toInt()) / 2
            val layoutParams = page.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = iconSize.toInt()
            layoutParams.height = iconSize.toInt()
            layoutParams.leftMargin = margin
            layoutParams.rightMargin = margin
            layoutParams.topMargin = topMargin
            layoutParams.bottomMargin = topMargin
            // Reassigning the params makes the view request a new layout with the changed size and
            // margins.
            page.layoutParams = layoutParams
        }
    }

    companion object {

        const val TAG = "VGameInstalledLaunchDialog"

        /**
         * Sizes are in dp and are turned into pixels with dpToPx where they are used.
         */
        const val DIALOG_WIDTH = 300f
        const val DIALOG_HEIGHT = 112f
        const val PAGE_HEIGHT = 96f
        const val MIN_ICON_SIZE = 52f
        const val ICON_SIZE = 72f
        const val MIN_SCALE_MARGIN = 20f
        const val PAGE_SPACING = 8f
        const val MAX_SCALE_MARGIN = 20f
        const val SCALE_RANGE = 12f


        fun showIfInstalled(fragmentManager: FragmentManager, downloadEntity: DownloadEntity) {
            // Does nothing when the download's game is not among the installed virtual games.
            val installed = VHelper.getInstallGameEntities().firstOrNull { downloadEntity.gameId == it.gameId }
                ?: return
            // A dialog already shown under TAG receives the new game, so no second dialog is
            // opened.
            val launchDialog = fragmentManager.findFragmentByTag(TAG) as VGameInstalledLaunchDialog?
            if (launchDialog != null) {
                launchDialog.submitEntity(installed)
            } else {
                val dialog = VGameInstalledLaunchDialog()
                dialog.submitEntity(installed)
                dialog.show(fragmentManager, TAG)
            }
        }
    }
}
