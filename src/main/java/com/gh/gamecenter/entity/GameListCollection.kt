/*
 * Groups collection list items under an id, a display name and a style string.
 */
package com.gh.gamecenter.entity

import app.home.collection.GameCollectionListItemData

data class GameListCollection(
    var id: String = "",

    var name: String = "",

    var style: String = "",

    var gameCollectionItemDataList: List<GameCollectionListItemData> = ArrayList()
)
