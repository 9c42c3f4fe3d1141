/*
 * Lets the user crop the picture given by the "path" extra at a fixed ratio and returns the saved
 * file's path to the caller. The source is decoded to the crop view's size once the window has
 * focus, held through a SoftReference, and recycled on destroy. Pressing next shows a loading
 * dialog, saves the crop inside dispatch, and finishes with RESULT_OK.
 */
package com.gh.gamecenter.personalhome.background

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.databinding.ActivityBackgroundClipBinding
import app.ui3.LoadingDialog
import app.config.dispatch
import app.analytics.BitmapUtils
import java.io.File
import java.lang.ref.SoftReference
import app.util2.ScreenUtil

class BackgroundClipActivity : BaseActivity() {

    private lateinit var mBinding: ActivityBackgroundClipBinding

    private var previewBitmap: SoftReference<Bitmap>? = null

    private var loadingDialog: LoadingDialog? = null
    override fun getLayoutId() = R.layout.activity_background_clip

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtil.setTranslucentStatusBar(this)
        mBinding = ActivityBackgroundClipBinding.bind(contentView)
        mBinding.cropImageIv.setCropRatio(1.0888889f)
        mBinding.cancelTv.setOnClickListener { finish() }
        mBinding.nextTv.setOnClickListener {
            loadingDialog = LoadingDialog.newInstance("正在生成预览...").apply {
                show(supportFragmentManager, null)
            }
            dispatch {
                // The file name is the current time in milliseconds, so each press writes a new
                // jpg in the app cache directory.
                val savePath = "${cacheDir.absolutePath}${File.separator}${System.currentTimeMillis()}.jpg"
                val intent = Intent()
                mBinding.cropImageIv.saveBitmap(savePath)
                // Callers read the cropped file's location from the "result_clip_path" extra.
                intent.putExtra("result_clip_path", savePath)
                setResult(RESULT_OK, intent)
                loadingDialog?.dismissAllowingStateLoss()
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (previewBitmap?.get() != null) {
            previewBitmap?.get()?.recycle()
        }
    }

    /**
     * Decoding waits for window focus because a view's width and height are zero until layout has
     * run. The null check means a bitmap that is still held is not decoded again when focus
     * returns.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && previewBitmap?.get() == null) {
            val view = mBinding.cropImageIv.cropImageZoomView
            val path = intent.getStringExtra("path")
            BitmapUtils.decodeBitmap(path, view.width, view.height)?.let {
                previewBitmap = SoftReference(it)
                view.setImageBitmap(previewBitmap?.get())
            }
        }
    }

    companion object {
        fun createIntent(context: Context, picturePath: String, entrance: String = ""): Intent? =
            Intent(context, BackgroundClipActivity::class.java).apply {
                putExtra("path", picturePath)
                putExtra("entrance", entrance)
            }
    }
}
