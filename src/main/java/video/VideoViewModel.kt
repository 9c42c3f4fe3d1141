/*
 * Loads a user's video statistics as a fixed chain: overview, then fan sources, then play
 * categories. Each request runs on the io scheduler, and its result is handled on the main thread.
 * Each successful step appends an item to one shared list and publishes that same list through
 * videoLiveData as success, so observers also see earlier items. A failure at any step publishes
 * an error and ends the chain there. refresh starts the chain, and the overview step clears the
 * list first.
 */
package video

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.user.AccountManager
import app.util2.DateUtils
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.VideoDataItem
import com.gh.gamecenter.entity.VideoDataOverViewEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import resource.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class VideoViewModel(application: Application) : AndroidViewModel(application) {
    private val api = RetrofitManager.getInstance().api
    /**
     * Items follow the chain order: the overview at index 0, then fans and then plays, each only
     * if its map is non-empty; if the fan map is empty, plays land at index 1.
     */
    private var videoList: ArrayList<VideoDataItem> = ArrayList()
    var videoLiveData = MutableLiveData<Resource<ArrayList<VideoDataItem>>>()

    /**
     * 加載粉絲來源
     */
    private fun loadVideoSources() {
        api.getVideoFanStats(AccountManager.getInstance().userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<LinkedHashMap<String,Int>>() {
                    override fun onResponse(response: LinkedHashMap<String,Int>?) {
                        super.onResponse(response)
                        response?.run {
                            // An empty or null fan map adds no item and publishes nothing, but the
                            // chain still continues below.
                            if (!this.isNullOrEmpty()){
                                videoList.add(VideoDataItem(videoFans = this))
                                videoLiveData.value = Resource.success(videoList)
                            }
                        }
                        // Placed outside the run block, so categories load even when the fan
                        // response is null or empty; only a failure stops them.
                        loadVideoCategories()
                    }
                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        // Items already added stay in videoList, but the LiveData now holds the
                        // error instead of the list.
                        videoLiveData.value = Resource.error(exception)
                    }
                })
    }

    /**
     * 加載概況
     */
    private fun loadVideoOverview(){
        api.getUserVideoData(AccountManager.getInstance().userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<VideoDataOverViewEntity>() {
                    override fun onResponse(response: VideoDataOverViewEntity?) {
                        super.onResponse(response)
                        response?.run {
                            // Clearing here keeps repeated refreshes from stacking items; it only
                            // happens when the overview response is non-null.
                            videoList.clear()
                            //不是当天数据，昨日增量刷为0
                            if (this.date != DateUtils.getTodayDateString()){
                                this.yesterdayFan = 0
                                this.yesterdayPlay = 0
                                this.yesterdayVote = 0
                                this.yesterdayComment = 0
                                this.yesterdayShare = 0
                                this.yesterdayFavorite = 0
                            }
                            videoList.add(VideoDataItem(videoDataOverView = this))
                            videoLiveData.value = Resource.success(videoList)
                            // Fans are requested only after a non-null overview, so a null
                            // overview ends the refresh without publishing anything.
                            loadVideoSources()
                        }
                    }

                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        videoLiveData.value = Resource.error(exception)
                    }
                })
    }

    /**
     * 加載数据統計-分類
     */
    private fun loadVideoCategories(){
        api.getVideoPlayStats(AccountManager.getInstance().userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<LinkedHashMap<String,Int>>() {
                    override fun onResponse(response: LinkedHashMap<String,Int>?) {
                        super.onResponse(response)
                        response?.run {
                            if (!this.isNullOrEmpty()){
                                // This is the last step; nothing is chained after it, whether the
                                // map is empty or not.
                                videoList.add(VideoDataItem(videoPlay = this))
                                videoLiveData.value = Resource.success(videoList)
                            }
                        }
                    }
                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        videoLiveData.value = Resource.error(exception)
                    }
                })
    }

    /**
     * Public entry point; each call restarts the whole chain from the overview.
     */
    fun refresh(){
        loadVideoOverview()
    }
}
