/*
 * Wraps a generated item binding, giving its root view to the base holder and keeping the binding
 * for later access.
 */
package plugin.ui;

import com.gh.gamecenter.databinding.GamePluginItemBinding;

import app.ui2.BaseViewHolder;

public class GamePluginViewHolder extends BaseViewHolder {

    public GamePluginItemBinding binding;

    public GamePluginViewHolder(GamePluginItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public GamePluginItemBinding getBinding() {
        return binding;
    }

}
