/*
 * Shows a dialog that lists users, titled with a caller-supplied string. newInstance packs the
 * title, a path string and the user list into the fragment arguments, and onCreate reads them
 * back. onViewCreated sizes the list, sets the title and attaches a private adapter. For each row
 * the adapter shows avatar, name and a formatted time, using providers looked up through ARouter.
 * Tapping a row opens that user's home through another routed provider, passing the path along.
 */
package app.message.ui

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getLayoutInflater
import app.ui3.BaseDialogFragment
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.core.provider.IDirectProvider
import com.gh.gamecenter.feature.entity.UserEntity
import com.gh.gamecenter.feature.provider.ICommentUtilsProvider
import com.gh.gamecenter.message.databinding.DialogAskFollowMoreBinding
import com.gh.gamecenter.message.databinding.ItemAskFollowMoreBinding
import com.alibaba.android.arouter.launcher.ARouter

class AskFollowMoreDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; as a lateinit it throws if read before the view exists.
     */
    private lateinit var mBinding: DialogAskFollowMoreBinding

    private var type = ""
    private var path = ""
    private var userList: ArrayList<UserEntity> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(requireArguments()) {
            type = getString(KEY_TYPE) ?: ""
            path = getString(KEY_PATH) ?: ""
            // A missing list becomes an empty one, so the adapter never receives null and simply
            // shows no rows.
            userList = getParcelableArrayList<UserEntity>(KEY_USER_LIST) ?: ArrayList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogAskFollowMoreBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets a tap outside the dialog close it; dialog is null when the fragment is not shown as
        // a dialog, and then the call is skipped.
        dialog?.setCanceledOnTouchOutside(true)
        val params: ViewGroup.LayoutParams = mBinding.listLayout.layoutParams
        // Width is 80% of the screen, truncated: a 1080 px screen gives 864 px.
        params.width = (getScreenWidth(requireActivity()) * .8).toInt()
        mBinding.listLayout.layoutParams = params

        mBinding.titleText.text = type

        mBinding.recyclerView.apply {
            adapter = FollowUserAdapter(requireContext(), userList, path)
            layoutManager = LinearLayoutManager(this.context)
        }
    }

    private fun getScreenWidth(context: Activity): Int {
        val point = Point()
        // getSize fills the point with the display size in pixels; only x is used.
        context.windowManager.defaultDisplay.getSize(point)
        return point.x
    }

    private class FollowUserAdapter(
        var context: Context,
        var list: ArrayList<UserEntity>,
        var path: String
        ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return UserViewHolder(ItemAskFollowMoreBinding.inflate(parent.getLayoutInflater(), parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only ever creates UserViewHolder, so this cast holds for every
            // row.
            holder as UserViewHolder
            val user = list[position]
            ImageUtils.loadImageSimple(holder.binding.avatarView, user.icon)
            holder.binding.descText.text = user.name
            (ARouter.getInstance().build("/services/commentUtils").navigation()).let {
                holder.binding.nameText.text = (it as? ICommentUtilsProvider)
                    ?.formatTimestamp(user.time ?: 0)
            }
            // The listener reads list[position] with the position captured at bind time.
            holder.binding.root.setOnClickListener {
                (ARouter.getInstance()
                    .build("/services/directUtils").navigation() as? IDirectProvider)?.directToHomeActivity(
                        context,
                        list[position].id,
                        "问答-关注",
                        path
                    )
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        internal class UserViewHolder(
            var binding: ItemAskFollowMoreBinding
        ) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_PATH = "path"
        private const val KEY_USER_LIST = "user_list"

        /**
         * JvmStatic exposes newInstance as a static method to Java callers.
         */
        @JvmStatic
        fun newInstance(
            type: String,
            path: String,
            userList: ArrayList<UserEntity>
        ): AskFollowMoreDialog {
            val dialog = AskFollowMoreDialog()
            val bundle = Bundle()
            bundle.putString(KEY_TYPE, type)
            bundle.putString(KEY_PATH, path)
            bundle.putParcelableArrayList(KEY_USER_LIST, userList)
            dialog.arguments = bundle
            return dialog
        }
    }
}
