/*
 * Builds analytics records, mostly as org.json objects, and hands each one to LoghubLogger under a
 * store name: "event", "video_streaming", "appointment" or "community". A report method creates a
 * fresh object and fills in an event or subject name and its fields, either flat or nested under
 * payload. It then either adds device data and a seconds timestamp itself or passes the object to
 * a shared finisher (reportVideoStreamingMeta, reportEventWithPayload, reportCommunityEvent,
 * reportAppointment, sendWithDeviceInfo), which changes the object in place before logging. Many
 * thin wrappers call reportClassificationEvent or reportClickContent and pass "" or -1 for slots
 * they do not use. The class keeps no state; device, user and app data are read from DeviceInfo,
 * HaloApp and AccountManager on every call.
 */
package app.analytics3;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.gh.gamecenter.common.entity.CommunityEntity;
import com.gh.gamecenter.common.entity.ExposureEntity;
import com.gh.gamecenter.common.exposure.ExposureSource;
import com.gh.gamecenter.common.exposure.meta.Meta;
import com.gh.gamecenter.common.loghub.SimpleLogContainerEntity;
import com.gh.gamecenter.entity.SpecialColumn;
import com.gh.gamecenter.entity.StartupAdEntity;
import com.gh.gamecenter.feature.entity.DetectionObjectEntity;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.feature.entity.PackageDialogEntity;
import com.gh.gamecenter.feature.entity.Questions;
import com.gh.gamecenter.feature.exposure.ExposureEvent;
import com.fenrovio.assistant.HaloApp;

import androidx.annotation.Nullable;

import app.analytics.NetworkUtils2;
import app.device.DeviceInfo;
import app.loghub.LoghubLogger;
import app.user.AccountManager;
import app.util.AppUtils;
import app.util2.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端埋点上报服务
 */

public class EventReporter {

    /**
     * Top-level JSON key for the event name in the event, video and community records. EVENT_KEY
     * holds the same text but is used as the log store name, so changing one must not change the
     * other.
     */
    public static final String EVENT_TYPE_KEY = "event";
    public static final String META_KEY = "meta";
    public static final String TIMESTAMP_KEY = "timestamp";
    public static final String ENTRANCE_KEY = "entrance";
    public static final String PAYLOAD_KEY = "payload";
    public static final String GAME_NAME_KEY = "game_name";
    public static final String GAME_ID_KEY = "game_id";
    /**
     * Store name passed to LoghubLogger.logJsonObject and logJsonString for the general event
     * stream.
     */
    public static final String EVENT_KEY = "event";

