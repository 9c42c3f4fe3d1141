/*
 * Formats timestamps as relative day labels and renders up to three colored tag labels in a
 * LinearLayout. bindTagsWithMargin records the list bound to each container, hides all existing
 * children and restyles as many as it can reuse. For each missing tag it builds a TextView on the
 * IO executor and then hands it to the UI executor. There, addViewIfNeeded drops the view if the
 * container has since been rebound to another list or already has enough children. styleTagView
 * applies the shared look: visibility, text, size, padding, margin and parsed colors.
 */
package app.analytics3;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.feature.entity.TagStyleEntity;

import app.analytics.ExtensionsKt;
import app.config.AppExecutors;
import app.ui.DrawableFactory;
import app.util2.ScreenUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;

/**
 * LabelHelper — 标签展示工具
 *
 */
public class LabelHelper {

    // 每个标签容器当前绑定的标签列表（仅在主线程访问）
    private static final Map<LinearLayout, List<TagStyleEntity>> BOUND_TAGS = new WeakHashMap<>();

    /**
     * 格式化时间
     *
     * @param testTime 时间戳（秒）
     * @return 格式化后的时间字符串
     */
    public static String formatRelativeTime(long testTime) {
        // Day boundaries use the Asia/Shanghai zone: today's date is formatted and then parsed
        // back to get that day's midnight in millis.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        dateFormatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));

        // Appending "000" turns seconds into milliseconds, so 12 becomes 12000; testTime must be
        // in seconds.
        try {
            // 获取当前日期
            long todayDateInMillis = dateFormatter.parse(dateFormatter.format(new Date())).getTime();

            // 获取指定日期
            long timeInMillis = Long.parseLong(testTime + "000");
            SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm", Locale.CHINA);
            // Each window is one 24-hour span from today's midnight M: [M-24h, M) is yesterday,
            // [M, M+24h) today, up to [M+48h, M+72h) for the day after tomorrow; for example,
            // M+30h gives 明天 followed by its HH:mm.
            String formattedTime = timeFormatter.format(timeInMillis);

            // 判断当天、明天等时间
            if (timeInMillis >= todayDateInMillis && timeInMillis < todayDateInMillis + 24 * 3600 * 1000) {
                return "今天 " + formattedTime;
            } else if (timeInMillis >= todayDateInMillis + 24 * 3600 * 1000 && timeInMillis < todayDateInMillis + 48 * 3600 * 1000) {
                return "明天 " + formattedTime;
            } else if (timeInMillis >= todayDateInMillis + 48 * 3600 * 1000 && timeInMillis < todayDateInMillis + 72 * 3600 * 1000) {
                return "后天 " + formattedTime;
            } else if (timeInMillis >= todayDateInMillis - 24 * 3600 * 1000 && timeInMillis < todayDateInMillis) {
                return "昨天 " + formattedTime;
            } else {
                // 其他时间
                SimpleDateFormat fullFormatter = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
                // Anything outside the four windows falls back to month-day plus time.
                return fullFormatter.format(timeInMillis);
            }

        } catch (java.text.ParseException e) {
            // If parsing today's date fails, the label becomes month-day plus the hour of day in
            // the same zone, such as "MM-dd 14点".
            e.printStackTrace();

            // 将传入的时间戳转换为指定时区的时间
            long timeInMillis = Long.parseLong(testTime + "000");
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
            calendar.setTimeInMillis(timeInMillis);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);

            SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd", Locale.CHINA);
            String fileTime1 = sdf2.format(timeInMillis);
            return fileTime1 + " " + hour + "点";
        }
    }

    /**
     * 创建标签 View
     */
    public static TextView createTagView(Context context, TagStyleEntity tagEntity, int rightMargin) {
        TextView textView = new TextView(context);
        // A new view gets the same styling as a reused one.
        styleTagView(context, textView, tagEntity, rightMargin);
        return textView;
    }

    /**
     * 如果需要（view 数量不够），将 view 添加到 labelView
     */
    public static void addViewIfNeeded(LinearLayout labelView, List<TagStyleEntity> tagStyleEntities, TextView textView) {
        // 容器已绑定其他标签列表时不再添加
        if (BOUND_TAGS.containsKey(labelView) && BOUND_TAGS.get(labelView) != tagStyleEntities) {
            // The view may have been created for a list that has since been replaced, and such a
            // stale view is discarded.
            return;
        }
        // 子 View 数量已足够时不再添加
        if (labelView.getChildCount() >= tagStyleEntities.size()) {
            // Example: with three tags and three children already present, a late-arriving view is
            // dropped.
            return;
        }
        labelView.addView(textView);
    }

    /**
     * 异步添加 tag view
     */
    public static void addTagViewAsync(Context context, TagStyleEntity tagStyleEntity, int margin,
                                       LinearLayout labelView, List<TagStyleEntity> tagStyleEntities) {
        // Styling runs on the calling thread, which is the IO executor when called from
        // bindTagsWithMargin; only addView is posted to the UI executor.
        TextView textView = createTagView(context, tagStyleEntity, margin);
        AppExecutors.uiExecutor.execute(
                () -> addViewIfNeeded(labelView, tagStyleEntities, textView)
        );
    }

    /**
     * 绑定标签列表
     */
    public static void bindTags(Context context, LinearLayout labelLayout, List<TagStyleEntity> tagStyle) {
        bindTagsWithMargin(context, labelLayout, tagStyle, 8);
    }

    /**
     * 绑定标签列表 — 带右边距
     */
    public static void bindTagsWithMargin(Context context, LinearLayout labelLayout,
                                          List<TagStyleEntity> tagEntityList, int margin) {
        // 标签是否可见（默认不可见，在后续复用标签设置数据时，代码再根据标签情况判断）
        BOUND_TAGS.put(labelLayout, tagEntityList);
        // Read once before any additions, so views still queued asynchronously are not counted.
        int childCount = labelLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            labelLayout.getChildAt(i).setVisibility(View.GONE);
        }

        // 是否需要标签（当 tagEntityList 数据不为空时，才需要显示标签，故默认不需要标签）
        if (tagEntityList == null || tagEntityList.isEmpty()) {
            // The list was already recorded above, so pending additions for an older list are
            // rejected.
            return;
        }

        int tagSize = tagEntityList.size();
        for (int i = 0; i < tagSize; i++) {
            TagStyleEntity tagStyleEntity = tagEntityList.get(i);
            // Only the list's final element gets zero right margin; for example, two tags with
            // margin 8 give the first 8dp in pixels and the second 0.
            int tagMargin = (i == tagSize - 1) ? 0 : ScreenUtil.dpToPx(context, margin);

            // Views beyond the existing child count are added asynchronously, so they appear after
            // this method returns.
            if (i < childCount) {
                // 复用标签
                styleTagView(context, (TextView) labelLayout.getChildAt(i), tagStyleEntity, tagMargin);
            } else {
                // 在需要新标签时，放在异步线程更新样式，主线程中添加标签
                int finalMargin = tagMargin;
                AppExecutors.ioExecutor.execute(
                        () -> addTagViewAsync(context, tagStyleEntity, finalMargin, labelLayout, tagEntityList)
                );
            }

            // 超过三条标签时，忽略
            if (i >= 2) {
                // Stops after index 2, so at most three tags are shown; any extra children stay
                // GONE.
                break;
            }
        }
    }

    /**
     * 设置标签样式
     */
    public static void styleTagView(Context context, TextView textView,
                                    TagStyleEntity tagEntity, int rightMargin) {
        // Set before the early return, so a reused hidden view whose text is unchanged still
        // shows.
        textView.setVisibility(View.VISIBLE);

        // 文本未变时跳过
        if (textView.getText() == tagEntity.getName()) {
            return;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = rightMargin;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setSingleLine(true);
        textView.setText(tagEntity.getName());
        textView.setLayoutParams(params);
        int padding = ScreenUtil.dpToPx(context, 4);
        textView.setPadding(padding, 0, padding, ScreenUtil.dpToPx(context, 1));
        // "#" is prefixed before parsing, and opaque white 0xFFFFFFFF is passed as the fallback
        // for both text and background.
        textView.setTextColor(ExtensionsKt.parseColorOrDefault("#" + tagEntity.getColor(), 0xFFFFFFFF));
        textView.setBackground(DrawableFactory.createSolidColorDrawable(
                ExtensionsKt.parseColorOrDefault("#" + tagEntity.getBackground(), 0xFFFFFFFF)));
    }
}
