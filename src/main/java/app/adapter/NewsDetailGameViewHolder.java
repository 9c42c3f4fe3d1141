/*
 * Keeps a NewsdetailItemGameBinding for an adapter to fill, using the binding's root view as the
 * item view.
 */
package app.adapter;

import com.gh.gamecenter.databinding.NewsdetailItemGameBinding;

import app.ui2.BaseViewHolder;

public class NewsDetailGameViewHolder extends BaseViewHolder {

    public NewsdetailItemGameBinding binding;

    public NewsDetailGameViewHolder(NewsdetailItemGameBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
