/*
 * Keeps a GameNewsTypeItemBinding for an adapter to fill, with the binding's root view as
 * itemView.
 */
package app.adapter;

import com.gh.gamecenter.databinding.GameNewsTypeItemBinding;

import app.ui2.BaseViewHolder;

public class GameNewsTypeViewHolder extends BaseViewHolder {
  public GameNewsTypeItemBinding binding;

  public GameNewsTypeViewHolder(GameNewsTypeItemBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }


}
