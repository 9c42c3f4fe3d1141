/*
 * Wraps a NewsImage1ItemBinding for a NewsEntity row; the listener constructor routes clicks on
 * the whole row to the holder.
 */
package app.adapter;

import com.gh.gamecenter.databinding.NewsImage1ItemBinding;
import com.gh.gamecenter.feature.entity.NewsEntity;

import app.ui2.BaseViewHolder;
import callback.ItemClickListener;

public class SingleImageViewHolder extends BaseViewHolder<NewsEntity> {
    public NewsImage1ItemBinding binding;

    /**
     * This constructor sets no click listener on the row.
     */
    public SingleImageViewHolder(NewsImage1ItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public SingleImageViewHolder(NewsImage1ItemBinding binding, ItemClickListener listClickListener) {
        super(binding.getRoot(), listClickListener);
        this.binding = binding;

        itemView.setOnClickListener(this);
    }
}
