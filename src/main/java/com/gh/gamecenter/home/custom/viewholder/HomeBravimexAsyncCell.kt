package com.gh.gamecenter.home.custom.viewholder

import android.content.Context
import android.view.View
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.view.AsyncCell
import com.gh.gamecenter.databinding.HomeBravimexItemBinding

/**
 * Asynchronously inflated cell for the bravimex item; binding stays null until inflation calls
 * decorateView.
 */
class HomeBravimexAsyncCell(context: Context) : AsyncCell(context) {

    var binding: HomeBravimexItemBinding? = null

    override val layoutId: Int get() = R.layout.home_bravimex_item

    override fun decorateView(view: View): View? {
        binding = HomeBravimexItemBinding.bind(view)
        return view.rootView
    }

}
