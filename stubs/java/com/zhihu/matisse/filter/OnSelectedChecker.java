// Stand-in for Matisse (not served by any registry): a check run on the picked items before the picker returns them.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.internal.entity.Item;

import java.util.List;

public abstract class OnSelectedChecker {
    public abstract void check(Context context, List<Item> itemList, Callback callBack);

    public interface Callback {
        void onPass();
    }
}
