/*
 * Lets the user pick a cover image from two tabs: a frame from the video (VideoPosterFragment) or
 * a picture from the device albums (MidaVikFragment). populateFragments builds both fragments from
 * the intent extras. onCreate then configures Matisse, binds the views in initViewPager and starts
 * album loading in initAlbumsSpinner. AlbumCollection reports cursors to onAlbumLoad, and the
 * album popup reports picks to its own listener; both feed the chosen Album into MidaVikFragment.
 * On confirm, the video tab returns a saved frame path as "result_clip_path". The album tab sends
 * its picture to CropImageActivity with request code 120 and forwards that screen's OK result as
 * its own.
 */
package com.gh.gamecenter.video.poster

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics.CommonDialogs
import app.analytics.addSimplePageListener
import app.analytics.clearCompoundDrawables
import app.analytics.dpToPx
import app.ui.DrawableFactory
import app.midavik.AlbumCursorAdapter
import app.midavik.MidaVikFragment
import app.midavik.PosterListPopup
import app.ui3.BaseTabsFragment
import app.util2.ScreenUtil
import com.gh.gamecenter.CropImageActivity
import com.gh.gamecenter.common.base.activity.BaseActivity_TabLayout
import com.gh.gamecenter.databinding.ActivityPosterEditBinding
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.resources.R
import com.zhihu.matisse.internal.entity.Album
import java.io.File
import videoposter.VideoPosterFragment
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.SelectionSpec
import com.zhihu.matisse.internal.model.AlbumCollection

/**
 * Registered with albumLoader as its AlbumCallbacks; the OnItemSelectedListener methods on the
 * activity itself are empty, because the popup has its own listener.
 */
