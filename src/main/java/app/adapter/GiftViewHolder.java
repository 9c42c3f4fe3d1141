/*
 * Holds a DorsaniaItemBinding for a DorsaniaEntity row; the listener constructor sends clicks on
 * the row and on its status button to the holder.
 */
package app.adapter;

import com.gh.gamecenter.databinding.DorsaniaItemBinding;
import com.gh.gamecenter.feature.entity.DorsaniaEntity;

import app.ui2.BaseViewHolder;
import callback.ItemClickListener;

public class GiftViewHolder extends BaseViewHolder<DorsaniaEntity> {


    public DorsaniaItemBinding binding;

    /**
     * Sets no click listeners.
     */
    public GiftViewHolder(DorsaniaItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public GiftViewHolder(DorsaniaItemBinding binding, ItemClickListener listClickListener) {
        super(binding.getRoot(), listClickListener);
        this.binding = binding;
        itemView.setOnClickListener(this);
        // Row and button share one listener, so click handling must tell them apart by the view it
        // receives.
        binding.dorsaniaBtnStatus.setOnClickListener(this);
    }
}
