/*
 * Shows the startup ad when SplashAdManager allows it and otherwise closes at once. Countdown
 * messages 100 and 101 tick once per second, updating a skip button and closing the page when the
 * count runs out. Both the ad manager's callback and the countdown close the page through
 * finishSplash.
 */
package com.gh.gamecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.analytics.dpToPx
import app.splash.SplashAdManager
import app.util2.ScreenUtil
import app.util2.SettingsStore
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.common.base.activity.BaseActivity

/**
 * 启动广告Activity - 专门用于显示和管理启动广告
 */
class SplashAdActivity : BaseActivity() {

    /**
     * Seconds elapsed in the countdown. Messages 100 and 101 both use this one counter.
     */
    private var currentSecond = 0
    
    override fun getLayoutId(): Int {
        return R.layout.activity_splash_ad
    }
    
    override fun handleBackPress() = true
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 设置进入动画为无动画
        overridePendingTransition(0, 0)
        ScreenUtil.setTranslucentStatusBar(this)

        setupSplashAd()
    }
    
    private fun setupSplashAd() {
        if (SplashAdManager.canShowStartupAd(true)) {
            val startAdContainer = findViewById<ViewGroup>(R.id.startAdContainer)
            val startAdContainerSdk = findViewById<ViewGroup>(R.id.sdkStartAdContainer)
            val textView = findViewById<TextView>(R.id.sdkJumpBtn)
            val adFrameLayout = findViewById<FrameLayout>(R.id.adsFl)
            
            findViewById<View>(R.id.sdkStartAdIcpContainer)?.setOnClickListener { onIconClick(it) }
            
            val displayWidth = ScreenUtil.getDisplayWidth(this)
            // The height is the display height plus the status bar, minus 112dp in pixels. At
            // density 3 with 2000 px display and 80 px bar, that gives 2000 + 80 − 336 = 1744.
            val displayHeight = (ScreenUtil.getDisplayHeight(this) +
                    ScreenUtil.getStatusBarHeight(resources) - 112F.dpToPx()).toInt()
            // The same area is also passed in dp alongside the pixel values.
            val width = ScreenUtil.pxToDp(this, displayWidth.toFloat()).toFloat()
            val height = ScreenUtil.pxToDp(this, displayHeight.toFloat()).toFloat()

            SplashAdManager.showSplashAd(
                this, displayWidth, displayHeight,
                width, height,
                startAdContainer!!, startAdContainerSdk!!, textView!!, adFrameLayout!!,
                handler as BaseActivity.ActivityHandler, true
            ) { finishSplash() }
        } else {
            finishSplash()
        }
    }

    fun finishSplash() {
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onHandleMessage(msg: Message) {
        super.onHandleMessage(msg)
        val what = msg.what
        // Message 100 counts to MAX_JUMP_SECONDS and updates jumpBtn. Message 101 counts to 5 and
        // updates sdkJumpBtn.
        if (what == 100 || what == 101) {
            val max = if (what == 100) MAX_JUMP_SECONDS else 5
            // The counter is incremented before comparing. With max 3, ticks show 2, 1 and 0, and
            // the fourth tick makes 4 > 3, which closes the page.
            if (max < ++currentSecond) {
                SplashAdManager.thirdPartyAdShowing = false
                if (what == 101) {
                    // The show time is recorded only for the SDK ad countdown.
                    SettingsStore.putLong("last_splash_ad_show_time", System.currentTimeMillis())
                }
                finishSplash()
            } else {
                findViewById<TextView>(if (what == 100) R.id.jumpBtn else R.id.sdkJumpBtn)
                    ?.text = getString(R.string.splash_jump,  max - currentSecond)
                // The same message is re-sent after one second to drive the next tick.
                handler.sendEmptyMessageDelayed(what, 1000L)
            }
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, SplashAdActivity::class.java)

        fun onIconClick(view: View) {
            // 空实现，仅用于消费点击事件
        }

        /**
         * Number of countdown ticks shown for message 100 before the page closes.
         */
        const val MAX_JUMP_SECONDS = 3
    }
}
