/*
 * Declares Retrofit endpoints that fetch settings and upgrade info, each returning an RxJava
 * Single that emits one parsed entity or an error. Retrofit leaves a query parameter out of the
 * URL when its value is null, so a null version is not sent.
 */
package app.api

import retrofit2.http.GET
import retrofit2.http.Query
import com.gh.gamecenter.entity.AppEntity
import com.gh.gamecenter.entity.VNewSetting
import com.gh.gamecenter.entity.VSetting
import io.reactivex.Single

interface SettingApi {

    @GET("setting")
    fun getSetting(@Query("version") version: String?,
                   @Query("android") androidSdkVersion: Int): Single<VSetting>

    @GET("new/setting")
    fun getNewSetting(@Query("version") version: String?,
                      @Query("android") androidSdkVersion: Int): Single<VNewSetting>

    /**
     * Unlike version and vaVersion, channel is non-null, so it is always sent.
     */
    @GET("new/upgrade")
    fun getNewUpgrade(@Query("version") version: String?,
                      @Query("va_version") vaVersion: String?,
                      @Query("channel") channel: String,
    ): Single<AppEntity>

    @GET("upgrade")
    fun getUpgrade(@Query("version") version: String?,
                   @Query("version_code") code: Int,
                   @Query("package") packageName: String?): Single<AppEntity>
}
