/*
 * Extends GameItemViewHolder with an optional GameTestItemBinding, whose views the binding
 * constructor copies into the inherited fields so that shared game-row code can use them.
 */
package app.adapter;

import android.view.View;

import com.gh.gamecenter.databinding.GameTestItemBinding;

public class GameViewHolder extends GameItemViewHolder {

    public GameTestItemBinding binding;

    /**
     * Wraps a row of any layout for GameDownloadHelper; the caller sets the download views it has.
     */
    public GameViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Copies eight binding views into the inherited fields; subtitleText, iconView, the tag views
     * and the rest stay null.
     */
    public GameViewHolder(GameTestItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.lottieView = binding.downloadTipsLottie;
        this.serverLabel = binding.home2GameServerType;
        this.infoText = binding.multiVersionDownloadTv;
        this.downloadButton = binding.home2DownloadBtn;
        this.gameIcon = binding.home2GameThumb;
        this.nameText = binding.home2GameNameAndsize;
        this.tagText = binding.home2GameDes;
        this.tagLayout = binding.home2LabelList;


    }


    /**
     * Returns null for holders built with the View constructor.
     */
    public GameTestItemBinding getBinding() {
        return this.binding;
    }


}
