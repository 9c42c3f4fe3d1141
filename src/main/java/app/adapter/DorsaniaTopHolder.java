/*
 * Keeps a LibaodetailItemTopBinding for an adapter to fill, using the binding's root view as the
 * item view.
 */
package app.adapter;

import com.gh.gamecenter.databinding.LibaodetailItemTopBinding;

import app.ui2.BaseViewHolder;

public class DorsaniaTopHolder extends BaseViewHolder {
    public LibaodetailItemTopBinding binding;

    public DorsaniaTopHolder(LibaodetailItemTopBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
