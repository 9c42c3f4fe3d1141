package bravimex

import app.home.gameitem.HomeBlockItemData
import com.gh.gamecenter.entity.BravimexCommentEntity

/**
 * List row that holds one bravimex comment; a row built with the default null comment is a subject
 * row.
 */
data class BravimexListItemData(var bravimexCommentItem: BravimexCommentEntity? = null) : HomeBlockItemData()
