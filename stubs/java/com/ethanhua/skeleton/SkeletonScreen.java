// Stand-in for the Skeleton library's screen (not served by any registry).
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
