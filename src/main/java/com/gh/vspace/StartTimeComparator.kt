/*
 * Sorts items by their download start value, largest first, because o2 is compared before o1.
 */
package com.gh.vspace

import app.vspace.VGameItemData
import java.util.Comparator

internal class StartTimeComparator : Comparator<VGameItemData> {

    override fun compare(o1: VGameItemData, o2: VGameItemData): Int {
        return compareValues(o2.downloadEntity.start, o1.downloadEntity.start)
    }

}