class PosterEditActivity :
        BaseActivity_TabLayout(),
        AdapterView.OnItemSelectedListener,
        AlbumCollection.AlbumCallbacks {

    private lateinit var mBinding : ActivityPosterEditBinding
    lateinit var mAlbumsSpinner: PosterListPopup
    private lateinit var mAlbumsAdapter: AlbumCursorAdapter
    private lateinit var mMidaVikFragment: MidaVikFragment
    lateinit var mVideoPosterFragment: VideoPosterFragment
    /**
     * Keeps the selected album index, which both the popup listener and onAlbumLoad read so a
     * reload lands on the same album.
     */
    private val albumLoader = AlbumCollection()

    /**
     * Add order sets the tab index: video frame at 0 (TAB_VIDEO), album at 1 (TAB_PHOTO), matching
     * populateTitles. Either extra may be null, depending on which createIntent built the intent.
     */
    override fun populateFragments(fragments: MutableList<Fragment>) {
        val videoPath: String? = intent.getStringExtra("pathVideo")
        val videoEntity: VideoEntity? = intent.getParcelableExtra(VideoEntity::class.java.simpleName)
        this@PosterEditActivity.mMidaVikFragment = MidaVikFragment()
        this@PosterEditActivity.mVideoPosterFragment = VideoPosterFragment.newInstance(videoPath, videoEntity)
        fragments.add(mVideoPosterFragment)
        fragments.add(mMidaVikFragment)
    }

    /** The toolbar title, which also opens the album list on the album tab. */
    private val mTitleTv: TextView
        get() = findViewById(R.id.normal_title)

    override fun populateTitles(tabTitleList: MutableList<String>) {
        tabTitleList.add("视频截图")
        tabTitleList.add("相册选择")
    }

    override fun createCustomTabView(position: Int, tabTitle: String?): View {
        return BaseTabsFragment.createTabView(this, tabTitle).apply {
            findViewById<TextView>(R.id.tabText).setTextColor(this@PosterEditActivity.resources.getColorStateList(R.color.poster_text_tabbar_style))
        }
    }

    /**
     * On the video tab, builds "<cacheDir>/<current millis>.jpg", asks the fragment to save the
     * frame there, and returns that path. Otherwise it returns the album fragment's selection, and
     * null there makes confirm show a toast.
     */
    fun getSelectedPath(): String? {
        return if (mBinding.activityViewPager.getCurrentItem() == TAB_VIDEO) {
            val newPath = cacheDir.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
            mVideoPosterFragment.saveClipPicture(newPath)
            newPath
        } else {
            mMidaVikFragment.getSelectedPath()
        }
    }

    private fun initAlbumsSpinner() {
        this@PosterEditActivity.mAlbumsAdapter = AlbumCursorAdapter(this@PosterEditActivity)
        this@PosterEditActivity.mAlbumsSpinner = PosterListPopup(this@PosterEditActivity)
        mAlbumsSpinner.setAnchorView(findViewById<View>(R.id.normal_toolbar))
        mAlbumsSpinner.setAdapter(mAlbumsAdapter)
        mAlbumsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The index is stored before the cursor is moved, and Album.valueOf reads
                // whichever row the cursor is on, so these steps must stay in this order.
                albumLoader.setStateCurrentSelection(position)
                mAlbumsAdapter.getCursor().moveToPosition(position)
                val album = Album.valueOf(mAlbumsAdapter.getCursor())
                // Same capture adjustment as in onAlbumLoad, applied only to the all-items album
                // when the shared SelectionSpec enables capture.
                if (album.isAll() && SelectionSpec.getInstance().capture) {
                    album.addCaptureCount()
                }
                // Skips loading while the album fragment is not attached.
                if (mMidaVikFragment.isAdded) {
                    mMidaVikFragment.loadAlbum(album)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        mAlbumsSpinner.setOnDismissListener {
            updateTitleArrow(false)
        }
        // Registers this activity for callbacks; loadAlbums later delivers its cursor to
        // onAlbumLoad.
        albumLoader.onCreate(this@PosterEditActivity, this@PosterEditActivity)
        albumLoader.loadAlbums()
    }

    private fun initViewPager() {
        mBinding = ActivityPosterEditBinding.bind(contentView)

        mBinding.run {
            // Swiping is turned off, so pages change only through the tab bar.
            activityViewPager.setScrollable(false)
            // The video tab restores the cover title without an arrow. The album tab shows the
            // collapsed arrow and the album title through updateTitleArrow.
            activityViewPager.addSimplePageListener { position ->
                if (position == TAB_VIDEO) {
                    setNavigationTitle("编辑封面")
                    val titleView = this@PosterEditActivity.mTitleTv
                    clearCompoundDrawables(titleView)
                } else {
                    updateTitleArrow(false)
                }
            }

            confirm.setOnClickListener {
                getSelectedPath()?.let {
                    if (mBinding.activityViewPager.getCurrentItem() == TAB_VIDEO) {
                        val intent = Intent()
                        intent.putExtra("result_clip_path", it)
                        setResult(Activity.RESULT_OK, intent)
                        finish()

                    } else {
                        // 9f / 16 = 0.5625 is the crop aspect ratio; request code 120 must match
                        // the check in onActivityResult.
                        val intent = CropImageActivity.getIntent(this@PosterEditActivity, it, 9f / 16, entrance)
                        startActivityForResult(intent, 120)
                    }
                } ?: showToast("请选择图片")
            }
            mTitleTv.setOnClickListener {
                updateTitleArrow(true)
                // The popup is given the pager's height.
                mAlbumsSpinner.show(this@PosterEditActivity.mBinding.activityViewPager.height)
            }
        }

        ScreenUtil.setTranslucentStatusBar(this)

        // Runs 10 ms after setup, syncing the floating tab indicator to the current page at zero
        // offset.
        handler.postDelayed({
            // 更新 悬浮 tab
            mBinding.activityTabIndicator.updateIndicator(mBinding.activityViewPager.currentItem, 0f)
        }, 10)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Configures Matisse's shared SelectionSpec for images only; the capture checks read that
        // spec later.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
        setNavigationTitle("编辑封面")

        // initViewPager must come first, because it assigns mBinding, which updateTitleArrow uses.
        initViewPager()
        initAlbumsSpinner()
    }

    /**
     * Does nothing on the video tab; expend true shows the up arrow and false the down arrow, each
     * with 2 dp padding.
     */
    private fun updateTitleArrow(expend: Boolean) {
        if (mBinding.activityViewPager.getCurrentItem() == TAB_VIDEO) {
            return
        }
        DrawableFactory.setTextViewDrawable(mTitleTv,
                if (expend) R.drawable.poster_select_up else R.drawable.poster_select_down)
        mTitleTv.compoundDrawablePadding = dpToPx(2f)
        mTitleTv.text = "全部图片"
    }

    /**
     * Always consumes the back press; the screen closes only if the dialog is confirmed.
     */
    override fun handleBackPress(): Boolean {
        CommonDialogs.showTwoButtonDialog(
                this,
                title = "提示",
                msg = "确定放弃编辑封面吗？",
                confirmText = "确定",
                cancelText = "暂不",
                confirmCallback = {
                    finish()
                })
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards the crop result unchanged and closes. A cancelled crop or any other request
        // code leaves this screen open.
        if (120 == requestCode && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun getBackIconRes(): Int = R.drawable.ic_toolbar_back_white

    override fun getLayoutId(): Int = R.layout.activity_poster_edit

    /**
     * The cursor is swapped right away, and its reading is posted to the handler. The fragment
     * load is guarded by an isInitialized check as well as isAdded.
     */
    override fun onAlbumLoad(cursor: Cursor?) {
        mAlbumsAdapter.swapCursor(cursor)
        handler.post {
            cursor?.moveToPosition(albumLoader.getCurrentSelection())
            val album = Album.valueOf(cursor)
            if (album.isAll() && SelectionSpec.getInstance().capture) {
                album.addCaptureCount()
            }
            if (::mMidaVikFragment.isInitialized && mMidaVikFragment.isAdded) {
                mMidaVikFragment.loadAlbum(album)
            }
        }
    }

    override fun onAlbumReset() {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    companion object {
        /**
         * These indices must match the fragment order in populateFragments.
         */
        const val TAB_VIDEO = 0
        const val TAB_PHOTO = 1

        /**
         * Sets only "pathVideo", so populateFragments receives a null VideoEntity.
         */
        fun createIntent(context: Context, videoPath: String): Intent {
            val intent = Intent(context, PosterEditActivity::class.java)
            intent.putExtra("pathVideo", videoPath)
            return intent
        }

        /**
         * Keyed by the class's simple name, which is the same key populateFragments reads; the
         * video path arrives as null.
         */
        fun createIntentFromEntity(context: Context, videoEntity: VideoEntity): Intent {
            val intent = Intent(context, PosterEditActivity::class.java)
            intent.putExtra(VideoEntity::class.java.simpleName, videoEntity)
            return intent
        }
    }
}
