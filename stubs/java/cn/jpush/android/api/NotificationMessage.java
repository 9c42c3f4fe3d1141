// Stand-in for the JPush SDK's notification message (not served by any registry): only the type; no message ever arrives.
package cn.jpush.android.api;

public class NotificationMessage {
}
