/*
 * Backs a CommentViewHolder with a NewCommentItemBinding's root; the binding itself is not kept,
 * and fields come from id lookups.
 */
package app.adapter;

import com.gh.gamecenter.databinding.NewCommentItemBinding;

public class NewCommentViewHolder extends CommentViewHolder {

    public NewCommentViewHolder(NewCommentItemBinding binding) {
        super(binding.getRoot());
    }
}
