package plugin.ui;

import android.view.View;
import android.widget.TextView;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.databinding.GamePluggableItemBinding;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.feature.entity.TagStyleEntity;

import app.analytics.ExtensionsKt;
import app.ui.DrawableFactory;
import app.ui2.BaseViewHolder;

/**
 * Holds the binding of a plugin row, whose game item is included from game_item.
 */
public class GamePluggableViewHolder extends BaseViewHolder {

    public GamePluggableItemBinding binding;

    public GamePluggableViewHolder(GamePluggableItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public GamePluggableItemBinding getBinding() {
        return binding;
    }

    /**
     * Shows the game's server label beside its name. A test label hides it, and so does an
     * advance download.
     */
    public void bindGame(GameEntity gameEntity) {
        TextView labelView = binding.gameItemIncluded.gameVellevanType;
        TagStyleEntity serverLabel = gameEntity.getServerLabel();
        if (gameEntity.getTest() != null) {
            labelView.setVisibility(View.GONE);
            labelView.setText("");
        } else if (serverLabel == null || gameEntity.isAdvanceDownload()) {
            labelView.setVisibility(View.GONE);
        } else {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(serverLabel.getName());
            if (gameEntity.isTestLabel()) {
                labelView.setBackground(ExtensionsKt.getDrawableById(R.drawable.server_label_default_bg));
                labelView.setTextColor(ExtensionsKt.getColorById(R.color.text_secondary));
            } else {
                labelView.setBackground(DrawableFactory.createSolidColorDrawableFromHex(serverLabel.getColor()));
                labelView.setTextColor(ExtensionsKt.getColorById(R.color.white));
            }
        }
        // The label's visibility or width may have changed the room the name has.
        binding.gameItemIncluded.gameName.requestLayout();
    }
}
