/*
 * Wraps a NewsTextItemBinding for a NewsEntity row; the second constructor also routes clicks on
 * the whole row to the holder.
 */
package app.adapter;

import com.gh.gamecenter.databinding.NewsTextItemBinding;
import com.gh.gamecenter.feature.entity.NewsEntity;

import app.ui2.BaseViewHolder;
import callback.ItemClickListener;

public class NewsViewHolder extends BaseViewHolder<NewsEntity> {
    public NewsTextItemBinding binding;

    /**
     * This constructor sets no click listener on the row.
     */
    public NewsViewHolder(NewsTextItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public NewsViewHolder(NewsTextItemBinding binding, ItemClickListener listClickListener) {
        super(binding.getRoot(), listClickListener);
        this.binding = binding;
        itemView.setOnClickListener(this);
    }
}
