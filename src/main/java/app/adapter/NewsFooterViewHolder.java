/*
 * Holds a NewsFooterItemBinding for a footer row, with the binding's root view as itemView.
 */
package app.adapter;

import com.gh.gamecenter.databinding.NewsFooterItemBinding;

import app.ui2.BaseViewHolder;

public class NewsFooterViewHolder extends BaseViewHolder {
    public NewsFooterItemBinding binding;

    public NewsFooterViewHolder(NewsFooterItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
