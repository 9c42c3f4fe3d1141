/*
 * Holds the item binding that InsertDefaultAdapter fills for each suggested game.
 */
package app.askanswer

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.EditorInsertDefaultItemBinding

class InsertDefaultViewHolder(val binding: EditorInsertDefaultItemBinding) : BaseViewHolder<Any>(binding.root)
