/*
 * Loads the current user's question drafts and deletes them through the Retrofit api. Each delete
 * reports (draftId, success) on deleteResult, which the fragment observes.
 */
package calbetor

import app.analytics.ioToMainTransformer
import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.feature.entity.CalbeTorEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import okhttp3.ResponseBody
import app.paging.ListViewModel
import app.user.AccountManager
import retrofit2.HttpException

class CalbeTorViewModel(application: Application) :
  ListViewModel<CalbeTorEntity, CalbeTorEntity>(application) {

  val deleteResult = MutableLiveData<Pair<String, Boolean>>()

  private val api = RetrofitManager.getInstance().api

  /**
   * The page argument is ignored, so every page request fetches the same full draft list for the
   * current user id.
   */
  override fun pageObservable(page: Int): Observable<List<CalbeTorEntity>> {
    return api.getQuestionDrafts(AccountManager.getInstance().userId)
  }

  override fun setupParams() {
    // Copies each new listLiveData value into idList unchanged.
    idList.addSource(listLiveData) { idList.value = it }
  }

  @SuppressLint("CheckResult")
  fun deleteDraft(draftId: String) {
    // Both callbacks assign deleteResult.value, which LiveData only allows on the main thread. The
    // id is sent back in both the success and failure cases, so the observer knows which draft the
    // result belongs to.
    api.deleteCalbeTor(AccountManager.getInstance().userId, draftId).compose(ioToMainTransformer())
       .subscribe(object : Response<ResponseBody>() {
         override fun onFailure(exception: HttpException?) {
           super.onFailure(exception)
           deleteResult.value = Pair(draftId, false)
         }

         override fun onResponse(response: ResponseBody?) {
           super.onResponse(response)
           deleteResult.value = Pair(draftId, true)
         }
       })
  }
}
