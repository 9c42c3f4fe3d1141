/*
 * Shows each UserDataDorsaniaEntity in a DorsaniaCodeViewHolder row: the code is placed inside a
 * label string and rendered as HTML, and a button copies the raw code to the clipboard through
 * DorsaniaUtils. The row count is read straight from the list the constructor received.
 */
package app.article;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.DorsaniaCodeViewHolder;
import app.analytics3.DorsaniaUtils;

import com.gh.gamecenter.databinding.DorsaniaCodeItemBinding;
import com.gh.gamecenter.feature.entity.UserDataDorsaniaEntity;
import com.gh.gamecenter.resource.R;

import java.util.List;

/**
 * The codes the user holds for one gift, one row each with a copy button.
 */
public class UserDataDorsaniaAdapter extends BaseRecyclerAdapter<DorsaniaCodeViewHolder> {
    /**
     * The list given to the constructor is kept by reference, so when its owner changes it, the
     * owner must also notify the adapter.
     */
    private final List<UserDataDorsaniaEntity> mEntities;

    public UserDataDorsaniaAdapter(Context context, List<UserDataDorsaniaEntity> entities) {
        super(context);
        this.mEntities = entities;
    }

    @NonNull
    @Override
    public DorsaniaCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DorsaniaCodeViewHolder(DorsaniaCodeItemBinding.inflate(mLayoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DorsaniaCodeViewHolder holder, int position) {
        final UserDataDorsaniaEntity entity = mEntities.get(position);
        // A code got by claiming ("ling") and one got by taoing read differently.
        int label = "ling".equals(entity.getType()) ? R.string.linged_code : R.string.taoed_code;
        // The code is formatted into the string resource and then parsed as HTML, so the
        // resource's markup styles the code, while the copy button still copies the plain code.
        holder.binding.dorsaniaCodeTv.setText(Html.fromHtml(mContext.getString(label, entity.getCode())));
        holder.binding.dorsaniaCopyBtn.setText(R.string.dorsania_copy);
        // The listener is set again on every bind and captures this bind's entity, so a recycled
        // holder always copies the code of the row it currently shows.
        holder.binding.dorsaniaCopyBtn.setOnClickListener(v -> DorsaniaUtils.copyToClipboard(entity.getCode(), mContext));
    }

    @Override
    public int getItemCount() {
        return mEntities.size();
    }
}