    /**
     * Builds a flat record with the event name, a seconds timestamp and buildMeta device data,
     * then adds the ad fields only when an ad is given. With a null adEntity the record is still
     * sent, holding just those three keys.
     */
    public static void reportStartupAd(String event, StartupAdEntity adEntity) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, event);
            // Integer division of milliseconds by 1000 gives whole seconds, e.g. 12,999 ms becomes
            // 12. Every timestamp in this class uses this same unit.
            jsonObject.put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000L);
            jsonObject.put(META_KEY, buildMeta());
            if (adEntity != null) {
                jsonObject.put("abs_id", adEntity.getId());
                jsonObject.put("abs_text", adEntity.getDesc());
                // 只有带跳转的广告才上报链接信息
                if (adEntity.getButton()) {
                    // getJump() is read three times for a button ad, so such an ad needs a
                    // non-null jump, because only JSONException is caught here.
                    jsonObject.put("abs_type", adEntity.getJump().getType());
                    jsonObject.put("abs_link", adEntity.getJump().getLink());
                    jsonObject.put("abs_link_title", adEntity.getJump().getTitle());
                }
            }
        } catch (JSONException e) {
            // A JSONException is only printed. The record is still logged with whatever keys were
            // put before the failure, and the same pattern holds in every builder below.
            e.printStackTrace();
        }
        // The third argument is false here, as in every logging call except those
        // sendWithDeviceInfo makes with instantly set.
        LoghubLogger.logJsonObject(jsonObject, EVENT_KEY, false);
    }

    /**
     * Sets the event name and a nested payload, and leaves meta and timestamp to
     * reportVideoStreamingMeta, which adds both and sends the record to the video_streaming store.
     * entrance_detail is left out when it is null or empty.
     */
    public static void reportEnteringVideoStreaming(String entrance, String entranceDetail, String videoId, String streamingId) {
        JSONObject jsonObject = new JSONObject();
        JSONObject payloadJsonObject = new JSONObject();
        try {
            jsonObject.put("event", "ENTERING_VIDEO_STEAMING");
            payloadJsonObject.put(ENTRANCE_KEY, entrance);
            if (!TextUtils.isEmpty(entranceDetail)) {
                payloadJsonObject.put("entrance_detail", entranceDetail);
            }
            payloadJsonObject.put("video_id", videoId);
            payloadJsonObject.put("streaming_id", streamingId);

            // The payload is nested only after all of its fields are set, so if an earlier put
            // throws, the record is sent with no payload key at all.
            jsonObject.put(PAYLOAD_KEY, payloadJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportVideoStreamingMeta(jsonObject);
    }

    /**
     * action and the optional msg sit at top level, while playback details go into payload. Only
     * the three guards below check the caller's values.
     */
    public static void reportVideoPlaying(String action, String errorMessage, String entrance, String entranceDetail, String videoId, String streamingId,
                                          double videoSize, int totalTime, int progress, String videoPlayStatus) {
        JSONObject jsonObject = new JSONObject();
        JSONObject payloadJsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, "VIDEO_PLAYING");
            jsonObject.put("action", action);
            if (!TextUtils.isEmpty(errorMessage)) {
                jsonObject.put("msg", errorMessage);
            }
            payloadJsonObject.put(ENTRANCE_KEY, entrance);
            if (!TextUtils.isEmpty(entranceDetail)) {
                payloadJsonObject.put("entrance_detail", entranceDetail);
            }
            payloadJsonObject.put("video_id", videoId);
            payloadJsonObject.put("streaming_id", streamingId);
            // Size and total time are written only when positive, so a caller with unknown values
            // passes zero. videoSize 0.0 and totalTime 0 drop both keys, while progress 0 is still
            // sent.
            if (videoSize > 0) {
                payloadJsonObject.put("video_size", videoSize);
            }
            if (totalTime > 0) {
                payloadJsonObject.put("video_total_time", totalTime);
            }
            payloadJsonObject.put("progress", progress);
            payloadJsonObject.put("video_play_status", videoPlayStatus);

            jsonObject.put(PAYLOAD_KEY, payloadJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportVideoStreamingMeta(jsonObject);
    }

    /**
     * Unlike the other two video-streaming builders, this one puts entrance_detail without an
     * emptiness check. In Android's org.json a null value removes the key, so a null detail is
     * still left out, but an empty string is sent as it is.
     */
    public static void reportUploadVideoStreaming(String action, String entrance, String entranceDetail, String videoId) {
        JSONObject jsonObject = new JSONObject();
        JSONObject payloadJsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, "UPLOAD_VIDEO_STEAMING");
            jsonObject.put("action", action);
            payloadJsonObject.put(ENTRANCE_KEY, entrance);
            payloadJsonObject.put("entrance_detail", entranceDetail);
            payloadJsonObject.put("video_id", videoId);

            jsonObject.put(PAYLOAD_KEY, payloadJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportVideoStreamingMeta(jsonObject);
    }

    /**
     * Finishes a record from the video builders above. It builds device meta from one DeviceInfo
     * snapshot, as buildMeta does, but takes oaid from that snapshot rather than from HaloApp. It
     * then sets timestamp, replacing any value the caller put, and logs to the video_streaming
     * store. The caller's object is changed in place, not copied.
     */
    public static void reportVideoStreamingMeta(JSONObject jsonObject) {
        Meta deviceInfo = DeviceInfo.getDeviceMeta();
        JSONObject meta = new JSONObject();
        try {
            // dia and jnfj come from static DeviceInfo calls; the other fields are read from the
            // Meta object fetched once at the top.
            meta.put("dia", DeviceInfo.getEncodedAndroidId());
            meta.put("android_sdk", deviceInfo.getAndroid_sdk());
            meta.put("android_version", deviceInfo.getAndroid_version());
            meta.put("appVersion", deviceInfo.getAppVersion());
            meta.put("channel", deviceInfo.getChannel());

            meta.put("gid", deviceInfo.getGid());
            meta.put("oaid", deviceInfo.getOaid());
            meta.put("jnfj", DeviceInfo.getDeviceId());
            meta.put("mac", deviceInfo.getMac());

            meta.put("manufacturer", deviceInfo.getManufacturer());
            meta.put("model", deviceInfo.getModel());

            meta.put("network", deviceInfo.getNetwork());
            meta.put("os", deviceInfo.getOs());

            meta.put("userId", deviceInfo.getUserId());

            jsonObject.put(META_KEY, meta);

            jsonObject.put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoghubLogger.logJsonObject(jsonObject, "video_streaming", false);
    }

    /**
     * Logs to the video_streaming store directly rather than through reportVideoStreamingMeta, so
     * it uses buildMeta and puts no timestamp key. Every payload field is written unconditionally,
     * including zero sizes and times.
     */
    public static void reportHomeVideoPlaying(String action, boolean shade, String videoId, String videoTitle, String gameId, String gameName,
                                              double videoSize, int videoTotalTime, int videoPlayTs, int progress) {

        JSONObject jsonObject = new JSONObject();
        JSONObject payloadJsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, "HOME_VIDEO_PLAYING");
            jsonObject.put("action", action);

            payloadJsonObject.put("video_id", videoId);
            payloadJsonObject.put("video_title", videoTitle);
            payloadJsonObject.put(GAME_ID_KEY, gameId);
            payloadJsonObject.put(GAME_NAME_KEY, gameName);
            payloadJsonObject.put("video_size", videoSize);
            payloadJsonObject.put("video_total_time", videoTotalTime);
            payloadJsonObject.put("progress", progress);
            payloadJsonObject.put("video_play_ts", videoPlayTs);
            // String.valueOf turns the flag into the text "true" or "false", so the payload holds
            // a JSON string rather than a boolean.
            payloadJsonObject.put("video_shade", String.valueOf(shade));
            jsonObject.put(PAYLOAD_KEY, payloadJsonObject);

            jsonObject.put(META_KEY, buildMeta());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoghubLogger.logJsonObject(jsonObject, "video_streaming", false);
    }

    /**
     * Same layout as reportHomeVideoPlaying, with a video mode and play status and no shade flag.
     * It also sends no timestamp.
     */
    public static void reportTopVideoPlaying(String action, String videoId, String videoTitle, String gameId, String gameName, String videoModel,
                                             String videoState, double videoSize, int videoTotalTime, int videoPlayTs, int progress) {

        JSONObject jsonObject = new JSONObject();
        JSONObject payloadJsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, "TOP_VIDEO_PLAYING");
            jsonObject.put("action", action);

            payloadJsonObject.put("video_mode", videoModel);
            payloadJsonObject.put("video_id", videoId);
            payloadJsonObject.put("video_title", videoTitle);
            payloadJsonObject.put(GAME_ID_KEY, gameId);
            payloadJsonObject.put(GAME_NAME_KEY, gameName);
            payloadJsonObject.put("video_size", videoSize);
            payloadJsonObject.put("video_total_time", videoTotalTime);
            payloadJsonObject.put("progress", progress);
            payloadJsonObject.put("video_play_ts", videoPlayTs);
            payloadJsonObject.put("video_play_status", videoState);

            jsonObject.put(PAYLOAD_KEY, payloadJsonObject);

            jsonObject.put(META_KEY, buildMeta());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoghubLogger.logJsonObject(jsonObject, "video_streaming", false);
    }

    /**
     * Returns without logging anything when the game or its package dialog is null. Otherwise it
     * describes the dialog using the game, the chosen link and one entry for each detection
     * object.
     */
    public static void reportGameDownloadDialog(String eventName, String action, GameEntity gameEntity,
                                                String downloadSource, String tracker, String downloadGameId, String downloadGameName) {
        if (gameEntity == null) return;
        PackageDialogEntity packageDialog = gameEntity.getPackageDialog();
        if (packageDialog == null) return;

        JSONObject jsonObject = new JSONObject();
        JSONObject payloadJsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, eventName);
            jsonObject.put("action", action);
            payloadJsonObject.put(GAME_ID_KEY, gameEntity.getId());
            payloadJsonObject.put(GAME_NAME_KEY, gameEntity.getName());
            payloadJsonObject.put("link_title", downloadSource);
            payloadJsonObject.put("link_desc", tracker);
            payloadJsonObject.put("download_game_id", downloadGameId);
            payloadJsonObject.put("download_game_name", downloadGameName);

            // Each detection object becomes an object holding text and packages, appended in the
            // order the package dialog lists them.
            JSONArray detectionObjects = new JSONArray();
            for (DetectionObjectEntity me : packageDialog.getDetectionObjects()) {
                JSONObject detectionObjectObj = new JSONObject();
                detectionObjectObj.put("text", me.getText());
                List<String> pkgAry = me.getPackages();
                // JsonUtils turns the package list into JSON text, which is parsed back into a
                // JSONArray so it nests as a real array instead of a quoted string.
                JSONArray packagesArray = new JSONArray(JsonUtils.toJson(pkgAry));
                detectionObjectObj.put("packages", packagesArray);
                detectionObjects.put(detectionObjectObj);
            }
            payloadJsonObject.put("detection_objects", detectionObjects);

            // meta, payload and timestamp are put only after the loop. So a JSONException while
            // building detection objects sends a record holding just event and action.
            jsonObject.put(META_KEY, buildMeta());
            jsonObject.put(PAYLOAD_KEY, payloadJsonObject);
            jsonObject.put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoghubLogger.logJsonObject(jsonObject, EVENT_KEY, false);
    }

    /**
     * The game fields go in as a pair: if either gameId or gameName is null or empty, neither key
     * appears. For example, gameId "5" with gameName "" sends only event, action and meta. No
     * timestamp is added.
     */
    public static void reportEvent(String eventName, String action, String gameId, String gameName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, eventName);
            jsonObject.put("action", action);
            if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(gameName)) {
                jsonObject.put(GAME_ID_KEY, gameId);
                jsonObject.put(GAME_NAME_KEY, gameName);
            }

            jsonObject.put(META_KEY, buildMeta());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoghubLogger.logJsonObject(jsonObject, EVENT_KEY, false);
    }

    /**
     * Gift and game details go into a nested payload, and the event name comes from the caller, so
     * one builder serves several gift event names.
     */
    public static void reportGift(String event, String giftId, String giftName, String location, String gameId, String gameName) {
        JSONObject jsonObject = new JSONObject();
        JSONObject payloadJsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, event);
            payloadJsonObject.put("gift_id", giftId);
            payloadJsonObject.put("gift_name", giftName);
            payloadJsonObject.put("location", location);
            payloadJsonObject.put(GAME_ID_KEY, gameId);
            payloadJsonObject.put(GAME_NAME_KEY, gameName);

            jsonObject.put(PAYLOAD_KEY, payloadJsonObject);

            jsonObject.put(META_KEY, buildMeta());
            jsonObject.put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoghubLogger.logJsonObject(jsonObject, EVENT_KEY, false);
    }

    /**
     * The wrappers below all call reportClassificationEvent, passing "" for unused text slots and
     * -1 for unused numbers. Here searchText ends up in the classification_2nd slot, not under a
     * search key.
     */
    public static void reportClickDetermine(String entrance, String classification, String searchText) {
        reportClassificationEvent("click_determine", entrance, classification, "",
                "", searchText, "", "", -1, -1, -1, -1);
    }

    /**
     * searchText fills classification_2nd and classification2 fills the location slot, so a reset
     * with classification2 "B" sends location "B".
     */
    public static void reportClickReset(String entrance, String classification, String searchText, String classification2) {
        reportClassificationEvent("click_reset", entrance, classification, "",
                "", searchText, "", classification2, -1, -1, -1, -1);
    }

    /**
     * seq is sent as sequence, while seq_1st and seq_2nd stay -1.
     */
    public static void reportClickSide(String entrance, String classification, String sideClassification, int seq) {
        reportClassificationEvent("click_side", entrance, classification, sideClassification,
                "", "", "", "", seq, -1, -1, -1);
    }

    /**
     * seq and seqPocket map to seq_1st and seq_2nd, while sequence and outer_sequence stay -1.
     */
    public static void reportClassificationClick(String entrance, String classification,
                                                 String sideClassification, String classification1, String classification2, int seq, int seqPocket) {
        reportClassificationEvent("click_classification", entrance, classification,
                sideClassification, classification1, classification2, "", "", -1, -1, seq, seqPocket);
    }

    /**
     * content1st, content2nd and location map to classification_1st, classification_2nd and
     * location; side_classification and detail are sent empty.
     */
    public static void reportClassificationDelete(String entrance, String classification, String content1st, String content2nd, String location) {
        reportClassificationEvent("click_classification_delete", entrance, classification, "",
                content1st, content2nd, "", location, -1, -1, -1, -1);
    }

    /**
     * Writes all eleven values flat at top level on every call, together with meta and timestamp,
     * so the same keys are always present. The hierarchy argument becomes the event name, and -1
     * or "" marks a slot the calling wrapper does not use.
     */
    public static void reportClassificationEvent(String hierarchy, String entrance, String classification, String sideClassification,
                                                 String classification1, String classification2, String detail, String location,
                                                 int sequence, int outerSequence, int seq1, int seq2) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, hierarchy);
            jsonObject.put(META_KEY, buildMeta());
            jsonObject.put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000L);
            jsonObject.put(ENTRANCE_KEY, entrance);
            jsonObject.put("classification", classification);
            jsonObject.put("side_classification", sideClassification);
            jsonObject.put("classification_1st", classification1);
            jsonObject.put("classification_2nd", classification2);
            jsonObject.put("detail", detail);
            jsonObject.put("location", location);
            jsonObject.put("sequence", sequence);
            jsonObject.put("outer_sequence", outerSequence);
            jsonObject.put("seq_1st", seq1);
            jsonObject.put("seq_2nd", seq2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoghubLogger.logJsonObject(jsonObject, EVENT_KEY, false);
    }

    /**
     * clickType doubles as the event name. The game fields are always written, but each of the
     * four link and download fields is dropped when null or empty. With all four empty, the
     * payload holds only recommend_pop_id and the game pair.
     */
    public static void reportRecommendPopup(String clickType, String recommendPopId, String gameId, String game_name,
                                            String linkType, String linkText, String downloadGameId, String downloadGameName) {
        JSONObject jsonObject = new JSONObject();
        JSONObject payloadJsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, clickType);
            payloadJsonObject.put("recommend_pop_id", recommendPopId);
            payloadJsonObject.put(GAME_ID_KEY, gameId);
            payloadJsonObject.put(GAME_NAME_KEY, game_name);
            if (!TextUtils.isEmpty(linkType)) {
                payloadJsonObject.put("link_type", linkType);
            }
            if (!TextUtils.isEmpty(linkText)) {
                payloadJsonObject.put("link_title", linkText);
            }
            if (!TextUtils.isEmpty(downloadGameId)) {
                payloadJsonObject.put("download_game_id", downloadGameId);
            }
            if (!TextUtils.isEmpty(downloadGameName)) {
                payloadJsonObject.put("download_game_name", downloadGameName);
            }

            jsonObject.put(PAYLOAD_KEY, payloadJsonObject);

            jsonObject.put(META_KEY, buildMeta());
            jsonObject.put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoghubLogger.logJsonObject(jsonObject, EVENT_KEY, false);
    }

    // 搜索
    public static void reportSearchDefault(String eventName, String entrance, String searchText, String searchType) {
        // Default search report with no game attached: empty game id and name, and mirror position
        // 0 so neither mirror flag is set. is_ad_data is false and both ad ids are empty.
        reportSearch(eventName, entrance, searchText, searchType,
                "", "", 0,
                false, "", "");
    }

    /**
     * entrance is stored at top level under location, while the search text goes into payload
     * under key.
     */
    public static void reportSearch(String eventName, String entrance, String searchText, String searchType, String gameId, String gameName, int mirrorDataPosition, Boolean isAdData, String adSpaceId, String gameAdSourceId) {
        JSONObject jsonObject = new JSONObject();
        JSONObject payloadJsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, eventName);
            jsonObject.put("location", entrance);
            jsonObject.put(META_KEY, buildMeta());
            jsonObject.put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000L);

            payloadJsonObject.put("key", searchText);
            payloadJsonObject.put("search_type", searchType);
            payloadJsonObject.put(GAME_ID_KEY, gameId);
            payloadJsonObject.put(GAME_NAME_KEY, gameName);

            // Only 1 and 2 are recognised: 1 sets is_mirror_data and 2 sets is_mirror2_data. Any
            // other value, such as the 0 from reportSearchDefault, writes neither key, and false
            // is never written for them.
            if (mirrorDataPosition == 1) {
                payloadJsonObject.put("is_mirror_data", true);
            } else if (mirrorDataPosition == 2) {
                payloadJsonObject.put("is_mirror2_data", true);
            }

            // isAdData is a boxed Boolean. A null removes the key under Android's org.json, so the
            // flag appears only when the caller supplies a value.
            payloadJsonObject.put("is_ad_data", isAdData);
            payloadJsonObject.put("ad_space_id", adSpaceId);
            payloadJsonObject.put("game_ad_source_id", gameAdSourceId);
            jsonObject.put(PAYLOAD_KEY, payloadJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoghubLogger.logJsonObject(jsonObject, EVENT_KEY, false);
    }

    /**
     * Reuses reportClassificationEvent with only entrance and classification filled; every other
     * slot is "" or -1.
     */
    public static void reportAccessToClassification(String entrance, String classification) {
        reportClassificationEvent("access_to_classification_v2", entrance, classification,
                "", "", "", "", "", -1, -1, -1, -1);
    }

    /**
     * Both click-content wrappers fix seq_2nd at -1, and this simple form also sends
     * seq_content_list as -1.
     */
    public static void reportClickContentSimple(String entrance, String key, int seq1, int seqPocket) {
        reportClickContent("click_content", entrance, key, seq1, -1, seqPocket, -1);
    }

    public static void reportClickContentList(String entrance, String key, int seq1, int seqPocket, int seqPocketList) {
        reportClickContent("click_content_list", entrance, key, seq1, -1, seqPocket, seqPocketList);
    }

    /**
     * Unlike reportClassificationEvent, this puts entrance and the sequence numbers into the
     * nested payload, and seqPocket is sent as seq_content.
     */
    public static void reportClickContent(String event,
                                          String entrance, String key, int seq1, int seq2, int seqPocket, int seqPacketList) {
        JSONObject jsonObject = new JSONObject();
        JSONObject payloadJsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, event);
            jsonObject.put(META_KEY, buildMeta());
            jsonObject.put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000L);
            payloadJsonObject.put(ENTRANCE_KEY, entrance);
            payloadJsonObject.put("key", key);
            payloadJsonObject.put("seq_1st", seq1);
            payloadJsonObject.put("seq_2nd", seq2);
            payloadJsonObject.put("seq_content", seqPocket);
            payloadJsonObject.put("seq_content_list", seqPacketList);

            jsonObject.put(PAYLOAD_KEY, payloadJsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoghubLogger.logJsonObject(jsonObject, EVENT_KEY, false);
    }

    // 分类
    public static void reportCategoryLunboClickV2(String entrance, String classification, String model, int sequence) {
        // All three V2 category wrappers send the model text in the detail slot and the position
        // in sequence. Only reportClickContentListV2 also fills outer_sequence, taking it from
        // pocketSequence.
        reportClassificationEvent("category_lunbo_click_v2", entrance, classification,
                "", "", "", model, "", sequence, -1, -1, -1);
    }

    public static void reportClickContentV2(String entrance, String classification, String model, int sequence) {
        reportClassificationEvent("click_content_v2", entrance, classification,
                "", "", "", model, "", sequence, -1, -1, -1);
    }

    public static void reportClickContentListV2(String entrance, String classification, String model, int sequence, int pocketSequence) {
        reportClassificationEvent("click_content_list_v2", entrance, classification,
                "", "", "", model, "", sequence, pocketSequence, -1, -1);
    }

    /**
     * Flat form with only key and sequence beside event, meta and timestamp. The V2 variant goes
     * through reportClassificationEvent instead and carries the classification fields.
     */
    public static void reportCategoryLunboClick(String keyMode, int sequence) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, "category_lunbo_click");
            jsonObject.put(META_KEY, buildMeta());
            jsonObject.put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000L);
            jsonObject.put("key", keyMode);
            jsonObject.put("sequence", sequence);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoghubLogger.logJsonObject(jsonObject, EVENT_KEY, false);
    }

    // 游戏攻略点击
    public static void reportGameStrategyButtonClick(String gameId, String gameName, String buttonText) {
        // The game pair and the button text are written at top level rather than inside a payload
        // object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, "game_detail_click_strategy_button");
            jsonObject.put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000L);
            jsonObject.put(META_KEY, buildMeta());
            jsonObject.put(GAME_ID_KEY, gameId);
            jsonObject.put(GAME_NAME_KEY, gameName);
            jsonObject.put("text", buttonText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoghubLogger.logJsonObject(jsonObject, EVENT_KEY, false);

    }

    // 游戏详情页- 点击置顶攻略
    public static void reportGameTopStrategyClick(String gameId, String gameName, String url) {
        // The top strategy link is sent under top_strategy_url next to the game pair, all at top
        // level.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, "game_detail_click_top_strategy");
            jsonObject.put(GAME_ID_KEY, gameId);
            jsonObject.put(GAME_NAME_KEY, gameName);
            jsonObject.put("top_strategy_url", url);
            jsonObject.put(META_KEY, buildMeta());
            jsonObject.put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoghubLogger.logJsonObject(jsonObject, EVENT_KEY, false);

    }

    // 顶部栏点击
    public static void reportTopTabClick(String tabName, String linkType, String linkText,
                                         String linkId, int sequence, String entrance) {
        // Every link field and the position are sent flat and unconditionally. A null link value
        // drops its key under org.json, while an empty string is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, "top_tab_click");
            jsonObject.put("tab_name", tabName);
            jsonObject.put("link_type", linkType);
            jsonObject.put("link_id", linkId);
            jsonObject.put("link_text", linkText);
            jsonObject.put("sequence", sequence);
            jsonObject.put(ENTRANCE_KEY, entrance);
            jsonObject.put(META_KEY, buildMeta());
            jsonObject.put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoghubLogger.logJsonObject(jsonObject, EVENT_KEY, false);
    }

    // 推荐位点击
    public static void reportRecommendClick(String entrance, String recommendName, String linkType, String linkText, String linkId, int sequence) {
        // Same flat layout as reportTopTabClick, but keyed by recommend_name instead of tab_name
        // and with entrance always present.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, "recommend_click");
            jsonObject.put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000L);
            jsonObject.put(META_KEY, buildMeta());
            jsonObject.put(ENTRANCE_KEY, entrance);
            jsonObject.put("recommend_name", recommendName);
            jsonObject.put("link_id", linkId);
            jsonObject.put("link_type", linkType);
            jsonObject.put("link_text", linkText);
            jsonObject.put("sequence", sequence);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoghubLogger.logJsonObject(jsonObject, EVENT_KEY, false);
    }

    /**
     * Builds a flat exposure record for one game and hands it to reportAppointment, which relabels
     * it and adds device fields. game must not be null: it is dereferenced inside the try, where
     * only JSONException is caught.
     */
    public static void reportGameExposure(GameEntity game, @Nullable ExposureEvent event) {
        JSONObject jsonObject = new JSONObject();

        List<ExposureSource> sources;
        // With no exposure event, the source list falls back to a single entry labelled "其它" with
        // an empty second value, so a missing event still yields one source.
        if (event == null) {
            sources = new ArrayList<>();
            sources.add(new ExposureSource("其它", ""));
        } else {
            sources = event.getSource();
        }
        try {
            // sources is serialized to a JSON string, so source holds text containing JSON rather
            // than a nested array.
            jsonObject.put("source", JsonUtils.toJson(sources));
            jsonObject.put(GAME_NAME_KEY, game.getName());
            jsonObject.put(GAME_ID_KEY, game.getId());
            jsonObject.put("game_platform", game.getPlatform());
            // Positions come only from a real event; with a null event, neither sequence nor
            // outer_sequence is written.
            if (event != null) {
                jsonObject.put("sequence", event.getPayload().getSequence());
                jsonObject.put("outer_sequence", event.getPayload().getOuterSequence());
            }
            // download_open is the string "true" only when getDownloadOffStatus() is null; any
            // non-null status gives "false".
            jsonObject.put("download_open", game.getDownloadOffStatus() == null ? "true" : "false");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Routing through reportAppointment sends the exposure data to the appointment store, with
        // its event set to "appointment".
        reportAppointment(jsonObject);
    }

    /**
     * Changes the given object in place. It sets event to appointment, replacing any earlier
     * value, adds flat version, channel, device, network, user and time fields, and logs to the
     * appointment store. Device data comes from direct calls here rather than from buildMeta, and
     * oaid is read from DeviceInfo's meta.
     */
    public static void reportAppointment(JSONObject jsonObject) {
        Application application = HaloApp.getInstance().getApplication();

        try {
            jsonObject.put("event", "appointment");

            // version comes from PackageUtils, not from the Meta appVersion that buildMeta uses.
            jsonObject.put("version", PackageUtils.getAppVersionName());
            jsonObject.put("channel", HaloApp.getInstance().getChannel());
            jsonObject.put("dia", DeviceInfo.getEncodedAndroidId());

            jsonObject.put("oaid", DeviceInfo.getDeviceMeta().getOaid());

            // time comes from AppUtils.getServerTime rather than the local clock that the
            // timestamp fields elsewhere use.
            jsonObject.put("time", AppUtils.getServerTime(application));

            jsonObject.put("network", NetworkUtils2.getNetworkType(application));
            jsonObject.put("user_id", AccountManager.getInstance().getUserId());
            jsonObject.put("device_system", Build.VERSION.RELEASE);
            jsonObject.put("device_model", Build.MODEL);

            jsonObject.put("jnfj", DeviceInfo.getDeviceId());
            jsonObject.put("G_ID", AccountManager.getInstance().getDeviceKey());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoghubLogger.logJsonObject(jsonObject, "appointment", false);
    }

    // 封测-------------
    public static void reportServerTestSelectTime(String buttonText, String title, String description) {
        // The server-test reports build only the payload and let reportEventWithPayload add event,
        // meta and timestamp. Select time and select type differ only in their event name.
        JSONObject payload = new JSONObject();
        try {
            payload.put("server_test_name", title);
            payload.put("server_test_note", description);
            payload.put("button_text", buttonText);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        reportEventWithPayload("server_test_select_time", payload);
    }

    public static void reportServerTestSelectType(String buttonText, String title, String description) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("server_test_name", title);
            payload.put("server_test_note", description);
            payload.put("button_text", buttonText);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        reportEventWithPayload("server_test_select_type", payload);
    }

    /**
     * Here the entrance fields go inside payload, next to the test name and note.
     */
    public static void reportServerTestAccess(String entrance, String entranceDetail, String title, String description) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("server_test_name", title);
            payload.put("server_test_note", description);
            payload.put("entrance", entrance);
            payload.put("entrance_detail", entranceDetail);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        reportEventWithPayload("access_to_server_test", payload);
    }

    /**
     * Generic envelope for a payload built by the caller. It puts the event name, a fresh
     * buildMeta, a seconds timestamp and the payload object nested as it is, then logs to the
     * general event store. A payload that failed partway is still sent with the keys put so far.
     */
    public static void reportEventWithPayload(String event, JSONObject payload) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, event);
            jsonObject.put(META_KEY, buildMeta());
            jsonObject.put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000L);

            jsonObject.put(PAYLOAD_KEY, payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoghubLogger.logJsonObject(jsonObject, EVENT_KEY, false);
    }

    /**
     * Redirect type and link are sent as given, with no emptiness check.
     */
    public static void reportServerTestClickMore(String title, String description, String redirectType, String redirectLink) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("server_test_name", title);
            payload.put("server_test_note", description);
            payload.put("redirect_type", redirectType);
            payload.put("redirect_link", redirectLink);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        reportEventWithPayload("server_test_click_more", payload);
    }

    /**
     * Sends only the test name and note, under the server_test_click_all event.
     */
    public static void reportServerTestClickAll(String title, String description) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("server_test_name", title);
            payload.put("server_test_note", description);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        reportEventWithPayload("server_test_click_all", payload);
    }

    /**
     * Community-store records use a subject key in place of event and carry no meta object;
     * reportCommunity later adds flat device fields. questions must not be null, because its
     * getters are called inside the try.
     */
    public static void reportQuestion(String tracers,
                                      int readTime,
                                      Questions questions, String parentId, String parentName, SpecialColumn subject) {
        JSONObject jsonObject = new JSONObject();
        JSONObject columnJsonObject;
        try {

            jsonObject.put("subject", "question");


            jsonObject.put("community_id", parentId);
            jsonObject.put("community_name", parentName);

            jsonObject.put("question_id", questions.getId());
            jsonObject.put("question_name", questions.getTitle());

            jsonObject.put("tracers", tracers);


            jsonObject.put("read", readTime);

            // special_column is always present. With no column, all three fields are empty
            // strings, so the record keeps a fixed shape.
            columnJsonObject = new JSONObject();
            if (subject != null) {
                columnJsonObject.put("type", subject.getType());
                columnJsonObject.put("name", subject.getName());
                columnJsonObject.put("tab", subject.getTab());
            } else {
                columnJsonObject.put("type", "");
                columnJsonObject.put("name", "");
                columnJsonObject.put("tab", "");
            }
            jsonObject.put("special_column", columnJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportCommunity(jsonObject);
    }

    /**
     * Same layout and special_column handling as reportQuestion, with subject "answer" and the
     * answer id added.
     */
    public static void reportAnswer(String tracers,
                                    int readTime, String answerId,
                                    Questions questions, String parentId,
                                    String parentName,
                                    SpecialColumn specialColumn) {

        JSONObject jsonObject = new JSONObject();
        JSONObject columnJsonObject;
        try {

            jsonObject.put("subject", "answer");


            jsonObject.put("community_id", parentId);
            jsonObject.put("community_name", parentName);
            jsonObject.put("question_id", questions.getId());
            jsonObject.put("question_name", questions.getTitle());

            jsonObject.put("tracers", tracers);
            jsonObject.put("answer_id", answerId);

            jsonObject.put("read", readTime);

            columnJsonObject = new JSONObject();
            if (specialColumn != null) {
                columnJsonObject.put("type", specialColumn.getType());
                columnJsonObject.put("name", specialColumn.getName());
                columnJsonObject.put("tab", specialColumn.getTab());
            } else {
                columnJsonObject.put("type", "");
                columnJsonObject.put("name", "");
                columnJsonObject.put("tab", "");
            }
            jsonObject.put("special_column", columnJsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportCommunity(jsonObject);
    }

    // 问答-访问知识问答
    public static void reportQaAccess(String entranceName, CommunityEntity communityEntity) {
        // communityEntity must not be null. The entrance name is sent under access, and the record
        // takes the community store path through reportCommunity.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subject", "qa_access");
            jsonObject.put("access", entranceName);
            jsonObject.put("community_id", communityEntity.getId());
            jsonObject.put("community_name", communityEntity.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportCommunity(jsonObject);
    }

    /**
     * Goes to the community store through reportCommunityEvent, so it carries event, meta and
     * timestamp instead of the flat device fields that sendWithDeviceInfo adds.
     */
    public static void reportAccessToBbs(String bbsId, String entrance) {
        JSONObject jsonObject = new JSONObject();
        JSONObject payloadJsonObject = new JSONObject();
        try {
            payloadJsonObject.put("location", entrance);
            payloadJsonObject.put("bbs_id", bbsId);
            jsonObject.put(EVENT_TYPE_KEY, "access_to_bbs");
            jsonObject.put(PAYLOAD_KEY, payloadJsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportCommunityEvent(jsonObject);
    }

    /**
     * Only the event name is set here; meta and timestamp come from reportCommunityEvent.
     */
    public static void reportMainTabBbs() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, "main_tab[bbs]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportCommunityEvent(jsonObject);
    }

    /**
     * Adds buildMeta and a seconds timestamp to the caller's object in place and logs it to the
     * community store with the flag false. It shares the store with sendWithDeviceInfo, but the
     * record shape differs.
     */
    public static void reportCommunityEvent(JSONObject jsonObject) {
        try {
            jsonObject.put(META_KEY, buildMeta());
            jsonObject.put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoghubLogger.logJsonObject(jsonObject, "community", false);
    }

    /**
     * Launch records use subject halo_device, and launch_type is the LoadMode constant name
     * returned by name(). The launch time comes from AppUtils.getServerTime.
     */
    public static void reportHaloLaunch(LoadMode type) {
        JSONObject jsonObject = new JSONObject();
        Application application = HaloApp.getInstance().getApplication();
        try {
            jsonObject.put("subject", "halo_device");
            jsonObject.put("launch_time", AppUtils.getServerTime(application));
            jsonObject.put("launch_type", type.name());
            jsonObject.put("manufacture", Build.MANUFACTURER);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // true makes sendWithDeviceInfo pass instantly to the logger, unlike the community content
        // reports.
        sendWithDeviceInfo(jsonObject, true);
    }


    /**
     * accessTo is stored under entrance. Like launches, login steps are sent with instantly set to
     * true.
     */
    public static void reportLoginStep(String loginStep, String loginType, String accessTo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ENTRANCE_KEY, accessTo);
            jsonObject.put("subject", "login");
            jsonObject.put("step", loginStep);
            jsonObject.put("login_type", loginType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendWithDeviceInfo(jsonObject, true);
    }

    /**
     * Download details go into payload. event must not be null, because it is compared with equals
     * below.
     */
    public static void reportSimulatorDownload(String event, String fileName, String simulatorId, String simulatorName, String gameId, String location, String downloadType, String downloadStartTimestamp) {
        JSONObject jsonObject = new JSONObject();
        JSONObject payloadJsonObject = new JSONObject();
        try {
            jsonObject.put(EVENT_TYPE_KEY, event);

            jsonObject.put(META_KEY, buildMeta());
            jsonObject.put(TIMESTAMP_KEY, System.currentTimeMillis() / 1000L);

            payloadJsonObject.put("filename", fileName);
            payloadJsonObject.put("simulator_id", simulatorId);
            payloadJsonObject.put("simulator_name", simulatorName);
            payloadJsonObject.put("location", location);
            payloadJsonObject.put("game_id", gameId);
            payloadJsonObject.put("download_type", downloadType);

            // The start timestamp is attached only to the complete event and only when non-empty;
            // event "simulator_download_start" with "123" omits it. It is sent as the caller's
            // string, not converted to a number.
            if (!TextUtils.isEmpty(downloadStartTimestamp) && event.equals("simulator_download_complete")) {
                payloadJsonObject.put("simulator_download_timestamp", downloadStartTimestamp);
            }
            jsonObject.put(PAYLOAD_KEY, payloadJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoghubLogger.logJsonObject(jsonObject, EVENT_KEY, false);
    }

    /**
     * Article version of reportQuestion with the same special_column handling, except that
     * community id and name come from communityEntity, which must not be null.
     */
    public static void reportCommunityArticle(String tracers,
                                              String articleId, String articleName,
                                              int readTime, CommunityEntity communityEntity, SpecialColumn subject) {

        JSONObject jsonObject = new JSONObject();
        JSONObject columnJsonObject;
        try {

            jsonObject.put("subject", "community_article");


            jsonObject.put("community_id", communityEntity.getId());
            jsonObject.put("community_name", communityEntity.getName());

            jsonObject.put("article_id", articleId);
            jsonObject.put("article_name", articleName);

            jsonObject.put("tracers", tracers);

            jsonObject.put("read", readTime);

            columnJsonObject = new JSONObject();
            if (subject != null) {
                columnJsonObject.put("type", subject.getType());
                columnJsonObject.put("name", subject.getName());
                columnJsonObject.put("tab", subject.getTab());
            } else {
                columnJsonObject.put("type", "");
                columnJsonObject.put("name", "");
                columnJsonObject.put("tab", "");
            }
            jsonObject.put("special_column", columnJsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportCommunity(jsonObject);
    }

    /**
     * Builds typed entities instead of org.json objects: ExposureEntity carries only the
     * welcome-dialog fields as payload, and SimpleLogContainerEntity holds event, link, action,
     * meta and timestamp. JsonUtils serializes the whole entity and it is sent as a string, so its
     * keys follow those classes' JSON mapping, not the constants above.
     */
    public static void reportDialogClick(String action, String welcomeDialogId, String linkId, String
            linkType, String welcomeDialogLinkTitle) {
        ExposureEntity payload = new ExposureEntity();
        payload.setWelcomeDialogId(welcomeDialogId);
        payload.setWelcomeDialogLinkTitle(welcomeDialogLinkTitle);

        SimpleLogContainerEntity entity = new SimpleLogContainerEntity();
        entity.setEvent("dialog");
        entity.setLinkId(linkId);
        entity.setLinkType(linkType);
        entity.setAction(action);
        // meta here is the Meta object from DeviceInfo, not buildMeta's JSON, so its fields are
        // whatever Meta serializes to.
        entity.setMeta(DeviceInfo.getDeviceMeta());
        entity.setPayload(payload);

        entity.setTimestamp(System.currentTimeMillis() / 1000L);

        LoghubLogger.logJsonString(JsonUtils.toJson(entity), EVENT_KEY, false);
    }

    /**
     * Returns a new JSONObject on every call, so each event gets its own meta and callers can nest
     * it without sharing. Fields come from one DeviceInfo.getDeviceMeta() snapshot plus static
     * DeviceInfo ids, with oaid read from HaloApp. Although marked deprecated, it supplies meta
     * for most of the JSON builders here.
     */
    @Deprecated
    public static JSONObject buildMeta() {
        Meta deviceInfo = DeviceInfo.getDeviceMeta();
        JSONObject meta = new JSONObject();
        try {
            meta.put("dia", DeviceInfo.getEncodedAndroidId());
            meta.put("android_sdk", deviceInfo.getAndroid_sdk());
            meta.put("android_version", deviceInfo.getAndroid_version());
            meta.put("appVersion", deviceInfo.getAppVersion());
            meta.put("channel", deviceInfo.getChannel());
            meta.put("gid", deviceInfo.getGid());
            meta.put("jnfj", DeviceInfo.getDeviceId());
            meta.put("mac", deviceInfo.getMac());
            meta.put("manufacturer", deviceInfo.getManufacturer());
            meta.put("model", deviceInfo.getModel());
            meta.put("network", deviceInfo.getNetwork());
            meta.put("os", deviceInfo.getOs());
            meta.put("userId", deviceInfo.getUserId());
            meta.put("oaid", HaloApp.getInstance().getOaid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return meta;
    }

    /**
     * Reads the current welcome dialog id and link title from HaloApp extras. Both must be String
     * or null, because they are cast directly. The record is then serialized as in
     * reportDialogClick, but with event "like" and no link or action.
     */
    public static void reportWelcomeDialogLike() {
        String welcomeDialogId = (String) HaloApp.getExtra("welcome_dialog_id", false);
        String welcomeDialogLinkTitle = (String) HaloApp.getExtra("welcome_dialog_link_title", false);
        ExposureEntity payload = new ExposureEntity();

        payload.setWelcomeDialogId(welcomeDialogId);
        payload.setWelcomeDialogLinkTitle(welcomeDialogLinkTitle);

        SimpleLogContainerEntity entity = new SimpleLogContainerEntity();
        entity.setEvent("like");
        entity.setMeta(DeviceInfo.getDeviceMeta());
        entity.setPayload(payload);

        entity.setTimestamp(System.currentTimeMillis() / 1000L);

        LoghubLogger.logJsonString(JsonUtils.toJson(entity), EVENT_KEY, false);
    }

    /**
     * Same steps as reportWelcomeDialogLike, differing only in the event name "comment".
     */
    public static void reportWelcomeDialogComment() {
        String welcomeDialogId = (String) HaloApp.getExtra("welcome_dialog_id", false);
        String welcomeDialogLinkTitle = (String) HaloApp.getExtra("welcome_dialog_link_title", false);
        ExposureEntity payload = new ExposureEntity();

        payload.setWelcomeDialogId(welcomeDialogId);
        payload.setWelcomeDialogLinkTitle(welcomeDialogLinkTitle);

        SimpleLogContainerEntity entity = new SimpleLogContainerEntity();
        entity.setEvent("comment");
        entity.setMeta(DeviceInfo.getDeviceMeta());
        entity.setPayload(payload);

        entity.setTimestamp(System.currentTimeMillis() / 1000L);

        LoghubLogger.logJsonString(JsonUtils.toJson(entity), EVENT_KEY, false);
    }

    /**
     * Adds flat device and user fields to the caller's object in place, replacing any keys with
     * the same name, and logs it to the community store. instantly goes straight to the logger.
     * The community content reports call this with false, the launch and login reports with true.
     */
    public static void sendWithDeviceInfo(JSONObject payload, boolean instantly) {
        Application application = HaloApp.getInstance().getApplication();

        try {
            payload.put("version", PackageUtils.getAppVersionName());
            payload.put("channel", HaloApp.getInstance().getChannel());
            payload.put("dia", DeviceInfo.getEncodedAndroidId());

            payload.put("time", AppUtils.getServerTime(application));

            payload.put("network", NetworkUtils2.getNetworkType(application));
            payload.put("user_id", AccountManager.getInstance().getUserId());
            payload.put("device_system", Build.VERSION.RELEASE);
            payload.put("device_model", Build.MODEL);

            payload.put("jnfj", DeviceInfo.getDeviceId());
            payload.put("G_ID", AccountManager.getInstance().getDeviceKey());

            // oaid comes from HaloApp here, as in buildMeta, not from DeviceInfo's meta as in
            // reportAppointment.
            payload.put("oaid", HaloApp.getInstance().getOaid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoghubLogger.logJsonObject(payload, "community", instantly);
    }

    /**
     * Question, answer, article and qa-access reports all finish here, always with instantly
     * false.
     */
    public static void reportCommunity(JSONObject payload) {
        sendWithDeviceInfo(payload, false);
    }
}
