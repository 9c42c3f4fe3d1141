package app.adapter

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.SearchGameFooterBinding

class SearchGameFooterHolder(val binding: SearchGameFooterBinding) : BaseViewHolder<Any>(binding.root)
