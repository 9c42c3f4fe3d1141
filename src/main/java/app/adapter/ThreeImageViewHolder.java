/*
 * Wraps a NewsImage2ItemBinding for a NewsEntity row; its one constructor needs a listener and
 * routes clicks on the whole row to the holder.
 */
package app.adapter;

import com.gh.gamecenter.databinding.NewsImage2ItemBinding;
import com.gh.gamecenter.feature.entity.NewsEntity;

import app.ui2.BaseViewHolder;
import callback.ItemClickListener;

public class ThreeImageViewHolder extends BaseViewHolder<NewsEntity> {
    public NewsImage2ItemBinding binding;

    public ThreeImageViewHolder(NewsImage2ItemBinding binding, ItemClickListener listClickListener) {
        super(binding.getRoot(), listClickListener);
        this.binding = binding;
        itemView.setOnClickListener(this);
    }
}
