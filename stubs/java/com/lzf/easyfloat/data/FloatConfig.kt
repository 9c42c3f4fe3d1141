// Stand-in for EasyFloat (not served by any registry): the settings of one float.
package com.lzf.easyfloat.data

import android.view.Gravity
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnFloatCallbacks

class FloatConfig(
    var layoutId: Int? = null,
    var floatTag: String? = null,
    var widthMatch: Boolean = false,
    var heightMatch: Boolean = false,
    var gravity: Int = Gravity.START or Gravity.TOP,
    var offsetX: Int = 0,
    var offsetY: Int = 0,
    var needShow: Boolean = true,
    var callbacks: OnFloatCallbacks? = null,
    var floatCallbacks: FloatCallbacks? = null
)
