/*
 * Lists regions read from the LocList.txt asset, a JSON array of LocalEntity, mixing title rows
 * with selectable rows. The constructor reads the account's region and loads the asset
 * synchronously. getItemViewType marks rows named "国内" or "国外" as titles (type 1), built from
 * area_title_item; all other rows get an AreaViewHolder. A row with a non-empty city list shows
 * the more arrow and, when tapped, sends its name and that list to the listener. A row without
 * cities shows a check mark when the saved region contains its name.
 */
package com.fenrovio.assistant.fragment.user.region;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AreaViewHolder;
import app.user.AccountManager;
import app.util2.JsonUtils;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.core.utils.PluginRedirectHelper;
import com.gh.gamecenter.databinding.AreaItemBinding;
import com.gh.gamecenter.entity.LocalEntity;

import com.google.gson.reflect.TypeToken;

import app.adapter.BaseRecyclerAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RegionListAdapter extends BaseRecyclerAdapter {

    /**
     * The account's region is read once, in the constructor; it is used only for the substring
     * check on rows without cities.
     */
    public String currentCity;
    public RegionSelectListener listener;
    public List<LocalEntity> regions;

    public RegionListAdapter(Context context, RegionSelectListener listener) {
        super(context);
        this.listener = listener;
        regions = new ArrayList<>();
        currentCity = AccountManager.getInstance().getUserInfo().getRegion();
        loadRegions();
    }

    private void onItemClick(String name, List provinces, View view) {
        listener.onRegionSelected(name, provinces);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LocalEntity data = regions.get(position);
        String title = data.getName();

        if (holder instanceof AreaViewHolder) {
            List cities = data.getCity();
            // Rows with cities never show the check mark, even when the saved region contains
            // their name. Every branch sets visibility explicitly because holders are recycled.
            if(cities!=null&&cities.size()>0)
            {
                ((AreaViewHolder) holder).binding.areaItemMore.setVisibility(View.VISIBLE);
                ((AreaViewHolder) holder).binding.areaItemSelect.setVisibility(View.GONE);

            }
            else {
                ((AreaViewHolder) holder).binding.areaItemMore.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(currentCity)&&currentCity.contains(title)) {
                    ((AreaViewHolder) holder).binding.areaItemSelect.setVisibility(View.VISIBLE);
                }
                else{
                    ((AreaViewHolder) holder).binding.areaItemSelect.setVisibility(View.GONE);
                }
            }

            ((AreaViewHolder) holder).binding.areaItemName.setText(title);

            ((AreaViewHolder) holder).binding.getRoot().setOnClickListener(view -> onItemClick(title, cities, view));

        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).titleText.setText(title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            holder = new AreaViewHolder(AreaItemBinding.inflate(mLayoutInflater, parent, false));
        } else {
            View view = mLayoutInflater.inflate(R.layout.area_title_item, parent, false);
            holder = new TitleViewHolder(view);
        }
        return holder;
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public TitleViewHolder(View view) {
            super(view);
            // The root view of area_title_item must itself be a TextView, or this cast throws
            // ClassCastException.
            titleText = (TextView) view;
        }
    }

    public final void loadRegions() {
        // Lines are joined with no separator. JSON treats newlines between tokens as whitespace,
        // so dropping them does not change the parse.
        String str = "";
        try (InputStreamReader reader = new InputStreamReader(PluginRedirectHelper.openAsset(mContext.getAssets(), "LocList.txt")); BufferedReader br = new BufferedReader(reader)) {
            String line;
            while ((line = br.readLine()) != null) {
                str += line;
            }
        } catch (IOException e) {
            // An IOException is only logged. Any text read before it is still parsed; if none was
            // read, the list stays empty.
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(str)) {
            Type type = new TypeToken<List<LocalEntity>>() {
            }.getType();
            List<LocalEntity> localInfo = JsonUtils.getGson().fromJson(str, type);
            regions.addAll(localInfo);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    @Override
    public int getItemViewType(int position) {
        String title = regions.get(position).getName();
        // Title rows are recognised only by exact name, so any entry named either way renders as a
        // plain title with no click handling.
        if ("国内".equals(title) || "国外".equals(title)) {
            return 1;
        }
        return 0;
    }


}
