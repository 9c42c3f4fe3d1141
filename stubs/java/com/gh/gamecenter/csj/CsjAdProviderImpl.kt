// Stand-in for the Pangle (CSJ) ad module (its SDK is served by no registry): no channel has ads, and every ad reports an error.
package com.gh.gamecenter.csj

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.ICsjAdProvider

@Route(path = "/csj/csj", name = "穿山甲广告服务")
class CsjAdProviderImpl : ICsjAdProvider {

    override fun init(context: Context?) {}

    override fun initAd(context: Context) {}

    override fun isChannelSupported(channel: String): Boolean = false

    override fun showFullScreenAd(
        activity: Activity, codeId: String, expressWidth: Int, expressHeight: Int, expressViewWidth: Float,
        expressViewHeight: Float, containerView: ViewGroup, removeContainerIndex: Int,
        onShow: () -> Unit, onError: () -> Unit, onClose: (Boolean) -> Unit
    ) = onError()

    override fun showInterstitialAd(
        activity: Fragment, containerView: ViewGroup, codeId: String, width: Float,
        onShow: () -> Unit, onError: () -> Unit, onClose: (Boolean) -> Unit
    ) = onError()

    override fun showRewardAd(activity: Fragment, codeId: String, onShow: () -> Unit, onError: () -> Unit, onClose: (Boolean) -> Unit) =
        onError()

    override fun showBannerAd(
        activity: Fragment, containerView: ViewGroup, codeId: String, expressWidth: Float, expressHeight: Float,
        onShow: () -> Unit, onError: () -> Unit, onClose: (Boolean) -> Unit
    ) = onError()

    override fun reportAdClick(context: Context, itemId: String, itemType: String) {}

    override fun setAdPersonalized(context: Context, enable: Boolean) {}
}
