/*
 * Adds replaceData, a public name that passes the list straight to setListData.
 */
package app.paging

import android.content.Context

abstract class DataListAdapter<DataType>(context: Context) : ListAdapter<DataType>(context) {

    fun replaceData(dataList: List<DataType>) {
        setListData(dataList)
    }

}
