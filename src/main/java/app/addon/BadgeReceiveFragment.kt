package app.addon

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.analytics.singleIoToMainTransformer
import app.ui3.BaseDialogFragment
import app.user.AccountManager
import app.util2.JsonUtils
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.DialogReceiveBadgeBinding
import com.gh.gamecenter.entity.BadgeEntity
import com.gh.gamecenter.login.entity.UserInfoEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import okhttp3.ResponseBody

/**
 * The dialog offering a badge the user can receive: its picture and name, and one button that
 * receives it (receive type "self") or applies for it. The answer goes to
 * [BadgeReceiveSuccessHandler] or [BadgeReceiveFailureHandler].
 */
class BadgeReceiveFragment : BaseDialogFragment() {

    private lateinit var binding: DialogReceiveBadgeBinding

    private var badge = BadgeEntity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The badge travels as JSON, since the entity is not parcelable.
        badge = JsonUtils.fromJson(arguments?.getString(KEY_BADGE), BadgeEntity::class.java) ?: BadgeEntity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogReceiveBadgeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImageUtils.loadImageSimple(binding.dialogBadge, badge.icon)
        binding.dialogTitle.text = badge.name
        binding.dialogOk.text = if ("self" == badge.receive?.type) "立即领取" else "申请领取"
        binding.dialogOk.setOnClickListener { receiveBadge() }
    }

    @SuppressLint("CheckResult")
    private fun receiveBadge() {
        val successHandler = BadgeReceiveSuccessHandler(badge, this)
        val failureHandler = BadgeReceiveFailureHandler(badge, this)
        RetrofitManager.getInstance().api.receiveBadge(badge.id)
            .compose(singleIoToMainTransformer())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    // The handler still needs this fragment's context, so the dialog closes after it.
                    successHandler(data)
                    dismissAllowingStateLoss()
                }

                override fun onFailure(exception: Exception) {
                    failureHandler()
                }
            })
    }

    /** The signed-in user, whose badge page opens after receiving; null when signed out. */
    fun userInfoOf(): UserInfoEntity? = AccountManager.getInstance().userInfo

    companion object {
        private const val KEY_BADGE = "badge"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, badge: BadgeEntity) {
            BadgeReceiveFragment().apply {
                arguments = bundleOf(KEY_BADGE to JsonUtils.toJson(badge))
            }.show(fragmentManager, BadgeReceiveFragment::class.java.name)
        }
    }
}
