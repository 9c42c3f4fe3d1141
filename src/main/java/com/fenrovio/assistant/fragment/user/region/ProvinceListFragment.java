/*
 * Hosts a single-level province list built from the "provinceList" string array in its arguments,
 * and passes each selection up to its parent fragment.
 */
package com.fenrovio.assistant.fragment.user.region;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.a1.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.IntervalItemDecoration;

import app.ui3.BaseSyncFragment;

import java.util.List;

public class ProvinceListFragment extends BaseSyncFragment implements RegionSelectListener {
    @Override
    public void onRegionSelected(String content, List<String> provinceList) {
        // A selection is forwarded only when the parent fragment implements RegionSelectListener;
        // otherwise it is dropped without notice.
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

        regionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Uses the same fragment_region layout and region_rv list as RegionFragment, but never
        // touches the title view.
        regionRecyclerView.addItemDecoration(new IntervalItemDecoration(getContext(), false));
        Bundle args = getArguments();
        // With no arguments, or no "provinceList" entry, no adapter is set and the list stays
        // empty.
        if (args != null) {
            List provinces = args.getStringArrayList("provinceList");
            if (provinces != null) {
                regionRecyclerView.setAdapter(new ProvinceAdapter(getContext(), provinces, this));
            }
        }
    }
}
