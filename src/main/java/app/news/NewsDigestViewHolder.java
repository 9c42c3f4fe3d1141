package app.news;

import com.gh.gamecenter.feature.databinding.NewsDigestItemBinding;

import app.ui2.BaseViewHolder;

/**
 * Digest row at the top of an article's comment list; thin wrapper exposing the binding.
 */
public class NewsDigestViewHolder extends BaseViewHolder {

    public NewsDigestItemBinding binding;

    public NewsDigestViewHolder(NewsDigestItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
