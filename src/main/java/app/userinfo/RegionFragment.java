/*
 * A two-level region picker for the user profile: a top-level list, then a second-level list for
 * the chosen entry, both shown as child fragments in one container. onRegionSelected either opens
 * the second level or sends the final region text through the view model with a loading dialog
 * shown. The `region` field records the first-level choice, and onBackPressed uses it to step back
 * a level. The activity finishes once an update response carries data.
 */
package app.userinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.gh.gamecenter.feature.R;
import com.gh.gamecenter.common.retrofit.ApiResponse;
import com.gh.gamecenter.login.entity.UserInfoEntity;
import com.fenrovio.assistant.fragment.user.region.ProvinceListFragment;
import com.fenrovio.assistant.fragment.user.region.RegionSelectListener;

import androidx.annotation.Nullable;

import app.analytics3.DialogHelper;
import app.ui3.ToolbarFragment;
import app.user.UserInfoViewModel;

import listener.OnBackPressedListener;

import java.util.ArrayList;
import java.util.List;

public class RegionFragment extends ToolbarFragment implements OnBackPressedListener, RegionSelectListener {

    public UserInfoViewModel viewModel;
    public Dialog loadingDialog;
    public String region;


    @Override
    public int getLayoutId() {
        return R.layout.layout_wrapper_fragment;
    }

    public ProvinceListFragment regionFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The top-level list is shown as soon as the fragment is created.
        showPage(null, null);

        viewModel = ViewModelProviders.of(this, new UserInfoViewModel.ViewModelFactory(getActivity().getApplication())).get(UserInfoViewModel.class);
        viewModel.getUserInfoUpdateLiveData().observe(this, new Observer<ApiResponse<UserInfoEntity>>() {
            @Override
            public void onChanged(@Nullable ApiResponse<UserInfoEntity> userInfoEntity) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Requiring loadingDialog means a response arriving before any selection in this
                // fragment does not close the activity.
                if (loadingDialog != null && userInfoEntity != null && userInfoEntity.getData() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onRegionSelected(String region, List<String> cityList) {
        // A null list marks a final choice. If "A" was picked first with its list, then "B", the
        // text sent is "A B"; a final pick at the top level sends "B" alone.
        if (cityList == null) {
            if (this.region != null) {
                region = this.region + " " + region;
            }
            loadingDialog = DialogHelper.showLoadingDialog(getActivity(), "正在修改信息...");
            viewModel.updateTextField(region, "region");

        } else {
            // Kept both to build the combined text later and to tell onBackPressed that the second
            // level is showing.
            this.region = region;
            showPage(region, cityList);
        }
    }

    public final <T extends Fragment> T showFragment(FragmentTransaction transaction, Class<T> clazz) {
        // Child fragments are tagged with their simple class name so a later call shows the
        // existing one instead of adding a duplicate.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(clazz.getSimpleName());
        try {
            if (fragment != null) {
                transaction.show(fragment);
            } else {
                // If instantiation throws, the error is printed and null is returned, which is why
                // the caller checks for null.
                fragment = clazz.newInstance();
                transaction.add(R.id.layout_fragment_content, fragment, clazz.getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) fragment;
    }

    public final void showPage(String province, List<String> cityList) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        removeChildFragments(transaction);
        if (cityList == null) {
            showFragment(transaction, com.fenrovio.assistant.fragment.user.region.RegionFragment.class);
            this.setSubtitle(this.getString(R.string.title_select_region));
        } else {
            regionFragment = showFragment(transaction, ProvinceListFragment.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("provinceList", new ArrayList<>(cityList));
            if (regionFragment != null) {
                regionFragment.setArguments(bundle);
            }
            this.setSubtitle(province);
        }
        transaction.commit();
    }


    @Override
    public boolean onBackPressed() {
        // A non-empty region means the second level is showing, so back is consumed here.
        // Otherwise false is returned.
        if (!TextUtils.isEmpty(region)) {
            region = null;
            getChildFragmentManager().beginTransaction().hide(regionFragment).commit();
            showPage(null, null);
            return true;
        }
        return false;
    }
}
