/*
 * Shows a two-tab screen of submitted videos and drafts and starts the video upload flow. The
 * toolbar text item runs a storage permission check, then opens a Matisse video picker; its result
 * comes back through onActivityResult, which resolves the first pick to a file path and launches
 * UploadVideoActivity, passing link and game data when the launch intent carried a
 * VideoLinkEntity. With such an entity, onCreate opens the picker at once.
 */
package com.gh.gamecenter.video.videomanager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import privorio.PrivoRioFragment
import privorio.VideoVerifyFragment
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.BaseActivity_TabLayout
import com.gh.gamecenter.common.entity.SimpleGameEntity
import com.gh.gamecenter.entity.VideoLinkEntity
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.video.upload.view.UploadVideoActivity
import com.zhihu.matisse.internal.utils.PathUtils
import app.analytics.StoragePermissionHelper
import app.analytics.setStatusBarStyle
import app.analytics3.EventReporter
import app.analytics3.VideoFileFilter
import app.analytics3.VideoUploadChecker
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

class VideoManagerActivity : BaseActivity_TabLayout() {

    /**
     * Read from the launch intent in onCreate; when non-null, onCreate opens the picker straight
     * away and the upload goes through createLinkIntent.
     */
    private var linkEntity: VideoLinkEntity? = null
    private var gameEntity: SimpleGameEntity? = null

    /**
     * Fragment order must match populateTitles: index 0 is the submitted list and index 1 the
     * drafts.
     */
    override fun populateFragments(fragments: MutableList<Fragment?>) {
        fragments.add(VideoVerifyFragment())
        fragments.add(PrivoRioFragment())
    }

    override fun populateTitles(tabTitleList: MutableList<String?>) {
        tabTitleList.add("已投稿")
        tabTitleList.add("草稿箱")
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onTabSelected(i: Int) {
        super.onTabSelected(i)
        "${tabTitles[i]}Tab"
        // Takes the title at the selected page's index, so the two lists must stay aligned.
        EventReporter.reportUploadVideoStreaming("点击${tabTitles[i]}tab", "视频投稿", "", "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQUEST_PICK_VIDEO == requestCode) { // 选择视频返回
            data?.let {
                // Only the first selection is used; an empty result starts nothing.
                val selects = Matisse.obtainResult(it)
                if (selects.isNotEmpty()) {
                    val intent = when (linkEntity) {
                        // An unresolvable path becomes an empty string instead of stopping the
                        // flow.
                        null -> UploadVideoActivity.IntentFactory.createPathIntent(this, PathUtils.getPath(this, selects[0]) ?: "", entrance, "视频投稿", "")
                        else -> UploadVideoActivity.IntentFactory.createLinkIntent(this, PathUtils.getPath(this, selects[0])
                            ?: "", linkEntity!!, gameEntity, entrance, "视频投稿", "")
                    }
                    // Started for a result so the upload screen's result code comes back into this
                    // method.
                    startActivityForResult(intent, REQUEST_UPLOAD_VIDEO)
                }
            }
        }
        // Checked for every request code; 117 jumps to the first tab without page animation.
        if (117 == resultCode) {
            viewPager.setCurrentItem(0, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
        setSubtitle("视频投稿")
        inflateMenu(R.menu.menu_text)
        // Keys are the entity classes' simple names, matching those written by createIntent and
        // createBundle.
        linkEntity = intent.getParcelableExtra(VideoLinkEntity::class.java.simpleName)
        gameEntity = intent.getParcelableExtra(SimpleGameEntity::class.java.simpleName)
        // Throws if the inflated menu lacks this item; the label is set on a TextView nested in
        // its action view.
        val menuItem = getMenuItem(R.id.menu_text)!!
        val textView = menuItem.actionView?.findViewById<View?>(R.id.menu_text)?.findViewById<TextView>(R.id.layout_menu_text)
        textView?.text = "上传视频"

        // Arriving with a link skips the button tap and goes straight to the permission check and
        // picker.
        if (linkEntity != null) {
            onMenuItemClick(menuItem)
        }

        EventReporter.reportUploadVideoStreaming("进入视频投稿页", "视频投稿", "", "")
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_text) {
            // The picker is opened from the helper's callback, so it runs after the storage
            // permission check.
            StoragePermissionHelper.checkStoragePermissionForGame(this) { openVideoPicker(this) }
        }
        return super.onMenuItemClick(item)
    }

    companion object {
        /**
         * 111 tags the picker result handled in onActivityResult, 112 the upload screen launch.
         */
        const val REQUEST_PICK_VIDEO = 111
        const val REQUEST_UPLOAD_VIDEO = 112
        const val REQUEST_CODE_113 = 113
        const val REQUEST_CODE_114 = 114

        /**
         * Limits the picker to videos, filtered by VideoFileFilter and checked on selection by
         * VideoUploadChecker, with camera capture enabled; results arrive under
         * REQUEST_PICK_VIDEO.
         */
        private fun openVideoPicker(activity: Activity) {
            EventReporter.reportUploadVideoStreaming("点击上传视频按钮", "视频投稿", "", "")
            Matisse.from(activity)
                    .choose(MimeType.ofVideo())
                    .showSingleMediaType(true)
                    .countable(true)
                    .addFilter(VideoFileFilter())
                    .setOnSelectedListener(VideoUploadChecker())
                    .capture(true)
                    .forResult(REQUEST_PICK_VIDEO)
        }

        /**
         * Stores the entrance joined with the path under the entrance key, plus the link, but no
         * game data.
         */
        @JvmStatic
        fun createIntent(context: Context, linkEntity: VideoLinkEntity, entrance: String?, path: String?) =
                Intent(context, VideoManagerActivity::class.java).apply {
                    putExtra(VideoLinkEntity::class.java.simpleName, linkEntity)
                    putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                }

        @JvmStatic
        fun createIntentWithEntrance(context: Context, entrance: String?, path: String?) =
                Intent(context, VideoManagerActivity::class.java).apply {
                    putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                }

        /**
         * Unlike the intents, this carries the target class name under the to key for routing
         * elsewhere, stores path separately beside the joined entrance, and includes the game
         * entity.
         */
        @JvmStatic
        fun createBundle(linkEntity: VideoLinkEntity, simpleGameEntity: SimpleGameEntity, entrance: String? = null, path: String? = ""): Bundle {
            return Bundle().apply {
                putString("path", path)
                putParcelable(VideoLinkEntity::class.java.simpleName, linkEntity)
                putParcelable(SimpleGameEntity::class.java.simpleName, simpleGameEntity)
                putString("to", VideoManagerActivity::class.java.name)
                putString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
            }
        }
    }
}
