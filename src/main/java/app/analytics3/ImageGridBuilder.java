/*
 * Lays out a list of image URLs as rows inside a vertical container and makes each image open a
 * viewer at its own position. buildImageGrid picks each row's size from the count still remaining
 * and asks createGridImage for cells sized for one, two or three per row. Every cell also goes
 * into one shared list, which each click listener passes to the viewer together with the URL list
 * and the tapped index.
 */
package app.analytics3;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.ImageViewerActivity;
import com.gh.gamecenter.common.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import app.util2.ScreenUtil;
import com.facebook.drawee.drawable.ScalingUtils;

/**
 * 图片网格构建器
 */
public class ImageGridBuilder {

    /**
     * 构建图片网格
     * @param context 上下文
     * @param container 图片网格容器
     * @param gallery 图片URL列表
     * @param entrance 入口标识
     * @param screenWidth 网格宽度
     */
    public static void buildImageGrid(Context context, LinearLayout container,
                                     List<String> gallery, String entrance, int screenWidth) {
        // Every click listener shares this list. It fills as the loop runs, so by the time of a
        // tap it holds all views in gallery order, and index num lines up with both it and
        // gallery.
        ArrayList<ImageView> imageViewList = new ArrayList<>();
        int count = gallery.size();
        // 向上取整
        int i = (int) Math.ceil(gallery.size() / 3.0f);
        int cur = 0;
        for (int line = 0; line < i; line++) {
            // The remaining count mod 3 picks the row type. A leftover of 1 or 2 becomes the first
            // row; after that the count is a multiple of 3, so every later row holds three. Trace
            // 5: c=2 gives a two-image row and count 3, then c=0 gives a three-image row. Trace 7:
            // one single, then two rows of three.
            int c = count % 3;
            if (c == 0) {
                // 三个为一行
                LinearLayout hlayout = new LinearLayout(context);
                hlayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int j = 0; j < 3; j++) {
                    // The index is captured on each iteration because cur keeps advancing after
                    // the listener is created.
                    final int num = cur;
                    final SimpleDraweeView iv = createGridImage(context, gallery, num, screenWidth, 0);
                    imageViewList.add(iv);
                    // The cast to raw ArrayList requires gallery to actually be an ArrayList; any
                    // other List type throws ClassCastException when an image is tapped.
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 三个为一行
                            context.startActivity(ImageViewerActivity.newIntentWithViews(
                                    context, (ArrayList) gallery, num, imageViewList, entrance));
                        }
                    });
                    hlayout.addView(iv);
                    cur++;
                }
                container.addView(hlayout);
                // Decrementing by the number of images placed keeps the next c correct.
                count -= 3;
            } else if (c == 1) {
                // 一个一行
                final SimpleDraweeView iv = createGridImage(context, gallery, cur, screenWidth, 1);
                // A single image is added straight to the vertical container, with no horizontal
                // row wrapper.
                imageViewList.add(iv);
                final int num = cur;
                iv.setOnClickListener(v -> context.startActivity(ImageViewerActivity.newIntentWithViews(
                        context, (ArrayList) gallery, num, imageViewList, entrance)));
                container.addView(iv);
                count--;
                cur++;
            } else if (c == 2) {
                // 两个为一行
                LinearLayout hlayout = new LinearLayout(context);
                hlayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int j = 0; j < 2; j++) {
                    final int num = cur;
                    final SimpleDraweeView iv = createGridImage(context, gallery, num, screenWidth, 2);
                    imageViewList.add(iv);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 两个为一行
                            context.startActivity(ImageViewerActivity.newIntentWithViews(
                                    context, (ArrayList) gallery, num, imageViewList, entrance));
                        }
                    });
                    hlayout.addView(iv);
                    cur++;
                }
                container.addView(hlayout);
                count -= 2;
            }
        }
    }

    /**
     * 创建网格图片视图
     * @param context 上下文
     * @param list 图片URL列表
     * @param pos 当前图片位置
     * @param screenWidth 网格宽度
     * @param order 网格排列方式（0：三个为一行，1：一个一行，其他：两个为一行）
     * @return 创建的SimpleDraweeView
     */
    public static SimpleDraweeView createGridImage(final Context context,
                                                   final List<String> list,
                                                   final int pos,
                                                   int screenWidth,
                                                   int order) {
        SimpleDraweeView draweeView;

        // Width 0 with weight 1 splits the row evenly among three cells. Height is a third of
        // screenWidth minus 4dp, and the 2dp side margins make each cell square when the container
        // is screenWidth wide. Example: 1080px wide at 4dp=12px gives height 360-12=348 and width
        // (1080-36)/3=348.
        if (order == 0) {
            // 三个为一行
            draweeView = new SimpleDraweeView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0, screenWidth / 3 - ScreenUtil.dpToPx(context, 4));
            layoutParams.setMargins(ScreenUtil.dpToPx(context, 2), 0,
                    ScreenUtil.dpToPx(context, 2), ScreenUtil.dpToPx(context, 4));
            layoutParams.weight = 1;
            draweeView.setLayoutParams(layoutParams);
            ImageUtils.setPlaceholderAndLoad(context.getResources(), draweeView,
                    screenWidth / 3 - ScreenUtil.dpToPx(context, 4), ScalingUtils.ScaleType.CENTER_CROP, list.get(pos));
        } else if (order == 1) {
            // 一个一行
            draweeView = new SimpleDraweeView(context);
            // A single image gets a fixed width of screenWidth and half that as height, a 2:1
            // cell; its width is passed as the load size, while the other branches pass their
            // height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    screenWidth, screenWidth / 2);
            layoutParams.setMargins(ScreenUtil.dpToPx(context, 2), 0,
                    ScreenUtil.dpToPx(context, 2), ScreenUtil.dpToPx(context, 4));
            draweeView.setLayoutParams(layoutParams);
            ImageUtils.setPlaceholderAndLoad(context.getResources(), draweeView,
                    layoutParams.width, ScalingUtils.ScaleType.CENTER_CROP, list.get(pos));
        } else {
            // 两个为一行
            draweeView = new SimpleDraweeView(context);
            // Same equal-weight scheme for two cells. At 1080px with 4dp=12px, height is
            // 540-12=528 and width is (1080-24)/2=528, so the cells are square again.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0, screenWidth / 2 - ScreenUtil.dpToPx(context, 4));
            layoutParams.setMargins(ScreenUtil.dpToPx(context, 2), 0,
                    ScreenUtil.dpToPx(context, 2), ScreenUtil.dpToPx(context, 4));
            layoutParams.weight = 1;
            draweeView.setLayoutParams(layoutParams);
            ImageUtils.setPlaceholderAndLoad(context.getResources(), draweeView,
                    screenWidth / 2 - ScreenUtil.dpToPx(context, 4), ScalingUtils.ScaleType.CENTER_CROP, list.get(pos));
        }

        return draweeView;
    }
}
