/*
 * Shows one category's avatar borders in a three-column grid and links its adapter to the parent
 * fragment. onCreate reads the arguments, builds an AvatarListViewModel for the category and
 * observes its list. The observer shows the no-connection view on null and the no-data view on an
 * empty list, and otherwise passes the list to the adapter. onViewCreated creates the adapter;
 * onResume loads on its first call and only rebinds after that.
 */
package avatar

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.FragmentAvatarListBinding
import com.fenrovio.assistant.HaloApp
import app.ui.GridDividerDecoration
import app.analytics.dpToPx
import app.ui3.ToolbarFragment

/**
 * 头像挂件列表 Fragment
 * 显示当前分类下的所有挂件
 */
class AvatarListFragment : ToolbarFragment() {

    private lateinit var mBinding: FragmentAvatarListBinding // 绑定布局
    private var categoryId = ""                             // 分类 ID
    private var isFree = true                               // 是否是免费分类
    private var viewModel: AvatarListViewModel? = null      // 数据源 ViewModel
    private var adapter: AvatarBorderAdapter? = null        // 挂件列表适配器

    override fun getLayoutId(): Int = R.layout.fragment_avatar_list

    /**
     * 通知父布局（AvatarBorderFragment）更新状态
     */
    fun notifyParentLoading(loading: Boolean) {
        // Does nothing unless the parent fragment is an AvatarBorderFragment; the flag sets that
        // parent's action container visibility.
        if (parentFragment is AvatarBorderFragment) {
            (parentFragment as AvatarBorderFragment).setActionContainerVisible(loading)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // rootView is bound in onCreate, before onViewCreated, so the observer below can use
        // mBinding at once.
        mBinding = FragmentAvatarListBinding.bind(rootView) // 绑定页面
        categoryId = arguments?.getString("category_id") ?: "" // 接收分类 ID
        // Missing arguments fall back to an empty category id and a free category.
        isFree = arguments?.getBoolean("is_free") ?: true       // 是否是免费分类

        // 初始化 ViewModel
        viewModel = ViewModelProviders.of(
            this,
            AvatarListViewModel.Factory(HaloApp.getInstance().getApplication(), categoryId)
        ).get(AvatarListViewModel::class.java)

        // 观察列表数据变化
        viewModel?.avatarList?.observe(this) { list ->
            mBinding.reuseLoading.root.setVisibility(View.GONE)
            if (list != null) {
                mBinding.reuseNoConnection.root.setVisibility(View.GONE)
                if (list.isNotEmpty()) {
                    mBinding.reuseNoneData.root.setVisibility(View.GONE)
                    adapter?.updateData(list)
                } else {
                    mBinding.reuseNoneData.root.setVisibility(View.VISIBLE)
                }
            } else {
                mBinding.reuseNoneData.root.setVisibility(View.GONE)
                mBinding.reuseNoConnection.root.setVisibility(View.VISIBLE)
            }
        }
    }

    private var hasLoaded = false

    override fun onResume() {
        super.onResume()
        // Each resume first sets the parent's action area by whether this category is free; a
        // selected item that rebinds afterwards can override it.
        notifyParentLoading(isFree)
        if (!hasLoaded) {
            viewModel?.loadAvatars() // 触发数据拉取
            hasLoaded = true
        } else {
            // Later resumes only rebind, so a selection changed on another page through the shared
            // stored id shows here without a new request.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        mBinding.listRefresh.isEnabled = false // 禁用下拉刷新
        // The cast requires the refresh layout's parent to be a RelativeLayout.
        mBinding.listRefresh.layoutParams = (mBinding.listRefresh.layoutParams as RelativeLayout.LayoutParams).apply {
            leftMargin = 16f.dpToPx()
            rightMargin = 16f.dpToPx()
            topMargin = 15f.dpToPx()
        }

        val context = requireContext()
        mBinding.listRv.layoutManager = GridLayoutManager(context, 3) // 三列网格

        // The callback forwards the chosen entity and its selected state to the parent, but only
        // when the parent is an AvatarBorderFragment.
        adapter = AvatarBorderAdapter(context, this, isFree, categoryId) { entity, use ->
            // 通知父布局，处理切换逻辑
            if (parentFragment is AvatarBorderFragment) {
                (parentFragment as AvatarBorderFragment).updateUseButton(entity, use)
            }
        }

        mBinding.listRv.addItemDecoration(GridDividerDecoration(context, 8, 8, R.color.transparent))
        mBinding.listRv.adapter = adapter

        // 点击重试加载数据
        mBinding.reuseNoConnection.root.setOnClickListener {
            viewModel?.loadAvatars()
        }
    }

    /**
     * 收到对应请求码的回调结果时重新加载
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code reloads, as long as the request code matches.
        if (requestCode == REQUEST_CODE_AVATAR) {
            viewModel?.loadAvatars() // 重新加载数据
        }
    }

    companion object {
        const val REQUEST_CODE_AVATAR = 411 // 请求码
    }
}
