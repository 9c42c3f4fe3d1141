/*
 * Orders items by package play time, highest first, because o2 is passed before o1: times 30 and
 * 10 put the 30 item first.
 */
package com.gh.vspace

import app.vspace.VGameItemData
import java.util.Comparator

internal class PackageRankComparator : Comparator<VGameItemData> {

    override fun compare(o1: VGameItemData, o2: VGameItemData): Int {
        return compareValues(VHelper.getPlayTimeOfPackage(o2.downloadEntity.packageName), VHelper.getPlayTimeOfPackage(o1.downloadEntity.packageName))
    }

}
