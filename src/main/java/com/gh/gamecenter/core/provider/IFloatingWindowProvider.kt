package com.gh.gamecenter.core.provider

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.disposables.Disposable

/**
 * 浮窗相关提供者
 *
 * 提供浮窗的创建、显示、隐藏、更新等功能
 */
interface IFloatingWindowProvider<T> : IProvider {

    /**
     * 创建浮窗
     *
     * @param action 结果回调
     */
    fun createFloatingWindow(action: (ArrayList<*>?, Throwable?) -> Unit): Disposable

    /**
     * 获取并显示浮窗
     *
     * @param path 浮窗路径
     * @param alias 别名
     * @param entrance 入口位置
     * @param fragment 关联的Fragment
     * @param recyclerView 关联的列表
     * @param action 回调
     */
    fun getAndShowFloatingWindow(
        path: String,
        alias: String,
        entrance: String,
        fragment: Fragment,
        recyclerView: RecyclerView,
        action: ((T) -> Unit)? = null
    ): Disposable

    /**
     * 仅显示浮窗
     */
    fun showFloatingWindowOnly(
        fragment: Fragment,
        recyclerView: RecyclerView,
        list: ArrayList<*>,
        action: ((T) -> Unit)? = null
    )

    /**
     * 隐藏浮窗
     *
     * @param activity Activity
     */
    fun dismissFloatingWindow(activity: Activity)

    /**
     * 更新浮窗信息
     *
     * @param id 游戏ID
     * @param gameName 游戏名称
     * @param gameIcon 游戏图标
     * @param source 来源
     * @param entrance 入口位置
     * @param md5 MD5信息
     * @param status 状态信息
     * @param jump 跳转信息
     */
    fun updateFloatingWindowInfo(
        id: String,
        gameName: String,
        gameIcon: String,
        source: String,
        entrance: String,
        md5: String,
        status: String,
        jump: String
    )

    /**
     * 附加浮窗到Activity
     *
     * @param activity Activity
     */
    fun attachFloatingWindow(activity: Activity)
}
