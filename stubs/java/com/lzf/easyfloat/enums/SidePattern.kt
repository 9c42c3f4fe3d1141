// Stand-in for EasyFloat (not served by any registry): which side a float sticks to.
package com.lzf.easyfloat.enums

enum class SidePattern {
    LEFT, TOP, RESULT_SIDE
}
