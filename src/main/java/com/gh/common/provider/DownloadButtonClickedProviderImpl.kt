/*
 * Turns a click on a DownloadButton into analytics events, based on the data object the button
 * carries as its tag. The handler first copies fields from a GameEntity, GameUpdateEntity or
 * DownloadEntity into local defaults. It then sends a location download event when the button has
 * the launch/open style or its text contains 启动. It sends a DownLoadbuttonClick event when the
 * style is NORMAL or PLUGIN. Page names and ids come from PageTracker at the moment of the click.
 */
package com.gh.common.provider

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.feature.entity.CustomAlbeDorData
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.feature.provider.IDownloadButtonClickedProvider
import com.gh.gamecenter.feature.view.DownloadButton

import app.filter.InstalledAppManager

import app.analytics.Analytics
import app.analytics.getGameCategory
import app.analytics.isSmoothOrVGame

import app.analytics3.AnalyticsEvents

import app.ui2.PageTracker

import app.util2.JsonUtils

import download2.DownloadEntity

import com.google.gson.reflect.TypeToken

/**
 * [DownloadButton]点击事件暴露服务
 */
@Route(path = "/downloadbutton/clickedHandler", name = "DownloadButton点击事件暴露服务")
class DownloadButtonClickedProviderImpl : IDownloadButtonClickedProvider {
    override fun init(context: Context?) {}

    override fun onDownloadButtonClicked(button: DownloadButton) {
        val tagData = button.getTagData()
        button.toString() + " onClicked ${tagData?.javaClass}"
        // Buttons without tag data send no event at all.
        if (tagData == null) {
            return
        }

        // These empty defaults stand for fields that the tag's type does not provide, and
        // buttonName stays 下载 unless a branch below picks 畅玩 or 试玩.
        var gameId = ""
        var gameName = ""
        var gameType: String? = ""
        var downloadStatus: String? = ""
        var buttonName = "下载"
        var bitness: String? = ""
        var category: String? = ""
        var buttonText = ""
        var exposureSource: List<ExposureSource>? = null
        var customAlbeDorData: CustomAlbeDorData? = null

        if (tagData is GameEntity) {
            gameId = tagData.gameId
            gameName = tagData.displayName ?: ""
            gameType = tagData.category
            // Smooth download mode is checked first, so a game that is both smooth and demo is
            // reported as 畅玩.
            if (tagData.isSmoothDownloadMode) {
                buttonName = "畅玩"
            } else if (tagData.downloadStatus == "demo") {
                buttonName = "试玩"
            }
            category = tagData.categoryLabel
            downloadStatus = tagData.downloadStatusText
            bitness = tagData.bitness
            // Here buttonText carries the first apk link, while the other branches store a package
            // name; it is read only by the installed-app lookup for the launch event.
            buttonText = tagData.firstApkLink ?: ""
            exposureSource = tagData.exposureEvent?.source
            customAlbeDorData = tagData.customAlbeDorData
        } else if (tagData is GameUpdateEntity) {
            gameId = tagData.id
            gameName = tagData.name ?: ""
            category = tagData.getCategoryLabel()
            downloadStatus = tagData.getDownloadStatusLabel()
            buttonText = tagData.packageName
            exposureSource = tagData.exposureEvent?.source
        } else if (tagData is DownloadEntity) {
            gameId = tagData.gameId
            gameName = tagData.name ?: ""
            gameType = tagData.getGameCategory()
            if (tagData.isSmoothOrVGame()) {
                buttonName = "畅玩"
            }
            buttonText = tagData.packageName
            exposureSource = tagData.exposureTrace?.let {
                val exposureEvent = try {
                    JsonUtils.getGson().fromJson<ExposureEvent>(it, ExposureEventTypeToken().type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                exposureEvent?.source
            }
        } else {
            // Any other tag type keeps the empty defaults and also reports an empty button name.
            buttonName = ""
        }
        // This branch reports buttonName as the download status, for example 畅玩 for a smooth
        // download entity.
        if (button.buttonStyle == DownloadButton.ButtonStyle.LAUNCH_OR_OPEN || button.text.contains("启动")) {
            // When the tag gave no category, the installed game with the same package name
            // supplies it; no match leaves gameType null, which is sent as an empty string.
            if (gameType.isNullOrEmpty() && buttonText.isNotEmpty()) {
                gameType = InstalledAppManager.gameInstalled
                    .find { game -> game.packageName == buttonText }?.category
            }
            AnalyticsEvents.trackLocationDownloadEvent(
                gameId = gameId,
                gameName = gameName,
                downloadType = button.getBusinessName(),
                gameType = gameType.orEmpty(),
                downloadStatus = buttonName
            )
        }
        // A NORMAL or PLUGIN button whose text contains 启动 passes both checks and sends both
        // events.
        if (button.buttonStyle == DownloadButton.ButtonStyle.NORMAL || button.buttonStyle == DownloadButton.ButtonStyle.PLUGIN) {
            var text = button.text.toString()
            // An empty label falls back to the tag stored under R.string.download, or to an empty
            // string when no such tag is set.
            if (text.isEmpty()) {
                text = (button.getTag(R.string.download) ?: "").toString()
            }
            // For example, a label of 畅玩 gives 畅玩下载, while 下载 or any other text gives 本地下载.
            val downloadStatusText = if (text.contains("畅玩")) "畅玩下载" else "本地下载"
            // After the exposure sources come key/value pairs; game_type takes the category label
            // rather than gameType, and any trackParams from customAlbeDorData are appended after
            // the page fields.
            Analytics.trackEvent("DownLoadbuttonClick", exposureSource,
                "game_id", gameId,
                "game_name", gameName,
                "game_type", category,
                "download_status", downloadStatus,
                "button_name", text,
                "game_schema_type", bitness,
                "download_type", downloadStatusText,
                "page_name", PageTracker.getCurrentPage().pageName,
                "page_id", PageTracker.getCurrentPage().pageId,
                "page_business_id", PageTracker.getCurrentPage().pageBusinessId,
                "last_page_name", PageTracker.getPreviousPage().pageName,
                "last_page_id", PageTracker.getPreviousPage().pageId,
                "last_page_business_id", PageTracker.getPreviousPage().pageBusinessId,
                *(customAlbeDorData?.trackParams ?: arrayOf())
            )
        }
    }

    /**
     * This named TypeToken subclass gives Gson ExposureEvent as the target type when the exposure
     * trace is parsed.
     */
    class ExposureEventTypeToken : TypeToken<ExposureEvent>()
}
