/*
 * Holds a GameViewpagerItemBinding and sizes its view pager from a width passed in by the caller,
 * filling the parent horizontally.
 */
package app.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gh.gamecenter.databinding.GameViewpagerItemBinding;

import app.ui2.BaseViewHolder;

public class GameViewPagerViewHolder extends BaseViewHolder {
    public GameViewpagerItemBinding binding;

    public GameViewPagerViewHolder(GameViewpagerItemBinding bind, int width) {
        super(bind.getRoot());
        this.binding = bind;
        // height keeps a 16:7 ratio to the given width
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (width / 16f * 7));
        // For a width of 1600 the height is 1600 / 16 * 7 = 700; any fraction is dropped by the
        // int cast.
        binding.viewPager.setLayoutParams(params);

    }


}
