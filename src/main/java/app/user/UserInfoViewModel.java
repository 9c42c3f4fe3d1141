/*
 * Exposes the shared user repository's profile, profile-edit and decoration LiveData to screens,
 * and forwards edits, login and session restore calls to it. The nested factory takes the
 * repository from UserRepository.getInstance() and passes it to the constructor, so every view
 * model built by that factory works on the same singleton state. The LiveData references are
 * captured once at construction, and the view model keeps no state of its own beyond them.
 */
package app.user;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.common.retrofit.ApiResponse;
import com.gh.gamecenter.login.entity.UserInfoEntity;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class UserInfoViewModel extends AndroidViewModel {
    /**
     * Field keys passed to the repository's updateUserInfo. The same strings become the JSON
     * property names in the change request, and ID_CARD, BACKGROUND and ICON_BORDER get special
     * handling there.
     */
    public static final String INTRODUCE = "introduce";
    public static final String EDIT_TYPE = "editType";
    public static final String GENDER = "gender";
    public static final String ICON = "icon";
    public static final String REGION = "region";
    public static final String NAME = "name";
    public static final String CONTACT = "contact";
    public static final String QQ = "qq";
    public static final String MOBILE = "mobile";
    public static final String ID_CARD = "id_card";
    public static final String BACKGROUND = "background";
    public static final String ICON_BORDER = "icon_border";

    private final LiveData<ApiResponse<UserInfoEntity>> userInfoLiveData;
    private final LiveData<ApiResponse<UserInfoEntity>> userInfoUpdateLiveData;
    private final MutableLiveData<Boolean> backgroundState;
    private final MutableLiveData<Boolean> iconBorderState;
    private UserRepository repository;

    public UserInfoViewModel(@NonNull Application application, UserRepository mRepository) {
        super(application);
        repository = mRepository;

        // loadUserInfo also posts the cached or persisted user, if there is one, before it returns
        // the LiveData, so observers that attach later still receive the current profile.
        userInfoLiveData = repository.loadUserInfo();
        userInfoUpdateLiveData = repository.getUserInfoUpdate();
        backgroundState = repository.getBackgroundLiveData();
        iconBorderState = repository.getIconBorderLiveData();
    }

    /**
     * A plain text edit with isScore false. That flag only matters for the ID_CARD field, where it
     * is passed through to the verification report.
     */
    public void updateTextField(String text, String field) {
        updateFieldValue(text, field, false);
    }

    public void updateFieldValue(String text, String field, Boolean isScore) {
        repository.updateUserInfo(text, field, isScore);
    }

    public LiveData<ApiResponse<UserInfoEntity>> getUserInfoUpdateLiveData() {
        return userInfoUpdateLiveData;
    }

    public LiveData<ApiResponse<UserInfoEntity>> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    public MutableLiveData<Boolean> getIconBorderState() {
        return iconBorderState;
    }

    public MutableLiveData<Boolean> getBackgroundState() {
        return backgroundState;
    }

    public void login(JSONObject json, LoginType type) {
        repository.loginWithJson(json, type);
    }

    @Deprecated
    public void logout() {
        repository.logout();
    }

    public void restoreLogin() {
        repository.restoreLogin();
    }

    public static class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final Application application;
        private final UserRepository repository;

        public ViewModelFactory(@NonNull Application application) {
            this.application = application;
            repository = UserRepository.getInstance();
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // This is an unchecked cast: a UserInfoViewModel is returned whatever class is
            // requested, so this factory must only be used for that type.
            return (T) new UserInfoViewModel(application, this.repository);
        }
    }
}
