/*
 * Holds a GamedetailItemNoticeBinding for a NewsEntity row; no click listener is set here, and the
 * binding's root is itemView.
 */
package app.adapter;

import com.gh.gamecenter.databinding.GamedetailItemNoticeBinding;
import com.gh.gamecenter.feature.entity.NewsEntity;

import app.ui2.BaseViewHolder;

public class NoticeViewHolder extends BaseViewHolder<NewsEntity> {
    public GamedetailItemNoticeBinding binding;

    public NoticeViewHolder(GamedetailItemNoticeBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
