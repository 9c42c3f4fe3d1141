package newsdetail;

import com.gh.gamecenter.databinding.NewsdetailItemContentBinding;

import app.ui2.BaseViewHolder;

/**
 * Thin wrapper exposing the binding of the article body row; raw BaseViewHolder, no item type.
 */
public class ContentViewHolder extends BaseViewHolder {

    public NewsdetailItemContentBinding binding;

    public ContentViewHolder(NewsdetailItemContentBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
