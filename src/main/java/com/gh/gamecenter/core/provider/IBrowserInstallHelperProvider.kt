package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 浏览器安装助手提供者
 *
 * 提供浏览器安装检测和启动功能
 */
interface IBrowserInstallHelperProvider : IProvider {

    /**
     * 检查浏览器是否已安装
     * @return Boolean 浏览器是否已安装
     */
    fun isInstalled(): Boolean

    /**
     * 启动浏览器安装流程
     */
    fun launchInstall()

    /**
     * 检查是否需要安装浏览器
     * @return Boolean 是否需要安装浏览器
     */
    fun needsInstall(): Boolean
}
