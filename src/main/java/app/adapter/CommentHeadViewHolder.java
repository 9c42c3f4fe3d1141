/*
 * Keeps a CommentHeadItemBinding so an adapter can reach its views; the binding's root becomes the
 * holder's item view.
 */
package app.adapter;

import com.gh.gamecenter.databinding.CommentHeadItemBinding;

import app.ui2.BaseViewHolder;

public class CommentHeadViewHolder extends BaseViewHolder {

    public CommentHeadItemBinding binding;

    public CommentHeadViewHolder(CommentHeadItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
