/*
 * Keeps an FmSearchHistoryItemBinding for an adapter to fill, with the binding's root view as
 * itemView.
 */
package app.adapter;

import com.gh.gamecenter.databinding.FmSearchHistoryItemBinding;

import app.ui2.BaseViewHolder;

public class SearchHistoryViewHolder extends BaseViewHolder {
    public FmSearchHistoryItemBinding binding;

    public SearchHistoryViewHolder(FmSearchHistoryItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
