package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 配置提供者
 *
 * 提供应用配置信息的访问接口
 */
interface IConfigProvider : IProvider {

    /**
     * 获取服务器地址
     * @return String 服务器地址
     */
    fun getServerUrl(): String

    /**
     * 获取最后配置键
     * @return String? 最后配置键，如果不存在则返回null
     */
    fun getLastConfigKey(): String?

    /**
     * 获取重试次数
     * @return Int 重试次数
     */
    fun getRetryCount(): Int

    /**
     * 获取大小限制
     * @return Int 大小限制
     */
    fun getSize(): Int

    /**
     * 获取地区
     * @return String 地区代码
     */
    fun getRegion(): String

    /**
     * 获取分享URL
     * @return String 分享URL
     */
    fun getShareUrl(): String

    /**
     * 是否启用
     * @return Boolean 是否启用
     */
    fun isEnabled(): Boolean

    /**
     * 获取版本号
     * @return Int 版本号
     */
    fun getVersionCode(): Int

    /**
     * 获取CDN地址
     * @return String CDN地址
     */
    fun getCdnUrl(): String

    /**
     * 获取基础主机
     * @return String 基础主机地址
     */
    fun getBaseHost(): String

    /**
     * 获取Logo地址
     * @return String Logo地址
     */
    fun getLogoUrl(): String

    /**
     * 获取WebView URL
     * @return String WebView URL
     */
    fun getWebViewUrl(): String

    /**
     * 获取关于我们URL
     * @return String 关于我们页面URL
     */
    fun getAboutUrl(): String

    /**
     * 获取市场标识
     * @return String 市场标识
     */
    fun getMarket(): String

    /**
     * 获取语言
     * @return String 语言代码
     */
    fun getLanguage(): String

    /**
     * 获取操作符
     * @return String 操作符标识
     */
    fun getOperator(): String

    /**
     * 获取下载URL
     * @return String 下载URL
     */
    fun getDownloadUrl(): String

    /**
     * 获取用户协议URL
     * @return String 用户协议URL
     */
    fun getUserAgreementUrl(): String

    /**
     * 获取时间戳
     * @return Long 时间戳
     */
    fun getTimestamp(): Long

    /**
     * 是否需要更新
     * @return Boolean 是否需要更新
     */
    fun isUpdateRequired(): Boolean

    /**
     * 获取隐私URL
     * @return String 隐私政策URL
     */
    fun getPrivacyUrl(): String

    /**
     * 获取反馈URL
     * @return String 反馈URL
     */
    fun getFeedbackUrl(): String

    /**
     * 获取社区URL
     * @return String 社区URL
     */
    fun getCommunityUrl(): String

    /**
     * 获取帮助URL
     * @return String 帮助URL
     */
    fun getHelpUrl(): String
}
