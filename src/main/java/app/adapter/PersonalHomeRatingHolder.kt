package app.adapter

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.PersonalHomeRatingBinding

class PersonalHomeRatingHolder(val binding: PersonalHomeRatingBinding) : BaseViewHolder<Any>(binding.root)
