package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 配置信息提供者
 *
 * 提供编译配置信息
 */
interface IBuildConfigProvider : IProvider {

    /**
     * 获取构建类型
     *
     * @return String 构建类型
     */
    fun getBuildType(): String

    /**
     * Returns the flavor as a String. Nothing here fixes its format or the set of allowed values.
     */
    fun getFlavor(): String

    /**
     * Channel name of this build. IAppProvider.setChannel is a separate runtime setter, and this
     * getter is not tied to it here.
     */
    fun getChannelName(): String

    /**
     * 获取应用版本
     *
     * @return String 应用版本名称
     */
    fun getVersionName(): String

    /**
     * 获取Git提交哈希
     *
     * @return String Git提交哈希
     */
    fun getGitRevision(): String

    /**
     * 获取构建时间
     *
     * @return String 构建时间
     */
    fun getBuildTime(): String

    /**
     * Package identifier as a String, declared apart from getAppId.
     */
    fun getPackageId(): String

    /**
     * Host string for API calls, declared apart from getBaseUrl and from
     * IConfigProvider.getBaseHost.
     */
    fun getApiHost(): String

    /**
     * 获取构建号
     *
     * @return String 构建号
     */
    fun getBuildNumber(): String

    /**
     * 获取基础URL
     * @return String 基础URL
     */
    fun getBaseUrl(): String

    /**
     * 获取应用ID
     * @return String 应用ID
     */
    fun getAppId(): String

    /**
     * 获取密钥
     * @return String 密钥
     */
    fun getSecretKey(): String

    /**
     * 是否为调试构建
     * @return Boolean 是否为调试构建
     */
    fun isDebugBuild(): Boolean

    /**
     * 是否为发布构建
     * @return Boolean 是否为发布构建
     */
    fun isReleaseBuild(): Boolean

    /**
     * Authority of the app's FileProvider, for content URIs of local files.
     */
    val fileProviderAuthority: String
}
