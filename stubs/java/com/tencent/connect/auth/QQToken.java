// Stand-in for the QQ Open SDK (not served by any registry): the app's token.
package com.tencent.connect.auth;

public class QQToken {
    public QQToken(String appId) {
    }
}
