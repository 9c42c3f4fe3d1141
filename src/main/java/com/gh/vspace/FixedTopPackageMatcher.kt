/*
 * Predicate that is true when an item's package name equals that of the referenced item; the
 * reference's element is read on every call.
 */
package com.gh.vspace

import app.vspace.VGameItemData
import kotlin.jvm.internal.Ref

internal class FixedTopPackageMatcher(private val fixedTopEntity: Ref.ObjectRef<VGameItemData>) : Function1<VGameItemData, Boolean> {
    override fun invoke(entity: VGameItemData): Boolean =
            entity.downloadEntity.packageName == fixedTopEntity.element.downloadEntity.packageName
}
