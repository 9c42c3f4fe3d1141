/*
 * A progress dialog for uploads that reports the user's choice through onSelect and lets the
 * caller drive a circular progress bar. binding is assigned only in onCreateView, so
 * progressActive, updateProgress and showFailure must not be called before the view exists.
 * showFailure replaces the give-up button with exit and contact buttons and disables the bar.
 */
package app.upload2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui3.BaseDialogFragment
import com.gh.gamecenter.resource.R
import com.gh.gamecenter.databinding.DialogUploadScheduleBinding

class UploadDialog : BaseDialogFragment() {
    lateinit var binding: DialogUploadScheduleBinding
    /**
     * Receives 0 for give up, 1 for exit and 2 for contact customer service; if no callback is
     * set, taps do nothing.
     */
    var onSelect: ((option: Int) -> Unit)? = null

    /**
     * The setter passes the same value to setDisable, so setting this to true disables the bar.
     */
    var progressActive = false
        set(value) {
            field = value
            binding.circleProgressBar.setDisable(value)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvGiveUpUpload.setOnClickListener {
            onSelect?.invoke(0)
        }
        binding.tvExit.setOnClickListener {
            onSelect?.invoke(1)

        }
        binding.tvContactCustomerService.setOnClickListener {
            onSelect?.invoke(2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogUploadScheduleBinding.bind(layoutInflater.inflate(R.layout.dialog_upload_schedule, null, false))
        return binding.root
    }

    /**
     * Reports the back key as handled.
     */
    override fun onBackKeyPressed(): Boolean {
        return true
    }

    /**
     * Integer division truncates the percentage: 180 gives 50%, and 359 gives 99%.
     */
    fun updateProgress(value: Int) {
        // 进度以 360 为满值，换算成百分比文字显示
        binding.circleProgressBar.setProgress(value, "${value * 100 / 360}%")
    }

    /**
     * Nothing in this class restores the give-up button after a failure.
     */
    fun showFailure() {
        binding.tvGiveUpUpload.visibility = View.GONE
        binding.tvExit.visibility = View.VISIBLE
        binding.tvContactCustomerService.visibility = View.VISIBLE
        binding.ivUpload.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_upload_failure))
        binding.tvUpload.text = "游戏上传失败"
        binding.circleProgressBar.setDisable(true)
    }
}
