// Stand-in for Matisse (not served by any registry): the current picker settings.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;

import java.util.Set;

public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean capture;

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }
}
