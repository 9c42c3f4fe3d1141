/*
 * Carries the views of a game row as public fields, filled either by the binding constructor or,
 * when the View constructor is used, by the caller. The GameItemBinding constructor maps its views
 * onto the shared fields but leaves gameIcon, nameText, serverLabel, tagLayout and the tag views
 * null. bindServerLabel reads a GameEntity and sets serverLabel's visibility, text, background and
 * text colour, then asks nameText to lay out again.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.databinding.GameItemBinding;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.feature.entity.TagStyleEntity;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.Nullable;
import app.analytics.ExtensionsKt;
import app.ui.DrawableFactory;

public class GameItemViewHolder extends RecyclerView.ViewHolder {
    public GameIconView gameIcon;
    public TextView nameText;
    public DownloadButton downloadButton;
    public TextView tagText;
    public LinearLayout tagLayout;
    public TextView infoText;
    public TextView serverLabel;
    public SimpleDraweeView iconView;
    public LottieAnimationView lottieView;
    @Nullable
    public View labelView;
    public TextView subtitleText;
    @Nullable
    public View coverView;


    @Nullable
    public TextView badgeText;

    // The row's tag views that GameDownloadHelper.updateHolderTags shows or hides; null where
    // the layout has none.
    @Nullable
    public View starView;
    @Nullable
    public View briefView;
    @Nullable
    public View customTagView;
    @Nullable
    public View recommendView;
    @Nullable
    public TextView recommendText;
    @Nullable
    public SimpleDraweeView recommendIcon;

    /**
     * Sets no fields; the caller assigns whichever views its layout holds before the holder is
     * used.
     */
    public GameItemViewHolder(View itemView) {
        super(itemView);
    }


    /**
     * 服务器标签
     */
    public void bindServerLabel(GameEntity gameEntity) {
        // Needs serverLabel and nameText set; a non-null test hides the label even when
        // serverLabel exists.
        TagStyleEntity entity = gameEntity.getServerLabel();
        if (gameEntity.getTest() != null ) {
            serverLabel.setVisibility(View.GONE);
        } else if (entity != null) {
            serverLabel.setVisibility(View.VISIBLE);
            serverLabel.setText(entity.getName());
            // Test labels get a fixed default background with secondary text colour; all other
            // labels take their background from the label's own colour and use white text.
            if (gameEntity.isTestLabel()) {
                serverLabel.setBackground(ExtensionsKt.getDrawableById(R.drawable.server_label_default_bg));
                serverLabel.setTextColor(ExtensionsKt.getColorById(R.color.text_secondary));
            } else {
                // The label's colour is read as a hex string and turned into a solid-colour
                // drawable.
                serverLabel.setBackground(DrawableFactory.createSolidColorDrawableFromHex(entity.getColor()));
                serverLabel.setTextColor(ExtensionsKt.getColorById(R.color.white));
            }
        } else {
            serverLabel.setVisibility(View.GONE);
        }

        // Runs on every path, after the label's visibility may have changed, so the name view is
        // measured and laid out again.
        nameText.requestLayout();
    }


    /**
     * Only the views this binding holds are assigned; every field it has no match for stays null.
     */
    public GameItemViewHolder(GameItemBinding binding) {
        super(binding.getRoot());
        this.downloadButton = binding.downloadBtn;
        this.tagText = binding.gameDes;
        this.lottieView = binding.animationView;
        this.infoText = binding.ninthText;
        this.badgeText = binding.gameRating;
        this.labelView = binding.ratingLayout;
        this.subtitleText = binding.twelfthText;
        this.iconView = binding.imageView;
        this.coverView = binding.group;

    }

}
