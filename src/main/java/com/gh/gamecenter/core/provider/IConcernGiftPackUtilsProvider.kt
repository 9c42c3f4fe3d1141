package com.gh.gamecenter.core.provider

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 关注礼包工具类提供者
 *
 * 提供礼包视图创建和数据绑定功能
 */
interface IConcernGiftPackUtilsProvider : IProvider {

    /**
     * 创建礼包视图
     * @param parent ViewGroup 父容器
     * @return ViewBinding 礼包布局的ViewBinding实例
     */
    fun inflateGiftPackBinding(parent: ViewGroup): ViewBinding

    /**
     * 获取礼包视图
     * @param viewBinding ViewBinding 礼包布局的ViewBinding实例
     * @return View 礼包视图
     */
    fun createGiftPackView(viewBinding: ViewBinding): View

    /**
     * 获取礼包标题视图
     * @param viewBinding ViewBinding 礼包布局的ViewBinding实例
     * @return TextView 礼包标题视图
     */
    fun getGiftPackTitleView(viewBinding: ViewBinding): TextView

    /**
     * 获取礼包名称/文本视图
     * @param viewBinding ViewBinding 礼包布局的ViewBinding实例
     * @return TextView 礼包名称视图
     */
    fun getGiftPackNameView(viewBinding: ViewBinding): TextView

    /**
     * 获取礼包价格视图
     * @param viewBinding ViewBinding 礼包布局的ViewBinding实例
     * @return TextView 礼包价格视图
     */
    fun getGiftPackPriceView(viewBinding: ViewBinding): TextView

    /**
     * 获取礼包状态视图
     * @param viewBinding ViewBinding 礼包布局的ViewBinding实例
     * @return TextView 礼包状态视图
     */
    fun getGiftPackStatusView(viewBinding: ViewBinding): TextView

    /**
     * 绑定礼包视图数据
     * @param viewBinding ViewBinding 礼包布局的ViewBinding实例
     */
    fun bindGiftPack(viewBinding: ViewBinding)

    /**
     * 显示已领取的礼包码
     * @param viewBinding ViewBinding 礼包布局的ViewBinding实例
     * @param code String? 礼包码，为空时隐藏礼包码
     */
    fun bindGiftCode(viewBinding: ViewBinding, code: String?)
}
