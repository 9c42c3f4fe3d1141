/*
 * Binds avatar border entries into grid cells and keeps one selection in the SettingsStore key
 * choose_avatar_id, which every adapter instance reads and writes. Each bind uses mIsFree and the
 * entry's expire to decide whether the cell can be picked and what text it shows, then marks the
 * worn and the selected entries. A click toggles the stored id, reports the entity and its new
 * state through mClickCallback, and rebinds the whole list so the old selection clears.
 */
package avatar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.analytics3.EventReporter2
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.AvatarItemBinding
import com.gh.gamecenter.feature.entity.AvatarBorderEntity
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.analytics.setGone
import app.analytics.setVisible
import app.time.ServerClock
import app.user.AccountManager
import app.util2.SettingsStore
import app.util2.ToastUtils
import app.ui2.BaseViewHolder

/**
 * 头像挂件列表适配器
 * 支持免费和付费挂件的显示与选择逻辑
 */
class AvatarBorderAdapter(
    context: Context,
    private val mFragment: AvatarListFragment, // 父 Fragment
    private val mIsFree: Boolean,              // 是否是免费分类
    private val mCategoryId: String,           // 当前分类 ID（用于统计）
    private val mClickCallback: (AvatarBorderEntity, Boolean) -> Unit // 挂件点击回调（包含状态）

) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Kept as the same instance: updateData refills it in place, and onBindViewHolder indexes
     * straight into it by position.
     */
    var entityList = ArrayList<AvatarBorderEntity>() // 挂件列表数据
    /**
     * Belongs to this adapter instance, so the saved selection fires mClickCallback on its first
     * bind only, not on later rebinds after scrolling or notifyDataSetChanged.
     */
    private var initialSelectionPending = true // 用于标记是否是第一次选中逻辑

    class AvatarViewHolder(val binding: AvatarItemBinding) : BaseViewHolder<String>(binding.root)

    /**
     * inflate is a static method on the binding class, hence the null receiver; attachToParent is
     * false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 通过反射调用绑定类的 inflate 方法
        val binding = AvatarItemBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, parent.getLayoutInflater(), parent, false) as AvatarItemBinding
        return AvatarViewHolder(binding)
    }

    override fun getItemCount() = entityList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AvatarViewHolder) {
            val avatarBorderEntity = entityList[position]

            // 加载挂件图片
            ImageUtils.loadImageSimple(holder.binding.imageSdv, avatarBorderEntity.url)

            // 设置挂件描述/时限
            var showClick = false
            if (mIsFree) {
                showClick = true
                holder.binding.descTv.visibility = View.GONE
            } else {
                val expire = avatarBorderEntity.expire
                // A null expire, or a nonzero expire already before the server time in seconds,
                // makes the entry unpickable and shows its energy price in red. An expire exactly
                // equal to the server time matches neither branch, so showClick stays false.
                if (expire == null || (expire != 0L && expire < ServerClock.getServerTimeSeconds())) {
                    showClick = false
                    holder.binding.descTv.visibility = View.VISIBLE
                    holder.binding.descTv.setTextColor(getColor(R.color.secondary_red, mContext))
                    holder.binding.descTv.text = "${avatarBorderEntity.energy}光能"
                } else if (expire != null && (expire == 0L || expire > ServerClock.getServerTimeSeconds())) {
                    showClick = true
                    holder.binding.descTv.visibility = View.VISIBLE
                    holder.binding.descTv.setTextColor(getColor(R.color.text_tertiary, mContext))
                    holder.binding.descTv.text = if (expire == 0L) {
                        "有效期9999天"
                    } else {
                        "有效期${(expire - ServerClock.getServerTimeSeconds()) / 86400}天"
                    }
                }
            }

            // 设置名称
            holder.binding.nameTv.text = avatarBorderEntity.name

            // 设置佩戴状态
            val userAvatarBorderId = AccountManager.getInstance().getUserInfo()?.iconBorder?.id ?: ""
            // The worn mark follows the account's current icon border id, falling back to an empty
            // id when no user info is present.
            holder.binding.wearIv.setVisible(userAvatarBorderId == avatarBorderEntity.id)

            // 选中勾图标
            holder.binding.checkIv.setVisible(SettingsStore.getString("choose_avatar_id") == avatarBorderEntity.id)

            // 选中描边图标
            holder.binding.checkBorderView.setVisible(SettingsStore.getString("choose_avatar_id") == avatarBorderEntity.id)

            // 默认选中并触发回调（只执行一次）
            if (SettingsStore.getString("choose_avatar_id") == avatarBorderEntity.id) {
                // Every bind of the selected entry tells the parent whether its action area should
                // show, based on showClick.
                mFragment.notifyParentLoading(showClick)
                if (initialSelectionPending) {
                    mClickCallback.invoke(avatarBorderEntity, true)
                    initialSelectionPending = false
                }
            }

            // 点击事件处理
            holder.itemView.setOnClickListener {
                // The click is logged and the parent updated before the pickable check, so entries
                // that only show the toast still send both.
                EventReporter2.logPendantEvent("click_pendant", "头像挂件页", avatarBorderEntity.id, mCategoryId)
                mFragment.notifyParentLoading(showClick)

                if (showClick) {
                    // Clicking the selected entry clears the stored id and reports false; any
                    // other pickable entry becomes the stored one and reports true.
                    if (SettingsStore.getString("choose_avatar_id") == avatarBorderEntity.id) {
                        // 取消选中
                        SettingsStore.putString("choose_avatar_id", "")
                        mClickCallback.invoke(avatarBorderEntity, false)
                    } else {
                        // 设置为选中
                        SettingsStore.putString("choose_avatar_id", avatarBorderEntity.id)
                        mClickCallback.invoke(avatarBorderEntity, true)
                    }

                    // 更新 UI
                    holder.binding.checkIv.setGone(SettingsStore.getString("choose_avatar_id") != avatarBorderEntity.id)
                    holder.binding.checkBorderView.setGone(SettingsStore.getString("choose_avatar_id") != avatarBorderEntity.id)
                    // Rebinding every row hides the check on the previously selected entry, which
                    // the direct updates to this holder do not reach.
                    notifyDataSetChanged()
                } else {
                    ToastUtils.showToast("此头像暂未上线，敬请期待")
                }
            }
        }
    }

    /**
     * 设置新的列表数据并刷新
     */
    fun updateData(updateData: List<AvatarBorderEntity>) {
        // Clears and refills the existing list, then rebinds all rows; an empty input leaves zero
        // items.
        entityList.clear()
        entityList.addAll(updateData)
        notifyDataSetChanged()
    }
}
