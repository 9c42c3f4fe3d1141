package com.gh.gamecenter.core.provider

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 登录功能提供者
 *
 * 提供登录相关的视图创建和交互功能
 */
interface ILoginProvider : IProvider {

    /**
     * 创建登录主视图
     *
     * @param context 上下文
     * @return View 登录视图
     */
    fun createLoginView(context: Context): View

    /**
     * 创建登录面板视图
     *
     * @param context 上下文
     * @param loginCallback 登录回调函数
     * @return View 登录面板视图
     */
    fun createLoginPanel(context: Context, loginCallback: (() -> Unit)?): View

    /**
     * 启动登录流程
     *
     * @param context 上下文
     * @param ipContext 另一个上下文
     * @param isDefaultLogin 是否默认登录
     * @param entrance 渠道
     * @param onSuccess 成功回调
     */
    fun startLogin(context: Context, ipContext: Context, isDefaultLogin: Boolean, entrance: String, onSuccess: (()-> Unit))

    /**
     * 退出登录
     *
     * @param shouldConfirm 是否需要确认
     * @param context 上下文
     * @param onLogout 退出登录回调
     */
    fun logout(shouldConfirm: Boolean, context: Context, onLogout: (() -> Unit)?)

    /**
     * 绑定账号
     *
     * @param deviceTokenId 设备令牌ID
     * @param context 上下文
     * @param onBindSuccess 绑定成功回调
     */
    fun bindAccount(deviceTokenId: String, context: Context, onBindSuccess: (() -> Unit)?)
}
