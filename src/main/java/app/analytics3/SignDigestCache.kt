/*
 * Caches MD5 digests of accepted signatures fetched from the network, falling back to the last
 * persisted list when the fetch fails. signDigests stays null until fetchSignDigests finishes, so
 * lookups before then report empty and not contained.
 */
package app.analytics3

import android.annotation.SuppressLint
import app.util2.Md5Util
import app.util2.SettingsStore
import app.util2.toJson
import app.util2.toObject
import com.gh.gamecenter.common.entity.SignatureEntity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlin.jvm.JvmStatic
import kotlin.jvm.Throws

object SignDigestCache {
    private const val SIGN_DIGEST_LIST_KEY = "sign_digest_list"
    private var signDigests: ArrayList<String>? = null

    @JvmStatic
    fun isSignDigestsEmpty(): Boolean {
        return signDigests.isNullOrEmpty()
    }

    @JvmStatic
    fun containsSignDigest(sign: String): Boolean {
        // Hashes the input with Md5Util before comparing, so callers pass the raw signature, not a
        // digest.
        return signDigests?.contains(Md5Util.stringMd5(sign)) ?: false
    }

    @SuppressLint("CheckResult")
    fun fetchSignDigests() {
        // There is no observeOn, so the callbacks are not moved to the main thread; a successful
        // fetch replaces signDigests rather than appending to it.
        RetrofitManager.getInstance().newApi.signatures
                .subscribeOn(Schedulers.io())
                .subscribe(object : BiResponse<ArrayList<SignatureEntity>>() {
                    override fun onSuccess(data: ArrayList<SignatureEntity>) {
                        signDigests = arrayListOf()
                        for (entity in data) {
                            signDigests?.add(entity.signMd5)
                        }
                        SettingsStore.putString(SIGN_DIGEST_LIST_KEY, signDigests?.toJson() ?: "")
                    }

                    @Throws(IOException::class)
                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                        // Restores the list saved by the last successful fetch.
                        signDigests = SettingsStore.getString(SIGN_DIGEST_LIST_KEY).toObject()
                    }
                })
    }
}
