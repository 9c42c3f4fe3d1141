package com.gh.gamecenter.core.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * pageLabel is non-null and chooses which page of the main screen opens.
 */
interface IMainProvider : IProvider {

    /**
     * 打开主界面
     *
     * @param context 上下文
     * @param pageLabel 页面标签，用于指定打开的具体页面
     */
    fun openMainPage(context: Context, pageLabel: String)
}
