/*
 * Lets other modules build and fill a gift-pack list item while seeing only ViewBinding.
 * inflateGiftPackBinding creates a RecyclerGiftPackBinding with its code row hidden. Callers pass
 * that binding back to the getters, to bindGiftPack for text colors and to bindGiftCode for the
 * code row. Every method after inflation casts without a check, so any other binding type throws
 * ClassCastException.
 */
package com.gh.common.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.analytics.getColor
import app.analytics.copyToClipboardWithToast
import app.analytics.setGone
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.core.provider.IConcernGiftPackUtilsProvider
import com.gh.gamecenter.databinding.RecyclerGiftPackBinding
import com.gh.gamecenter.feature.view.GameIconView

@Route(path = "/services/concernGiftPackUtils", name = "ConcernGiftPackUtils暴露服务")
class ConcernGiftPackUtilsProviderImpl : IConcernGiftPackUtilsProvider {

    override fun init(context: Context?) {

    }

    override fun inflateGiftPackBinding(parent: ViewGroup): ViewBinding {
        // attachToRoot is false, so the caller must attach the returned root view itself.
        val binding = RecyclerGiftPackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // codeGroup starts hidden; only bindGiftCode shows it, for a pack the user has received.
        setGone(binding.codeGroup, true)
        return binding
    }

    override fun getGiftPackTitleView(viewBinding: ViewBinding): TextView {
        // The "title" slot is filled by contentView.
        return (viewBinding as RecyclerGiftPackBinding).contentView
    }

    override fun getGiftPackNameView(viewBinding: ViewBinding): TextView {
        return (viewBinding as RecyclerGiftPackBinding).gameNameView
    }

    override fun getGiftPackPriceView(viewBinding: ViewBinding): TextView {
        // The "price" slot is filled by timeView.
        return (viewBinding as RecyclerGiftPackBinding).timeView
    }

    override fun getGiftPackStatusView(viewBinding: ViewBinding): TextView {
        // The "status" slot is filled by packNameView.
        return (viewBinding as RecyclerGiftPackBinding).packNameView
    }

    override fun createGiftPackView(viewBinding: ViewBinding): GameIconView {
        // The gift-pack view handed back is iconView.
        return (viewBinding as RecyclerGiftPackBinding).iconView
    }

    override fun bindGiftPack(viewBinding: ViewBinding) {
        val binding = viewBinding as RecyclerGiftPackBinding
        val context = binding.root.context
        // All four text colors are resolved through the getColor helper with the item's own
        // context on each call.
        binding.gameNameView.setTextColor(getColor(R.color.text_primary, context))
        binding.timeView.setTextColor(getColor(R.color.text_tertiary, context))
        binding.packNameView.setTextColor(getColor(R.color.text_primary, context))
        binding.contentView.setTextColor(getColor(R.color.text_secondary, context))
    }

    override fun bindGiftCode(viewBinding: ViewBinding, code: String?) {
        val binding = viewBinding as RecyclerGiftPackBinding
        // The code row shows only for a non-empty code: null or "" hides it, and "ABC" shows it.
        setGone(binding.codeGroup, code.isNullOrEmpty())
        // Text is set on every call, and a null code becomes an empty string, so a reused item
        // never keeps the previous pack's code.
        binding.codeView.text = code ?: ""
        // Replaces any earlier listener and captures this call's code. With a null code a click
        // does nothing, while an empty code is still passed to copyToClipboardWithToast even
        // though its row is hidden.
        binding.copyButton.setOnClickListener { code?.copyToClipboardWithToast() }
    }
}
