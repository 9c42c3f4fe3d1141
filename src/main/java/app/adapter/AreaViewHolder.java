/*
 * Holds an AreaItemBinding for one list row and hands the binding's root view to BaseViewHolder as
 * the item view.
 */
package app.adapter;

import com.gh.gamecenter.databinding.AreaItemBinding;

import app.ui2.BaseViewHolder;

public class AreaViewHolder extends BaseViewHolder {

    public AreaItemBinding binding;

    public AreaViewHolder(AreaItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
