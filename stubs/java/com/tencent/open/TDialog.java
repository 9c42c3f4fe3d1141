// Stand-in for the QQ Open SDK (not served by any registry): the SDK's web dialog, here a plain empty dialog.
package com.tencent.open;

import android.app.Dialog;
import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class TDialog extends Dialog {
    public TDialog(Context context, String action, String url, IUiListener listener, QQToken token) {
        super(context);
    }
}
