/*
 * Holds the bound select-game item layout, so the adapter reaches the row's views through binding.
 */
package app.gameitem;

import com.gh.gamecenter.feature.databinding.DialogSelectGameItemBinding;

import app.ui2.BaseViewHolder;

public class InstallGameViewHolder extends BaseViewHolder {

    public DialogSelectGameItemBinding binding;

    public InstallGameViewHolder(DialogSelectGameItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
