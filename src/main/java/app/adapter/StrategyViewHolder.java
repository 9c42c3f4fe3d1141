/*
 * Holds a DialogStrategyItemBinding for one row, with the binding's root view as itemView.
 */
package app.adapter;

import com.gh.gamecenter.databinding.DialogStrategyItemBinding;

import app.ui2.BaseViewHolder;

public class StrategyViewHolder extends BaseViewHolder {
    public DialogStrategyItemBinding binding;

    public StrategyViewHolder(DialogStrategyItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
