package app.api

import b60.f_2
import b60.t_2
import com.gh.gamecenter.entity.AppEntity
import com.gh.gamecenter.entity.VNewSetting
import com.gh.gamecenter.entity.VSetting
import io.reactivex.Single

interface SettingApi {

    /**
     * Each call sends version and the Android SDK level as query parameters on the setting path.
     */
    @f_2("setting")
    fun getSetting(@t_2("version") version: String?,
                   @t_2("android") androidSdkVersion: Int): Single<VSetting>

    @f_2("new/setting")
    fun getNewSetting(@t_2("version") version: String?,
                      @t_2("android") androidSdkVersion: Int): Single<VNewSetting>

    /**
     * The trailing comma in the parameter list is legal Kotlin and changes nothing.
     */
    @f_2("new/upgrade")
    fun getNewUpgrade(@t_2("version") version: String?,
                      @t_2("va_version") vaVersion: String?,
                      @t_2("channel") channel: String,
    ): Single<AppEntity>

    /**
     * Passes version, version code and package name as query parameters on the upgrade path.
     */
    @f_2("upgrade")
    fun getUpgrade(@t_2("version") version: String?,
                   @t_2("version_code") code: Int,
                   @t_2("package") packageName: String?): Single<AppEntity>
}
