/*
 * Wraps a GamedetailCalendarItemBinding; an adapter reaches the row's views through the public
 * binding field, whose root is itemView.
 */
package app.adapter;

import com.gh.gamecenter.databinding.GamedetailCalendarItemBinding;

import app.ui2.BaseViewHolder;

public class GameCalendarViewHolder extends BaseViewHolder {
    public GamedetailCalendarItemBinding binding;

    public GameCalendarViewHolder(GamedetailCalendarItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
