/*
 * Holds a LibaodetailItemContentBinding so an adapter can set the row's views; the binding's root
 * is passed up as the item view.
 */
package app.adapter;

import com.gh.gamecenter.databinding.LibaodetailItemContentBinding;

import app.ui2.BaseViewHolder;

/**
 * description : 礼包详情
 */
public class DorsaniaContentHolder extends BaseViewHolder {

    public LibaodetailItemContentBinding binding;

    public DorsaniaContentHolder(LibaodetailItemContentBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
