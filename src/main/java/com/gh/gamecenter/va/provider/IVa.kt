/*
 * Declares the contract that a VA engine provider exposes through ARouter's IProvider. It covers
 * game install, launch and play time; plugin archive install, query and launch; host parameters;
 * and storage paths. Only isHostSupported has a body, which returns true, so an implementation
 * must supply every other member. The two generic install methods take the archive as an
 * unconstrained type T and report through a DialogCallback, so the implementation decides which
 * archive types it accepts.
 */
package com.gh.gamecenter.va.provider

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import callback2.DialogCallback
import com.alibaba.android.arouter.facade.template.IProvider
import java.io.File
import plugin.PluginEntry
import plugin.PluginInfo

/**
 * VA (Virtual App) 插件的对外契约。
 */
interface IVa: IProvider {

    // ==================== 通用方法 ====================

    /**
     * 判断 VA 模块是否可用。
     */
    fun isHostSupported(): Boolean = true

    // ==================== 游戏 ====================

    /**
     * 已安装插件的路径；没有安装插件时为空。
     */
    fun getPluginPath(): String

    /**
     * Returns nothing, so callers get no signal of whether the launch worked, unlike launchPlugin,
     * which returns a Boolean.
     */
    fun launchGame(packageName: String)

    /**
     * Installs the apk (or xapk, by extension) at path into the engine; true when it installed.
     */
    fun installApk(path: String, extension: String): Boolean

    /**
     * Both play-time queries are keyed by package name and return Long; the unit, and what
     * separates total from plain play time, are left to the implementation.
     */
    fun getTotalPlayTime(packageName: String): Long

    fun getPlayTime(packageName: String): Long

    /**
     * 下载地址对应的本地文件名。
     */
    fun getApkFileName(url: String): String

    // ==================== 插件安装 ====================

    fun <T> installPlugin(
        context: Context,
        packageName: String,
        archiveFile: T,
        archiveConfig: String?,
        listener: DialogCallback
    )

    /**
     * Takes the same inputs as installPlugin, but archiveConfig comes before archiveFile and is
     * non-null here, so positional callers must not swap them.
     */
    fun <T> installPluginWithConfig(
        context: Context,
        packageName: String,
        archiveConfig: String,
        archiveFile: T,
        listener: DialogCallback
    )

    fun isArchiveValid(file: File): Boolean

    // ==================== 插件查询 ====================

    fun isPluginInstalled(packageName: String): Boolean

    /**
     * Loaded, enabled, installed and running are separate queries, and the interface does not say
     * that one implies another.
     */
    fun isPluginLoaded(packageName: String): Boolean

    fun isPluginEnabled(packageName: String): Boolean

    /**
     * 插件是否正在运行。
     */
    fun isPluginRunning(packageName: String): Boolean

    // ==================== 插件启动 ====================

    fun launchPlugin(packageName: String, archiveConfigJsonStr: String, isRunInExt: Boolean): Boolean

    // ==================== 插件信息获取 ====================

    /**
     * 游戏归档最后一次安装到虚拟引擎的时间。
     */
    fun getPluginInstallTime(packageName: String): Long

    /**
     * 游戏归档/插件已安装的版本号。
     */
    fun getPluginVersionCode(packageName: String): Long

    fun getPluginVersion(): String

    // ==================== 插件列表管理 ====================

    fun filterPlugins(
        source: List<PluginEntry>
    ): List<PluginEntry>

    // ==================== Activity 拦截 ====================

    fun shouldInterceptActivity(activity: Activity): Boolean

    // ==================== 引擎初始化 ====================

    /**
     * VA 引擎是否已完成初始化并可用。
     */
    fun isVirtualEngineReady(): Boolean

    // ==================== 参数构建 ====================

    fun buildHostParams(
        gid: String,
        oaid: String,
        hostVersion: String,
        hostChannel: String
    ): Map<String, String>

    /**
     * Takes the same map type that buildHostParams returns, so that result can be passed straight
     * in.
     */
    fun setGlobalParams(headerParam: Map<String, String>)

    // ==================== 插件配置 ====================
    fun loadPluginInfo(path: String?): PluginInfo

    fun getPluginPathById(id: String): String

    fun createUserValues(token: String, userName: String?, userAvatar: String?): ContentValues

    /**
     * 获取宿主渠道信息
     */
    fun getHostChannel(): String

    /**
     * 获取插件存放目录路径
     */
    fun getPluginStorageDir(): String
}
