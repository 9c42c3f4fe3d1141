package com.gh.gamecenter.core.provider

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 穿山甲广告提供者
 *
 * 提供穿山甲相关的广告功能
 */
interface ICsjAdProvider : IProvider {

    /**
     * 初始化广告SDK
     *
     * @param context 上下文
     */
    fun initAd(context: Context)

    /**
     * 检查渠道是否支持
     *
     * @param channel 当前渠道标识
     * @return Boolean 是否支持该渠道
     */
    fun isChannelSupported(channel: String): Boolean

    /**
     * 显示全屏广告
     *
     * @param activity 活动上下文
     * @param codeId 广告位ID
     * @param expressWidth 广告宽度
     * @param expressHeight 广告高度
     * @param expressViewWidth 广告视图宽度
     * @param expressViewHeight 广告视图高度
     * @param containerView 广告容器父视图
     * @param removeContainerIndex 移除容器视图的索引
     * @param onShow 广告展示回调
     * @param onError 广告错误回调
     * @param onClose 广告关闭回调
     */
    fun showFullScreenAd(
        activity: Activity,
        codeId: String,
        expressWidth: Int,
        expressHeight: Int,
        expressViewWidth: Float,
        expressViewHeight: Float,
        containerView: ViewGroup,
        removeContainerIndex: Int,
        onShow: () -> Unit,
        onError: () -> Unit,
        onClose: (Boolean) -> Unit
    )

    /**
     * 显示插屏广告
     *
     * @param activity 所在Fragment
     * @param containerView 广告容器父视图
     * @param codeId 广告位ID
     * @param width 广告宽度
     * @param onShow 广告展示回调
     * @param onError 广告错误回调
     * @param onClose 广告关闭回调
     */
    fun showInterstitialAd(
        activity: Fragment,
        containerView: ViewGroup,
        codeId: String,
        width: Float,
        onShow: () -> Unit,
        onError: () -> Unit,
        onClose: (Boolean) -> Unit
    )

    /**
     * 显示激励广告
     *
     * @param activity 所在Fragment
     * @param codeId 广告位ID
     * @param onShow 广告展示回调
     * @param onError 广告错误回调
     * @param onClose 广告关闭回调
     */
    fun showRewardAd(
        activity: Fragment,
        codeId: String,
        onShow: () -> Unit,
        onError: () -> Unit,
        onClose: (Boolean) -> Unit
    )

    /**
     * 显示横幅广告
     *
     * @param activity 所在Fragment
     * @param containerView 广告容器父视图
     * @param codeId 广告位ID
     * @param expressWidth 广告宽度
     * @param expressHeight 广告高度
     * @param onShow 广告展示回调
     * @param onError 广告错误回调
     * @param onClose 广告关闭回调
     */
    fun showBannerAd(
        activity: Fragment,
        containerView: ViewGroup,
        codeId: String,
        expressWidth: Float,
        expressHeight: Float,
        onShow: () -> Unit,
        onError: () -> Unit,
        onClose: (Boolean) -> Unit
    )

    /**
     * 上报广告点击事件
     *
     * @param context 上下文
     * @param itemId 按钮ID
     * @param itemType 配置类型
     */
    fun reportAdClick(
        context: Context,
        itemId: String,
        itemType: String
    )

    /**
     * 设置个性化广告
     *
     * @param context 上下文
     * @param enable 是否启用个性化广告
     */
    fun setAdPersonalized(context: Context, enable: Boolean)
}
