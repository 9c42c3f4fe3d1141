/*
 * Wraps a NewsImage3ItemBinding row for a NewsEntity list and sends clicks on the whole row to the
 * holder itself.
 */
package app.adapter;

import com.gh.gamecenter.databinding.NewsImage3ItemBinding;
import com.gh.gamecenter.feature.entity.NewsEntity;

import app.ui2.BaseViewHolder;
import callback.ItemClickListener;

public class BannerViewHolder extends BaseViewHolder<NewsEntity> {

    public NewsImage3ItemBinding binding;

    public BannerViewHolder(NewsImage3ItemBinding binding, ItemClickListener listClickListener) {
        super(binding.getRoot(), listClickListener);
        this.binding = binding;
        // The whole row, not a child view, is the click target.
        itemView.setOnClickListener(this);

    }


}
