// Stand-in for EasyFloat (not served by any registry): a float's callbacks in interface form.
package com.lzf.easyfloat.interfaces

import android.view.View

interface OnFloatCallbacks {
    fun createdResult(isCreated: Boolean, msg: String?, view: View?)
}
