/*
 * Turns news timestamps into short Chinese relative-date labels, filters incoming news items
 * already present in a list, styles article tag views by tag text, and reports article visits over
 * the network. Every method is static and independent, so none keeps state or needs a call order.
 * The time-label helpers hand off to CommentUtils. The visit report runs on an io scheduler and is
 * observed on the Android main thread.
 */
package app.analytics3;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.feature.entity.NewsEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsUtils {


    /**
     * Only forwards to CommentUtils.setFormattedTime, so the label it shows is whatever that
     * method produces for this timestamp.
     */
    public static void setRelativeTime(TextView textView, long timestamp) {
        CommentUtils.setFormattedTime(textView, timestamp);
    }


    /**
     * Expects a Unix timestamp in seconds and picks one of five label forms by comparing it with
     * local midnight of today: minutes or hours ago, yesterday, days ago, month-day, or full date.
     */
    public static String getRelativeDate(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Converted to milliseconds so it can be compared with Date values and passed to
        // SimpleDateFormat.format.
        long time = timestamp * 1000;
        try {
            // 调用Calendar方法，得到年份
            String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            // The year strings are compared later to decide whether month-day is enough or the
            // year must be shown.
            sdf.applyPattern("yyyy");
            // 通过SimpleDateFormat方法将时间戳转换成年份
            String timeYear = sdf.format(time);
            // 将sdf的模板设定成"yyyyMMdd"
            sdf.applyPattern("yyyyMMdd");
            // 将当日的时间设定成"yyyyMMdd"的模板
            String currentDate = sdf.format(new Date());
            // 将"yyyyMMdd"模板的当日时间转换为时间戳
            long currentDateNumber = sdf.parse(currentDate).getTime();
            // Formatting now as yyyyMMdd and parsing it back yields local midnight of today, so
            // this window covers the current calendar day.
            if (time >= currentDateNumber && time < (currentDateNumber + 24 * 3600 * 1000)) {
                // 显示为 “今天” + “..小时前”
                long currentTimeNumber = new Date().getTime() / 1000;
                long intervalTime = currentTimeNumber - time / 1000;
                // Holds whole hours, not seconds: 5400 s elapsed gives 1 and "1小时前", while 2700 s
                // gives 0 and falls through to "45分钟前".
                int seconds = (int) (intervalTime / 3600);
                if (seconds == 0) {
                    // A time later today than now makes intervalTime negative, which also lands
                    // here and returns "刚刚".
                    if (intervalTime < 60) {
                        return "刚刚";
                    } else {
                        return String.format(Locale.getDefault(), "%d分钟前", (int) intervalTime / 60);
                    }
                } else {
                    return String.format(Locale.getDefault(), "%d小时前", seconds);
                }
            } else if (time >= (currentDateNumber - 24 * 3600 * 1000) && time < currentDateNumber) {
                // 显示为 “昨天”
                sdf.applyPattern("HH:mm");
                return "昨天 ";
            } else if (time >= (currentDateNumber - 7 * 24 * 3600 * 1000) && time < (currentDateNumber - 24 * 3600 * 1000)) {
                // 显示为 “..天前”
                sdf.applyPattern("HH:mm");
                // Counts partial days as a full day: a time 2.5 days before midnight gives 2 + 1 =
                // "3天前 ".
                long days = (currentDateNumber - time) / (24 * 3600 * 1000) + 1;
                return String.format(Locale.getDefault(), "%d天前 ", days);
            } else if (time < (currentDateNumber - 7 * 24 * 3600 * 1000) && currentYear.equals(timeYear)) {
                // 显示为：月 + 日
                sdf.applyPattern("MM-dd");
                return sdf.format(time);
            } else {
                // 显示为：年-月-日
                sdf.applyPattern("yyyy-MM-dd");
                return sdf.format(time);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            sdf.applyPattern("yyyy-MM-dd");
            return sdf.format(time);
        }
    }


    /**
     * Mutates pushList in place and returns that same list; it is returned unchanged when either
     * list is null or empty.
     */
    public static List<NewsEntity> removeDuplicates(List<NewsEntity> existList, List<NewsEntity> pushList) {
        // 从 pushList 中移除 existList 里已有的条目
        if (existList == null || existList.isEmpty() || pushList == null || pushList.isEmpty()) {
            return pushList;
        }
        for (int i = 0; i < pushList.size(); i++) {
            String pushId = pushList.get(i).getId();
            for (NewsEntity entity : existList) {
                String existId = entity.getId();
                if (pushId.equals(existId)) {
                    pushList.remove(i);
                    // Stepping the index back after removal keeps the element that shifted into
                    // slot i from being skipped.
                    i--;
                    break;
                }
            }
        }
        return pushList;
    }


    /**
     * A non-zero goTop overrides the text with the top label when tag is 0 and the hot label
     * otherwise. Only the other branch sets white text and picks a red, orange or blue background
     * from the tag text.
     */
    public static void setTagStyle(TextView tagView, @Nullable String text, int goTop, int tag) {
        if (goTop != 0) {
            if (tag == 0) {
                tagView.setText(R.string.article_top);
            } else {
                tagView.setText(R.string.article_hot);
            }
            tagView.setBackgroundResource(R.drawable.textview_all_red_style);
        } else {
            tagView.setText(text);
            tagView.setTextColor(Color.WHITE);
            // Switching on a null String would throw, so null is mapped to "" and gets the blue
            // default.
            switch (text == null ? "" : text) {
                case "评测":
                case "公告":
                    tagView.setBackgroundResource(R.drawable.textview_red_style);
                    break;
                case "活动":
                case "杂谈":
                    tagView.setBackgroundResource(R.drawable.textview_orange_style);
                    break;
                default:
                    tagView.setBackgroundResource(R.drawable.textview_blue_style);
                    break;
            }
        }
    }


    /**
     * Maps tag text to one of five upward-styled drawables, and any unlisted tag gets the blue
     * one.
     */
    public static int getTagDrawable(String tag) {
        switch (tag) {
            case "热门":
                return R.drawable.textview_all_red_up;
            case "置顶":
                return R.drawable.textview_all_red_up;
            case "活动":
                return R.drawable.textview_red_up;
            case "公告":
                return R.drawable.textview_orange_up;
            case "新游":
                return R.drawable.textview_green_up;
            case "中期":
                return R.drawable.textview_orange_up;
            case "高阶":
                return R.drawable.textview_red_up;
            default:
                return R.drawable.textview_blue_up;
        }
    }


    /**
     * Same delegation as setRelativeTime.
     */
    public static void setRelativeTimeLabel(TextView label, long timestamp) {
        CommentUtils.setFormattedTime(label, timestamp);
    }


    /**
     * Fire-and-forget: the request is subscribed with a Response instance and nothing is returned
     * to the caller.
     */
    public static void recordArticleVisit(String id) {
        RetrofitManager.getInstance().getApi().postArticleVisit(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<>());
    }
}
