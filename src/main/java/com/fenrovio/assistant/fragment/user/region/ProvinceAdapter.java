/*
 * Shows a flat list of province names, one row each. A tapped name goes to the
 * RegionSelectListener with a null sub-list. A row gets a check mark when its name appears inside
 * the user's saved region.
 */
package com.fenrovio.assistant.fragment.user.region;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AreaViewHolder;
import app.user.AccountManager;

import com.gh.gamecenter.databinding.AreaItemBinding;

import app.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ProvinceAdapter extends BaseRecyclerAdapter {

    public List<String> provinces;

    public RegionSelectListener listener;

    /**
     * The account's region is read once, in the constructor. Later changes to the account show
     * only in a newly built adapter.
     */
    public String currentCity;

    public ProvinceAdapter(Context context, List<String> province, RegionSelectListener listener) {
        super(context);
        this.listener = listener;
        this.provinces = province;
        currentCity = AccountManager.getInstance().getUserInfo().getRegion();
    }

    private void onProvinceClick(String province, View view) {
        // Passes null as the list because province rows open no further level; the view argument
        // is unused.
        listener.onRegionSelected(province, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AreaViewHolder) {

            ((AreaViewHolder) holder).binding.areaItemMore.setVisibility(View.GONE);
            String title = provinces.get(position);
                ((AreaViewHolder) holder).binding.areaItemName.setText(title);
                // Substring match: a saved region containing the province name shows the check
                // mark, and a null or empty region shows none. Both branches set visibility
                // because recycled holders keep their last state.
                if (!TextUtils.isEmpty(currentCity)&&currentCity.contains(title)) {
                    ((AreaViewHolder) holder).binding.areaItemSelect.setVisibility(View.VISIBLE);
                }
                else{
                    ((AreaViewHolder) holder).binding.areaItemSelect.setVisibility(View.GONE);
                }
            ((AreaViewHolder) holder).binding.getRoot().setOnClickListener(view -> onProvinceClick(title, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new AreaViewHolder(AreaItemBinding.inflate(mLayoutInflater, parent, false));
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }
}
