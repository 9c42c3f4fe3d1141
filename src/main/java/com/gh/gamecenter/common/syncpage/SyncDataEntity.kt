package com.gh.gamecenter.common.syncpage

/**
 * A value to push into list items on other pages: [syncFieldValue] goes into the fields marked with
 * SyncField([syncFieldName]) of the item whose id is [syncId]. [remove]: drop it from the cache once
 * applied; [checkInherited]: look at superclass fields too; [checkFieldEntity]: look into nested
 * entity fields.
 */
data class SyncDataEntity(
    val syncId: String,
    val syncFieldName: String,
    val syncFieldValue: Any?,
    val remove: Boolean = true,
    val checkInherited: Boolean = false,
    val checkFieldEntity: Boolean = false
)
