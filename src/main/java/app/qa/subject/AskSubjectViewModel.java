/*
 * Loads a Q&A subject: one header request for the subject column and paged requests for its
 * answers. Both are keyed by the community id and column id given to setCommunity. The header
 * result is watched here so the last successful subject is kept for getSubjectEntity, and each
 * page result is forwarded into idList. setCommunity must run before any load, since both requests
 * read communityEntity.
 */
package app.qa.subject;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import resource.Resource;

import com.gh.gamecenter.common.entity.CommunityEntity;
import com.gh.gamecenter.feature.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.AskSubjectEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.Observable;

import app.paging.HeaderListViewModel;
import app.paging.LoadType;

public class AskSubjectViewModel extends HeaderListViewModel<AnswerEntity, AnswerEntity, AskSubjectEntity> {
    public String columnId;
    public CommunityEntity communityEntity;
    public AskSubjectEntity subjectEntity;
    /**
     * idList adds this as a source, so onSubjectResult runs only while idList has an active
     * observer.
     */
    public MutableLiveData<Resource<AskSubjectEntity>> subjectLiveData = new MediatorLiveData<>();

    public AskSubjectViewModel(@NonNull Application application) {
        super(application);
        idList.addSource(subjectLiveData, this::onSubjectResult);
    }
    private void onSubjectResult(Resource<AskSubjectEntity> response) {
        if (response != null) {
            switch (response.getStatus()) {
                case SUCCESS: {
                    // Only a success replaces the stored subject; other statuses keep the previous
                    // one.
                    subjectEntity = response.getData();
                    break;
                }
            }
        }
    }

    @Override
    public void setupParams() {
        // Each page list is forwarded unchanged into idList.
        idList.addSource(listLiveData, idList::setValue);
    }
    @Override
    public Observable<List<AnswerEntity>> pageObservable(int page) {
        // Asks for 20 answers per page in recommend order.
        return RetrofitManager.getInstance().getApi().getAskSubjectAnswers(communityEntity.getId(),columnId, page, "recommend", 20);
    }

    @NonNull
    @Override
    public Observable<AskSubjectEntity> createHeaderObservable() {
        return RetrofitManager.getInstance().getApi().getCommunityColumn(communityEntity.getId(),columnId);
    }

    public AskSubjectEntity getSubjectEntity() {
        return subjectEntity;
    }

    public CommunityEntity getCommunityEntity() {
        return communityEntity;
    }

    public void setCommunity(CommunityEntity communityEntity,String columnId) {
        this.communityEntity = communityEntity;
        this.columnId = columnId;
        // The ids are stored before the refresh so both requests read the new values.
        loadData(LoadType.REFRESH);
    }

}
