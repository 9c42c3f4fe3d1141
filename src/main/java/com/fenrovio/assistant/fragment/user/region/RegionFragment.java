/*
 * Shows the top-level region list from RegionListAdapter under a pinned title view, and forwards
 * selections to the parent fragment when it implements RegionSelectListener. On every scroll, the
 * first visible position sets the title text. When that position equals domesticPosition, the
 * title's top margin is pulled up by however far the item's bottom has passed the title, so the
 * title slides out together with that item.
 */
package com.fenrovio.assistant.fragment.user.region;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.a1.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.IntervalItemDecoration;

import app.ui3.BaseSyncFragment;

import java.util.List;

public class RegionFragment extends BaseSyncFragment implements RegionSelectListener {

    public LinearLayoutManager layoutManager;
    public TextView titleView;
    /**
     * The first-visible position where the title switches texts. Positions up to and including it
     * show "国内"; positions past it show "国外".
     */
    public final int domesticPosition = 34;
    /**
     * The title's RelativeLayout params are kept so the scroll listener can change topMargin. They
     * are set back on the view each time so the new margin is applied.
     */
    public RelativeLayout.LayoutParams titleLayoutParams;

    @Override
    public void onRegionSelected(String content, List<String> provinceList) {
        if (getParentFragment() instanceof RegionSelectListener) {
            ((RegionSelectListener) getParentFragment()).onRegionSelected(content, provinceList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_region;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView regionRecyclerView = view.findViewById(R.id.region_rv);
        titleView = view.findViewById(R.id.region_rv_title);
        titleLayoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleView.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(getContext());
        regionRecyclerView.setLayoutManager(layoutManager);
        regionRecyclerView.setAdapter(new RegionListAdapter(getContext(), this));
        regionRecyclerView.addItemDecoration(new IntervalItemDecoration(getContext(), false));
        regionRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // An empty list returns NO_POSITION (-1), which falls into the else branch and
                // shows "国内" with margin 0.
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position == domesticPosition) {
                    titleView.setText("国内");
                    View bottomChildView = layoutManager.findViewByPosition(position);
                    int bottom = bottomChildView.getBottom();
                    // Example: a title 60 high and an item bottom at 40 give topMargin -20,
                    // sliding the title up 20 pixels. Once the bottom is at 60 or more, the margin
                    // returns to 0.
                    if (bottom <= titleView.getHeight()) {
                        titleLayoutParams.topMargin = bottom - titleView.getHeight();
                        titleView.setLayoutParams(titleLayoutParams);
                    } else {
                        titleLayoutParams.topMargin = 0;
                        titleView.setLayoutParams(titleLayoutParams);
                    }
                } else {
                    // Every other first position resets the margin, so a title pushed up near
                    // domesticPosition returns to place when scrolling past it in either
                    // direction.
                    titleLayoutParams.topMargin = 0;
                    titleView.setLayoutParams(titleLayoutParams);
                    if (position > 34) {
                        titleView.setText("国外");
                    } else {
                        titleView.setText("国内");
                    }
                }
            }
        });

    }
}
