package com.gh.gamecenter.core.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 关注文章工具类提供者
 *
 * 提供文章视图创建和数据绑定功能
 */
interface IConcernArticleUtilsProvider : IProvider {

    /**
     * 创建文章视图
     * @param parent ViewGroup 父容器
     * @return ViewBinding 文章布局的ViewBinding实例
     */
    fun inflateBinding(parent: ViewGroup): ViewBinding

    /**
     * 获取文章视图
     * @param binding ViewBinding 文章布局的ViewBinding实例
     * @return View 文章视图
     */
    fun createArticleView(binding: ViewBinding): View

    /**
     * 获取标题视图
     * @param binding ViewBinding 文章布局的ViewBinding实例
     * @return TextView 标题视图
     */
    fun getTitleView(binding: ViewBinding): TextView

    /**
     * 获取作者视图
     * @param binding ViewBinding 文章布局的ViewBinding实例
     * @return TextView 作者视图
     */
    fun getAuthorView(binding: ViewBinding): TextView

    /**
     * 获取数量视图
     * @param binding ViewBinding 文章布局的ViewBinding实例
     * @return TextView 数量视图
     */
    fun getCountView(binding: ViewBinding): TextView

    /**
     * 获取来源视图
     * @param binding ViewBinding 文章布局的ViewBinding实例
     * @return TextView 来源视图
     */
    fun getSourceView(binding: ViewBinding): TextView

    /**
     * 获取描述视图
     * @param binding ViewBinding 文章布局的ViewBinding实例
     * @return TextView 描述视图
     */
    fun getDescriptionView(binding: ViewBinding): TextView

    /**
     * 获取时间视图
     * @param binding ViewBinding 文章布局的ViewBinding实例
     * @return TextView 时间视图
     */
    fun getTimeView(binding: ViewBinding): TextView

    /**
     * 绑定文章视图数据
     * @param binding ViewBinding 文章布局的ViewBinding实例
     */
    fun bindContentData(binding: ViewBinding)

    /**
     * 将标签添加到标签容器
     * @param context Context 上下文
     * @param parentView LinearLayout 标签容器
     * @param tags List<String> 标签列表
     * @param entrance String 入口标识
     * @param maxLines Int 标签容器最大行数
     */
    fun addTagsToLayout(context: Context, parentView: LinearLayout, tags: List<String>, entrance: String, maxLines: Int)

    /**
     * Binds tags straight onto a binding returned by inflateBinding. Unlike addTagsToLayout, this
     * takes no Context, no entrance and no maxLines. The container, the entrance used and any line
     * limit are therefore left to the implementation. Callers that need a specific entrance or
     * line cap should use addTagsToLayout instead. The tags list is non-null, but nothing here
     * says how an empty list or duplicate entries are shown.
     */
    fun bindTags(binding: ViewBinding, tags: List<String>)
}
