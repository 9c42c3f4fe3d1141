package app.adapter;

import com.gh.gamecenter.databinding.GamedetailItemNewsBinding;
import com.gh.gamecenter.feature.entity.NewsEntity;

import app.ui2.BaseViewHolder;
import callback.ItemClickListener;

public class GameDetailNewsViewHolder extends BaseViewHolder<NewsEntity> {
    public GamedetailItemNewsBinding binding;

    /**
     * Registers no click listeners at all.
     */
    public GameDetailNewsViewHolder(GamedetailItemNewsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public GameDetailNewsViewHolder(GamedetailItemNewsBinding binding, ItemClickListener listClickListener) {
        super(binding.getRoot(), listClickListener);
        this.binding = binding;
        // Only the more row and news rows 1 to 3 get this listener; the row itself does not, so handling
        // must tell the views apart.
        binding.gamedetailItemNewsMore.setOnClickListener(this);
        binding.gamedetailItemNews1.setOnClickListener(this);
        binding.gamedetailItemNews2.setOnClickListener(this);
        binding.gamedetailItemNews3.setOnClickListener(this);
    }
}
