/*
 * Feeds the subject list with games from the ad-space endpoint for the subject's ad id and code
 * id, then marks each loaded game with the subject's ad flag before publishing it to idList.
 */
package app.subject

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PageLocation
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Single

class SubjectGameListViewModel(application: Application, mSubjectData: SubjectData,
                               pageLocation: PageLocation, exposureSourceList: List<ExposureSource>? = null) :
        SubjectListViewModel(application, mSubjectData, pageLocation, exposureSourceList) {

    override fun pageFlowable(page: Int): Single<List<GameEntity>> {

        // The page param carries page and page size together, so page 3 is sent as "3,20".
        return RetrofitManager.getInstance().newApi.getAdSpaceGames(subjectData.adId, mapOf("page" to "$page,20", "code_id" to subjectData.codeId))
    }

    override fun setupParams() {
        // Each emission of listLiveData is flagged in place and posted, so idList mirrors the
        // latest list.
        idList.addSource(listLiveData) { data ->
            // 每个游戏沿用专题的广告标记
            data.forEach { it.adData = subjectData.isAdData }
            idList.postValue(data)
        }
    }

    class Factory(private val mSubjectData: SubjectData,
                  private val mPageLocation: PageLocation,
                  private val mExposureSourceList: List<ExposureSource>? = null) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds a SubjectGameListViewModel with the app instance.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SubjectGameListViewModel(HaloApp.getInstance(),
                    mSubjectData, mPageLocation, mExposureSourceList) as T
        }
    }
}
