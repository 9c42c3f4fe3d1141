// Stand-in for EasyFloat (not served by any registry): where a float shows.
package com.lzf.easyfloat.enums

enum class ShowPattern {
    CURRENT_ACTIVITY
}
