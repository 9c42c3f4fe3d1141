/*
 * Holds a result code and a list of mini game records, each with its ids, display text, images,
 * score, path and recommendation metadata.
 */
package com.gh.gamecenter.feature.entity

data class WXMiniGameCPMEntity(
    val ret:Int = 0,
    val appInfoList: List<AppInfoList> = listOf(),
){
    /**
     * Each property defaults to an empty string or zero, so a record built without arguments holds
     * no nulls.
     */
    data class AppInfoList(
        val appID: String = "",  // 生产环境用的微信小游戏ID
        val userName:String = "",
        val appName:String = "",
        val briefIntro:String = "",
        val logo:String = "",
        val logoSquare:String = "",
        val score:Float = 0f,
        val actInfo:Int = 0,
        val wechatAppPath:String = "", // 小程序首页路径，用于参考
        val extData:String = "",
        val recommendID:String = "",
        val categoryName:String = "",
        val subcategoryName:String = ""
    )
}
