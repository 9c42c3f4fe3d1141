/*
 * Keeps a GameNewsSearchItemBinding for an adapter to fill, with the binding's root view as
 * itemView.
 */
package app.adapter;

import com.gh.gamecenter.databinding.GameNewsSearchItemBinding;

import app.ui2.BaseViewHolder;

public class GameNewsSearchViewHolder extends BaseViewHolder {
  public GameNewsSearchItemBinding binding;

  public GameNewsSearchViewHolder(GameNewsSearchItemBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }


}
