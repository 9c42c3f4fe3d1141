package com.gh.gamecenter.gamedetail.entity

/**
 * One row of the game info block: the value, its title, and up to two action labels (empty when
 * the row has no action). key is the QQ group key a join action uses.
 */
data class GameInfoItemData(
    var info: String = "",
    var title: String = "",
    var actionStr: String = "",
    var action2Str: String = "",
    var key: String = ""
)
