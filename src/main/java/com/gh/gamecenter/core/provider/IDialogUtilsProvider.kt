package com.gh.gamecenter.core.provider

import android.app.Dialog
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 对话框提供者
 *
 * 提供创建和管理各种对话框的接口
 */
interface IDialogUtilsProvider : IProvider {

    /**
     * 创建加载对话框
     *
     * @param context 上下文
     * @param string 加载消息
     * @return Dialog 加载对话框
     */
    fun createLoadingDialog(context: Context, string: String): Dialog

    /**
     * 创建重试对话框
     *
     * @param context 上下文
     * @param action 重试操作
     * @return Dialog 重试对话框
     */
    fun createRetryDialog(context: Context, action: () -> Unit): Dialog

    /**
     * 显示登录对话框
     *
     * @param context 上下文
     * @param action 登录成功后的操作
     * @param cancelAction 取消登录的操作
     */
    fun showLoginDialog(context: Context, action: () -> Unit, cancelAction: () -> Unit)

    /**
     * 显示隐私政策对话框
     *
     * @param context 上下文
     * @param action 同意隐私政策的操作
     * @param cancelAction 拒绝隐私政策的操作
     */
    fun showPrivacyDialog(context: Context, action: () -> Unit, cancelAction: () -> Unit)

    /**
     * 显示确认对话框
     *
     * @param context 上下文
     * @param title 标题
     * @param message 消息内容
     * @param action 确认操作
     */
    fun showConfirmDialog(context: Context, title: String, message: String, action: () -> Unit)
}
