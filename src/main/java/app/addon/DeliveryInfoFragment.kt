package app.addon

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.analytics.getColor
import app.analytics3.GameNavigator
import app.ui3.ToolbarFragment
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.databinding.FragmentDeliveryInfoBinding

class DeliveryInfoFragment : ToolbarFragment() {

    val mBinding by lazy { FragmentDeliveryInfoBinding.inflate(layoutInflater) }

    override fun getContentView(): LinearLayout {
        return mBinding.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        for (item in listOf(mBinding.addressContainer, mBinding.prizeContainer, mBinding.withdrawContainer)) {
            item.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.addressContainer -> GameNavigator.openAddress(requireContext())
            R.id.prizeContainer -> GameNavigator.openPrize(requireContext())
            R.id.withdrawContainer -> GameNavigator.openWithdraw(requireContext())
        }
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()


        mBinding.divider.setBackgroundColor(getColor(R.color.ui_background, requireContext()))
        mBinding.divider2.setBackgroundColor(getColor(R.color.ui_background, requireContext()))
        mBinding.divider3.setBackgroundColor(getColor(R.color.ui_background, requireContext()))
        mBinding.divider4.setBackgroundColor(getColor(R.color.ui_background, requireContext()))
        mBinding.root.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        mBinding.container.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        mBinding.addressTv.setTextColor(getColor(R.color.text_primary, requireContext()))
        mBinding.prizeTv.setTextColor(getColor(R.color.text_primary, requireContext()))
        mBinding.withdrawTv.setTextColor(getColor(R.color.text_primary, requireContext()))

    }

}
