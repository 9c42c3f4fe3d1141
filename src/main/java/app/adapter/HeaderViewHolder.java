/*
 * Holds a DownloadmanagerItemHeadBinding for a header row; the binding's root view is passed up as
 * itemView.
 */
package app.adapter;

import com.gh.gamecenter.databinding.DownloadmanagerItemHeadBinding;

import app.ui2.BaseViewHolder;

public class HeaderViewHolder extends BaseViewHolder {
    public  DownloadmanagerItemHeadBinding binding;
    public HeaderViewHolder(DownloadmanagerItemHeadBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
