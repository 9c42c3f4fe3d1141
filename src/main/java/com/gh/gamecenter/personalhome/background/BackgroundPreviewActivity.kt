/*
 * Shows BackgroundPreviewFragment full screen under a translucent status bar and passes on the
 * intent extras built by createIntent. These are the local image path and, when given, a
 * BackgroundImageEntity stored under its class's simple name. Status bar icons are dark in day
 * mode and light in night mode, set both on creation and when night mode refreshes.
 */
package com.gh.gamecenter.personalhome.background

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import app.background.BackgroundPreviewFragment
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.feature.entity.BackgroundImageEntity
import app.util2.ScreenUtil

class BackgroundPreviewActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_bravimex

    override fun isNightModeSupported() = true

    override fun refreshNightMode() {
        super.refreshNightMode()
        val controller = ViewCompat.getWindowInsetsController(window.decorView)
        controller?.isAppearanceLightStatusBars = !nightMode
    }

    override fun applyThemeToView(view: View?) {
        applyThemeToViews(
            view, listOf(
                R.id.topBackground,
                R.id.homeContainer
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtil.setTranslucentStatusBar(this)
        val controller = ViewCompat.getWindowInsetsController(window.decorView)
        controller?.isAppearanceLightStatusBars = !nightMode
        // A fragment already found by tag, as after recreation, is reused instead of a new one
        // being created. replace uses the same tag so that this lookup keeps working.
        val fragment = supportFragmentManager.findFragmentByTag(BackgroundPreviewFragment::class.java.name)
            ?: BackgroundPreviewFragment().withArguments(intent.extras)
        supportFragmentManager.beginTransaction().replace(R.id.placeholder, fragment, BackgroundPreviewFragment::class.java.name).commit()
    }

    companion object {
        fun createIntent(context: Context, localPath: String, entity: BackgroundImageEntity?) =
            Intent(context, BackgroundPreviewActivity::class.java).apply {
                putExtra("local_path", localPath)
                entity?.let {
                    putExtra(BackgroundImageEntity::class.java.simpleName, it)
                }
            }
    }
}
