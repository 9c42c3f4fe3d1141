/*
 * Predicate that is true when an item's package name equals that of the item held in the shared
 * reference, which is read anew on every call.
 */
package com.gh.vspace

import app.vspace.VGameItemData
import kotlin.jvm.internal.Ref

internal class FixedTopPackageFilter(private val fixedTopEntity: Ref.ObjectRef<VGameItemData>) : Function1<VGameItemData, Boolean> {
    override fun invoke(entity: VGameItemData): Boolean =
            entity.downloadEntity.packageName == fixedTopEntity.element.downloadEntity.packageName
}
