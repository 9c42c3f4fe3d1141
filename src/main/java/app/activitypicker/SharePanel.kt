/*
 * Builds the "more" dialog from its arguments and wires two horizontal rows, both drawn by one
 * small adapter. The share row hands the share content to ShareManager and then picks one of six
 * channels by the tapped position; the menu row passes an enabled entry to a target fragment by
 * calling its onActivityResult directly. Every argument travels in the fragment's Bundle, so a
 * recreated panel rebuilds the same way.
 */
package app.activitypicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ShareManager
import app.ui3.BaseDialogFragment
import com.gh.gamecenter.R
import com.gh.gamecenter.common.entity.NormalShareEntity
import com.gh.gamecenter.databinding.ItemDetailMoreMenuBinding
import com.gh.gamecenter.entity.MenuItemEntity

/**
 * The "more" panel of a content page: a row of share channels for shareEntity and a row of the
 * page's own menu entries. A chosen entry goes back to the page (the fragment tagged parentTag, or
 * the fragment that shows the panel) as onActivityResult(REQUEST_MENU_ITEM, RESULT_OK, data = the
 * entry). Content whose status is set and not "pass" cannot be shared: the share row is hidden.
 */
class SharePanel : BaseDialogFragment() {

    companion object {
        /**
         * A fragment that receives a menu entry checks for this code in its onActivityResult; the
         * entry sits under the "data" extra.
         */
        const val REQUEST_MENU_ITEM = 1101

        private const val KEY_MENU_ITEMS = "menu_items"
        private const val KEY_TITLE = "title"
        private const val KEY_SHARE = "share"
        private const val KEY_STATUS = "status"
        private const val KEY_PARENT_TAG = "parent_tag"

        /**
         * The list is copied into an ArrayList because the Bundle stores parcelable lists only as
         * ArrayList; a null shareEntity is stored as null and later hides the share row.
         */
        @JvmStatic
        fun newInstance(
            menuItems: List<MenuItemEntity>,
            title: String,
            shareEntity: NormalShareEntity?,
            status: String,
            parentTag: String
        ): SharePanel {
            return SharePanel().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_MENU_ITEMS, ArrayList(menuItems))
                    putString(KEY_TITLE, title)
                    putParcelable(KEY_SHARE, shareEntity)
                    putString(KEY_STATUS, status)
                    putString(KEY_PARENT_TAG, parentTag)
                }
            }
        }

        @JvmStatic
        fun show(
            activity: AppCompatActivity,
            menuItems: List<MenuItemEntity>,
            title: String,
            shareEntity: NormalShareEntity?,
            status: String,
            parentTag: String
        ) {
            // The dialog is added to the activity's fragment manager under the class name, so it
            // has no parent fragment and menu results go to the fragment found by parentTag.
            newInstance(menuItems, title, shareEntity, status, parentTag)
                .show(activity.supportFragmentManager, SharePanel::class.java.name)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.share_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A missing list becomes an empty one, which hides the menu row below.
        val menuItems = args.getParcelableArrayList<MenuItemEntity>(KEY_MENU_ITEMS) ?: arrayListOf()
        val shareEntity = args.getParcelable<NormalShareEntity>(KEY_SHARE)
        val status = args.getString(KEY_STATUS).orEmpty()

        view.findViewById<TextView>(R.id.share_panel_title).text = args.getString(KEY_TITLE).orEmpty()

        val shareManager = ShareManager.getInstance(requireContext())
        val shareRv = view.findViewById<RecyclerView>(R.id.share_panel_share_rv)
        // With a share entity, status "" or "pass" shows the row and "pending" hides it; a null
        // shareEntity hides it whatever the status is.
        shareRv.isVisible = shareEntity != null && (status.isEmpty() || status == "pass")
        shareRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // The first six channels of ShareManager's grid: WeChat, Moments, QQ, Qzone, Weibo, SMS.
        shareRv.adapter = EntryAdapter(
            (0 until 6).map { MenuItemEntity(shareManager.labels[it], shareManager.iconResIds[it]) }
        ) { position, _ ->
            shareEntity?.let { share(shareManager, it, position) }
            // The panel closes after each tap on this row, even with nothing to share;
            // dismissAllowingStateLoss does not throw if the activity's state was already saved.
            dismissAllowingStateLoss()
        }

        val menuRv = view.findViewById<RecyclerView>(R.id.share_panel_menu_rv)
        menuRv.isVisible = menuItems.isNotEmpty()
        menuRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // A disabled entry ignores the tap and leaves the panel open.
        menuRv.adapter = EntryAdapter(menuItems) { _, item ->
            if (item.isEnable) {
                dismissAllowingStateLoss()
                val target = parentFragment
                    ?: requireActivity().supportFragmentManager.findFragmentByTag(args.getString(KEY_PARENT_TAG))
                // This is a plain method call, not a platform result, so the target gets the entry
                // at once, right after the dismiss is requested.
                target?.onActivityResult(REQUEST_MENU_ITEM, Activity.RESULT_OK, Intent().putExtra("data", item))
            }
        }

        view.findViewById<View>(R.id.share_panel_cancel).setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun share(shareManager: ShareManager, shareEntity: NormalShareEntity, channel: Int) {
        // The content is handed over first and the row position then picks the channel; a position
        // outside 0 to 5 only sets the content.
        shareManager.shareWithParams(
            requireActivity(),
            shareEntity.shareUrl,
            shareEntity.shareIcon,
            shareEntity.shareTitle,
            shareEntity.shareSummary,
            shareEntity.shareEntrance,
            shareEntity.id,
            shareEntity.additionalParams
        )
        when (channel) {
            0 -> shareManager.shareToWechat()
            1 -> shareManager.shareToWechatMoments()
            2 -> shareManager.shareToQq()
            3 -> shareManager.shareToQzone()
            4 -> shareManager.shareToWeibo()
            5 -> shareManager.shareBySms()
        }
    }

    /**
     * One adapter serves both rows: onClick gets the live position, which the share row turns into
     * a channel, and the bound entry, which the menu row forwards.
     */
    private class EntryAdapter(
        private val items: List<MenuItemEntity>,
        private val onClick: (Int, MenuItemEntity) -> Unit
    ) : RecyclerView.Adapter<EntryViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
            return EntryViewHolder(ItemDetailMoreMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
            val item = items[position]
            holder.binding.actionNameTv.text = item.text
            // An enabled entry, or a disabled one whose disableIcon is 0, shows normalIcon; a
            // disabled entry with a nonzero disableIcon shows that instead, and an icon of 0 sets
            // no image.
            val icon = if (item.isEnable || item.disableIcon == 0) item.normalIcon else item.disableIcon
            if (icon != 0) holder.binding.iconIv.setImageResource(icon)
            holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition, item) }
        }

        override fun getItemCount(): Int = items.size
    }

    private class EntryViewHolder(val binding: ItemDetailMoreMenuBinding) : RecyclerView.ViewHolder(binding.root)
}
