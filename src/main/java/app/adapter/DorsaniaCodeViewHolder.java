/*
 * Holds a DorsaniaCodeItemBinding for one list row; the binding's root view is passed to
 * BaseViewHolder as itemView.
 */
package app.adapter;

import com.gh.gamecenter.databinding.DorsaniaCodeItemBinding;

import app.ui2.BaseViewHolder;

public class DorsaniaCodeViewHolder extends BaseViewHolder {
    public DorsaniaCodeItemBinding binding;

    public DorsaniaCodeViewHolder(DorsaniaCodeItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
