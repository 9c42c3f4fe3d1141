package com.gh.gamecenter.core.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import floatwindow.ui.FloatWindowController

/**
 * 应用数据提供者
 *
 * 提供应用相关的数据获取接口
 */
interface IAppProvider : IProvider {

    /**
     * 获取用户浮窗控制器
     *
     * @return FloatWindowController 浮窗控制器实例
     */
    fun getUserInfo(): FloatWindowController

    /**
     * 获取用户ID
     *
     * @return String 用户ID
     */
    fun getUserId(): String

    /**
     * 获取用户Token
     *
     * @return String 用户Token
     */
    fun getToken(): String

    /**
     * 退出登录
     */
    fun logout()

    /**
     * 获取应用版本号
     *
     * @return String 应用版本号
     */
    fun getAppVersion(): String

    /**
     * 获取调试模式状态
     *
     * @return Boolean 是否为调试模式
     */
    fun isDebug(): Boolean

    /**
     * 获取缓存数据
     *
     * @param key 缓存键
     * @param isRemove 是否移除
     * @return Any? 缓存的数据
     */
    fun getCache(key: String, isRemove: Boolean): Any?

    /**
     * 保存缓存数据
     *
     * @param key 缓存键
     * @param value 要缓存的数据
     */
    fun saveCache(key: String, value: Any)

    /**
     * 清理缓存
     */
    fun clearCache()

    /**
     * 设置调试模式
     *
     * @param enable Boolean 是否启用调试模式
     */
    fun setDebugMode(enable: Boolean)

    /**
     * 设置渠道
     *
     * @param channel String 渠道标识
     */
    fun setChannel(channel: String)

    /**
     * 获取设备IMEI
     *
     * @return String 设备IMEI
     */
    fun getImei(): String

    /**
     * 是否已打开推送授权
     *
     * @param context 上下文
     * @return Boolean true表示已打开通知权限
     */
    fun isNotificationEnabled(context: Context): Boolean

    /**
     * 获取服务器时间戳
     *
     * @return 服务器时间戳
     */
    fun getServerTime(): Long

    /**
     * 获取设备OAID
     *
     * @return 设备OAID
     */
    fun getOaid(): String

    /**
     * 获取签名信息
     *
     * @return 签名信息字符串
     */
    fun getSign(): String

    /**
     * 获取用户UA
     *
     * @return UA字符串
     */
    fun getUserAgent(): String

    /**
     * 获取用户昵称
     *
     * @return 用户昵称
     */
    fun getNickname(): String

    /**
     * 获取App Key
     *
     * @return App Key字符串
     */
    fun getAppKey(): String

    /**
     * 获取设备TokenID
     *
     * @return 设备TokenID
     */
    fun getDeviceToken(): String
}
