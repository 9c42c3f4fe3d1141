/*
 * Holds a NewsDetailCommentBinding so an adapter can reach the row's views; its root view becomes
 * itemView.
 */
package app.adapter;

import com.gh.gamecenter.databinding.NewsDetailCommentBinding;

import app.ui2.BaseViewHolder;

public class NewsDetailCommentViewHolder extends BaseViewHolder {

    public NewsDetailCommentBinding binding;

    public NewsDetailCommentViewHolder(NewsDetailCommentBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
