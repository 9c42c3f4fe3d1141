/*
 * Reports mini-game recommendation exposures and clicks to a remote endpoint in batches. An
 * exposure goes into pendingReports, and its recommendId goes into reportedIds; a flush on the
 * disk IO executor then sends it. A click goes into pendingEvents and is sent only after its
 * recommendId leaves reportedIds, which happens when the exposure report succeeds. A successful
 * exposure report then triggers a click flush, while a failed one re-queues the exposures so their
 * clicks stay held. Both kinds go through reportBatch, which wraps the entries with device fields
 * into a head/body JSON request.
 */
package minigame.exposure

import android.annotation.SuppressLint
import app.analytics.AppInfo
import app.analytics.BoundedLinkedSet
import app.analytics.toJsonRequestBodyObject
import app.config.AppExecutors
import app.device.DeviceInfo
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.feature.entity.WXMiniGameCPMResponse
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.feature.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ExposureReporter {
    enum class ReportType {
        EXPOSURE,
        CLICK
    }
    class PendingEvent(
        val appId: String = "", val gameName: String = "", val operateTime: Long = 0L,
        val recommendId: String = "", val posCard: Int = 0, val posInCard: Int = 0
    )

    /**
     * PendingEvent does not override equals, so each recorded click is a separate entry even when
     * its fields match another click.
     */
    private val pendingEvents by lazy { hashSetOf<PendingEvent>() }
    private val recentIds by lazy { BoundedLinkedSet<String>(100) }
    /**
     * Holds the ids whose exposure is queued or in flight but not yet confirmed; a click carrying
     * one of these ids is held back.
     */
    private val reportedIds by lazy { hashSetOf<String>() }
    /**
     * Each entry becomes one row of the exposure request's appList.
     */
    private val pendingReports by lazy { hashSetOf<Map<String, Any>>() }

    private fun flushClicks() {
        // Clicks whose exposure is still being reported are held back
        val toSend = pendingEvents.filter { !reportedIds.contains(it.recommendId) }

        reportBatch(toSend.map {
                mapOf(
                    "appID" to it.appId,
                    "operateTime" to it.operateTime,
                    "recommendID" to it.recommendId,
                    "posCard" to it.posCard,
                    "posInCard" to it.posInCard
                )
            }, ReportType.CLICK)
        // Only the clicks just handed to reportBatch are removed; held clicks stay for a later
        // flush.
        pendingEvents.removeAll(toSend.toSet())
    }

    private fun flushExposures() {
        if (pendingReports.isNotEmpty()) {
            // A copy is sent, so clearing the set on the next line does not empty the batch.
            reportBatch(pendingReports.toList(), ReportType.EXPOSURE)
            pendingReports.clear()
        }
    }

    @SuppressLint("CheckResult")
    private fun postClickFlush() {
        AppExecutors.diskIO().execute { flushClicks() }
    }

    @SuppressLint("CheckResult")
    private fun postExposureFlush() {
        AppExecutors.diskIO().execute { flushExposures() }
    }

    @SuppressLint("CheckResult")
    private fun reportBatch(list: List<Map<String, Any>>, type: ReportType) {
        // An empty batch, for example when every pending click is still held, sends no request.
        if (list.isEmpty()) return

        val deviceMeta = DeviceInfo.getDeviceMeta()

        // Null device fields are sent as empty strings.
        val head = mapOf(
            "busiAppid" to AppInfo.getBusiAppId(),
            "oaid" to (deviceMeta.oaid ?: ""),
            "manufacturer" to (deviceMeta.manufacturer ?: ""),
            "mode" to (deviceMeta.model ?: ""),
            "androidId" to DeviceInfo.getAndroidId(),
            "imei" to DeviceInfo.getSerialNumber()
        )

        val body = mapOf("appList" to list)

        val requestBody = mapOf(
            "head" to head,
            "body" to body
        )

        val observable = if (type == ReportType.EXPOSURE) {
            // Example: the exposure for "r1" succeeds, so "r1" leaves reportedIds, and the
            // following click flush can send a held click for "r1".
            RetrofitManager.getInstance().wGameCPMApiService.reportExposure(requestBody.toJsonRequestBodyObject())
                .doOnSuccess { _ ->
                    val ids = list.map { it["recommendID"].toString() }.toSet()
                    // The ids are released on the disk IO executor, where they are added and read.
                    AppExecutors.diskIO().execute { reportedIds.removeAll(ids) }
                    postClickFlush()
                }
                .doOnError {
                    // Failed exposures are queued again and their clicks stay held until a later report succeeds.
                    AppExecutors.diskIO().execute { pendingReports.addAll(list) }
                }
        } else {
            RetrofitManager.getInstance().wGameCPMApiService.reportClick(requestBody.toJsonRequestBodyObject())
        }

        // The network call runs on the IO scheduler, and its result is delivered on the main
        // thread.
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<WXMiniGameCPMResponse>() {
                override fun onSuccess(data: WXMiniGameCPMResponse) {
                    if (data.ret == 0 && type == ReportType.CLICK) {
                    }
                }
            })
    }

    fun recordClick(miniAppUid: String, gameName: String, operateTime: Long, recommendId: String) {
        AppExecutors.diskIO().execute { addClickEvent(miniAppUid, gameName, operateTime, recommendId) }
    }

    private fun addClickEvent(miniAppUid: String, gameName: String, operateTime: Long, recommendId: String) {
        // Clicks are always recorded with card positions of 0.
        pendingEvents.add(PendingEvent(miniAppUid, gameName, operateTime, recommendId, 0, 0))

        if (!reportedIds.contains(recommendId)) {
        }

        postClickFlush()
    }

    fun recordExposure(exposure: ExposureEvent) {
        // Exposures without a recommendId are dropped.
        val recommendId = exposure.payload.miniGameRecommendId ?: return
        val gameName = exposure.payload.gameName


        // An id already in recentIds is not reported again, so the same card seen twice yields one
        // exposure.
        if (recentIds.contains(recommendId)) return

        pendingReports.add(
            mapOf(
                "appID" to (exposure.payload.miniGameUid ?: ""),
                "operateTime" to exposure.time,
                "recommendID" to recommendId,
                "posCard" to 0,
                "posInCard" to 0
            )
        )

        // The id is added before the flush is posted, so a click arriving before the report
        // succeeds is held.
        reportedIds.add(recommendId)
        recentIds.add(recommendId)

        postExposureFlush()
    }

    fun recordExposures(exposureSet: Set<ExposureEvent>) {
        // Each event passes the same checks, so repeated recommendIds in the set are reported
        // once.
        exposureSet.forEach { recordExposure(it) }
    }
}
