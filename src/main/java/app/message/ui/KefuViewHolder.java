/*
 * View holder for a MessageKeFuEntity row that keeps its generated binding. It registers itself on
 * the row's root view, so a tap anywhere on the row reaches the onClick it inherits.
 */
package app.message.ui;

import com.gh.gamecenter.message.databinding.MessageKefuItemBinding;
import com.gh.gamecenter.message.entity.MessageKeFuEntity;

import app.ui2.BaseViewHolder;
import callback.ItemClickListener;

public class KefuViewHolder extends BaseViewHolder<MessageKeFuEntity> {

    public MessageKefuItemBinding binding;

    public KefuViewHolder(MessageKefuItemBinding b, ItemClickListener listener) {
        super(b.getRoot(), listener);
        binding = b;
        b.getRoot().setOnClickListener(this);
    }
}
