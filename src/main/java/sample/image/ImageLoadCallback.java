package sample.image;

import android.view.View;

import com.github.piasy.biv.view.BigImageView;

/**
 * 图片加载的回调接口
 */

public interface ImageLoadCallback {

    /**
     * 图片开始加载
     */
    void onStart();

    /**
     * 图片加载结束
     */
    void onFinish();

    /**
     * 图片加载进度
     */
    void onProgress(int progress);

    /**
     * 创建图片加载进度视图
     */
    View createProgressView(BigImageView view);
}
