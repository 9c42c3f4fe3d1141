package com.gh.common.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.analytics.getColor
import app.analytics.setGone
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.core.provider.IConcernGiftPackUtilsProvider
import com.gh.gamecenter.databinding.RecyclerGiftPackBinding
import com.gh.gamecenter.feature.view.GameIconView

/**
 * ARouter service at "/services/concernGiftPackUtils", backed by RecyclerGiftPackBinding.
 */
@Route(path = "/services/concernGiftPackUtils", name = "ConcernGiftPackUtils暴露服务")
class ConcernGiftPackUtilsProviderImpl : IConcernGiftPackUtilsProvider {

    override fun init(context: Context?) {

    }

    override fun inflateGiftPackBinding(parent: ViewGroup): ViewBinding {
        val binding = RecyclerGiftPackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // gCode is hidden once at inflation time, and nothing else in this class shows it again.
        setGone(binding.gCode, true)
        return binding
    }

    override fun getGiftPackTitleView(viewBinding: ViewBinding): TextView {
        // The "title" slot is filled by tvGiftPackContent.
        return (viewBinding as RecyclerGiftPackBinding).tvGiftPackContent
    }

    override fun getGiftPackNameView(viewBinding: ViewBinding): TextView {
        return (viewBinding as RecyclerGiftPackBinding).tvGameName
    }

    override fun getGiftPackPriceView(viewBinding: ViewBinding): TextView {
        // The "price" slot is filled by tvTime.
        return (viewBinding as RecyclerGiftPackBinding).tvTime
    }

    override fun getGiftPackStatusView(viewBinding: ViewBinding): TextView {
        // The "status" slot is filled by tvGiftPackName.
        return (viewBinding as RecyclerGiftPackBinding).tvGiftPackName
    }

    override fun createGiftPackView(viewBinding: ViewBinding): GameIconView {
        // The gift-pack view handed back is ivIcon.
        return (viewBinding as RecyclerGiftPackBinding).ivIcon
    }

    /**
     * Recolours text only; unlike resetItem it leaves the background untouched.
     */
    override fun bindGiftPack(viewBinding: ViewBinding) {
        // Unchecked cast; only bindings from inflateGiftPackBinding are valid.
        val binding = viewBinding as RecyclerGiftPackBinding
        val context = binding.root.context
        binding.tvGameName.setTextColor(getColor(R.color.text_primary, context))
        binding.tvTime.setTextColor(getColor(R.color.text_tertiary, context))
        binding.tvGiftPackName.setTextColor(getColor(R.color.text_primary, context))
        binding.tvGiftPackContent.setTextColor(getColor(R.color.text_secondary, context))
    }
}
