/*
 * Holds a KcGameSelectItemBinding so an adapter can reach the row's views; its root view becomes
 * itemView.
 */
package app.adapter;

import com.gh.gamecenter.databinding.KcGameSelectItemBinding;

import app.ui2.BaseViewHolder;

public class KcGameSelectViewHolder extends BaseViewHolder {
    public KcGameSelectItemBinding binding;

    public KcGameSelectViewHolder(KcGameSelectItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;


    }

}
