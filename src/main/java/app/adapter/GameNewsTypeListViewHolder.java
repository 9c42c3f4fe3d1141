/*
 * Holds a GameNewsTypeListItemBinding so an adapter can reach the row's views; its root view
 * becomes itemView.
 */
package app.adapter;

import com.gh.gamecenter.databinding.GameNewsTypeListItemBinding;

import app.ui2.BaseViewHolder;

public class GameNewsTypeListViewHolder extends BaseViewHolder {
  public GameNewsTypeListItemBinding binding;

  public GameNewsTypeListViewHolder(GameNewsTypeListItemBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }


}
