/*
 * Keeps an FmDownloadmanagerItemBinding for an adapter to fill, with the binding's root as
 * itemView.
 */
package app.adapter;

import com.gh.gamecenter.databinding.FmDownloadmanagerItemBinding;

import app.ui2.BaseViewHolder;

public class ItemViewHolder extends BaseViewHolder {
    public FmDownloadmanagerItemBinding binding;

    public ItemViewHolder(FmDownloadmanagerItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
