/*
 * A dialog fragment that lists a game's permissions and links its privacy policy. The game and its
 * info travel in the arguments bundle, so they survive recreation, while the callback is set only
 * on the instance. onViewCreated reads the arguments back and binds the header, version,
 * developer, permission list and policy link. Confirm dismisses the dialog, then runs the callback
 * if one is held.
 */
package app.gamedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui3.BaseDialogFragment
import app.util2.VoidCallback
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.databinding.GamePermissionDialogBinding
import com.gh.gamecenter.databinding.GamePermissionItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.GameInfo
import com.gh.gamecenter.feature.entity.Permission

/**
 * Shows the permissions a game asks for, with what each is used for, its version, developer and
 * privacy policy. Given a callback, the dialog stands before an action (download, reservation,
 * playing): confirm runs it; a game with nothing to show runs it at once.
 */
class PermissionDialog : BaseDialogFragment() {

    companion object {
        private const val KEY_GAME = "game"
        private const val KEY_GAME_INFO = "game_info"

        @JvmStatic
        @JvmOverloads
        fun show(activity: AppCompatActivity, game: GameEntity?, gameInfo: GameInfo?, callback: VoidCallback? = null) {
            // If gameInfo is null, both isNullOrEmpty checks are true, so with a callback it runs
            // at once and nothing is shown. Without a callback the dialog is always shown, even
            // with no permissions and no policy link.
            if (callback != null && gameInfo?.permissions.isNullOrEmpty() && gameInfo?.privacyPolicyUrl.isNullOrEmpty()) {
                callback.onComplete()
                return
            }
            val dialog = PermissionDialog()
            dialog.arguments = Bundle().apply {
                putParcelable(KEY_GAME, game)
                putParcelable(KEY_GAME_INFO, gameInfo)
            }
            dialog.callback = callback
            // The tag is the class name, so each show adds a dialog under the same tag.
            dialog.show(activity.supportFragmentManager, PermissionDialog::class.java.name)
        }
    }

    /**
     * Held only in memory: after the fragment is recreated it is null and confirm just closes.
     */
    private var callback: VoidCallback? = null

    private lateinit var binding: GamePermissionDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned here and first read in onViewCreated, which runs after this returns.
        binding = GamePermissionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Either value may be null. Each use below falls back: the header is left as laid out,
        // texts get an empty value, and the list gets no rows.
        val game = requireArguments().getParcelable<GameEntity>(KEY_GAME)
        val gameInfo = requireArguments().getParcelable<GameInfo>(KEY_GAME_INFO)

        game?.let {
            binding.gameIconView.loadGameIcon(it)
            binding.gameNameTv.text = it.displayName
        }
        // A missing version or developer still shows its label, for example "版本：" with nothing
        // after it.
        binding.gameVersionTv.text = "版本：${gameInfo?.version ?: ""}"
        binding.developerTv.text = "开发者：${gameInfo?.developer ?: ""}"

        binding.permissionsRv.layoutManager = LinearLayoutManager(requireContext())
        binding.permissionsRv.adapter = PermissionAdapter(gameInfo?.permissions ?: emptyList())

        val privacyUrl = gameInfo?.privacyPolicyUrl
        // The row is hidden when the URL is null or empty, so the listener below can only fire
        // with a non-empty URL.
        binding.privacyContainer.isVisible = !privacyUrl.isNullOrEmpty()
        binding.text.text = "隐私政策"
        binding.privacyContainer.setOnClickListener {
            startActivity(WebActivity.createTitledUrlIntent(requireContext(), "隐私政策", privacyUrl ?: ""))
        }

        binding.confirmTv.setOnClickListener {
            // dismissAllowingStateLoss does not throw if the activity has already saved its state.
            // The callback runs after the dismiss, so whatever it starts does not appear under
            // this dialog.
            dismissAllowingStateLoss()
            callback?.onComplete()
        }
    }

    private class PermissionAdapter(private val permissions: List<Permission>) :
        RecyclerView.Adapter<PermissionViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
            return PermissionViewHolder(GamePermissionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
            val permission = permissions[position]
            holder.binding.permissionNameTV.text = permission.name
            // Row views are recycled, so the old intro view is removed first. Without this, a
            // reused row would collect one more intro text per bind.
            holder.binding.permissionDetailLl.removeAllViews()
            holder.binding.permissionDetailLl.addView(TextView(holder.itemView.context).apply { text = permission.intro })
            // Every bind starts collapsed, so a row expanded before scrolling off shows collapsed
            // when it is bound again.
            holder.binding.permissionDetailLl.isVisible = false
            // The hint icon shows or hides what the permission is used for.
            holder.binding.hintIv.setOnClickListener {
                holder.binding.permissionDetailLl.isVisible = !holder.binding.permissionDetailLl.isVisible
            }
        }

        override fun getItemCount(): Int = permissions.size
    }

    private class PermissionViewHolder(val binding: GamePermissionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
