/*
 * Holds a VoteItemBinding for one row, passing the binding's root to BaseViewHolder as itemView.
 */
package app.adapter;

import com.gh.gamecenter.databinding.VoteItemBinding;

import app.ui2.BaseViewHolder;

public class VoteViewHolder extends BaseViewHolder {

    public VoteItemBinding binding;

    public VoteViewHolder(VoteItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
