/*
 * Stores a Weibo SDK Oauth2AccessToken in a private SharedPreferences file and reads it back. save
 * writes the uid, screen name, access and refresh tokens and the expiry time. load rebuilds a
 * Bundle from those keys and passes it to Oauth2AccessToken.parseAccessToken, and clear empties
 * the whole file. With a null context each method does nothing or returns null, and writes go
 * through apply, so disk writes happen asynchronously.
 */
package login2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class WeiboSession {

  public static final String PREFS_NAME = "com_weibo_sdk_android";
  public static final String KEY_UID        = "uid";
  public static final String KEY_USER_NAME = "userName";
  public static final String KEY_ACCESS_TOKEN = "access_token";
  public static final String KEY_EXPIRES_IN = "expires_in";
  public static final String KEY_REFRESH_TOKEN = "refresh_token";

  public static void clear(Context context) {
    if (context == null) return;
    SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.clear();
    editor.apply();
  }

  public static Oauth2AccessToken load(Context context) {
    if (context == null) return null;
    SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    Bundle bundle = new Bundle();
    // Missing keys default to empty strings and an expiry of 0, so the parser always receives a
    // full Bundle.
    bundle.putString(KEY_UID, sp.getString(KEY_UID, ""));
    bundle.putString(KEY_USER_NAME, sp.getString(KEY_USER_NAME, ""));
    bundle.putString(KEY_ACCESS_TOKEN, sp.getString(KEY_ACCESS_TOKEN, ""));
    bundle.putString(KEY_REFRESH_TOKEN, sp.getString(KEY_REFRESH_TOKEN,""));
    bundle.putLong(KEY_EXPIRES_IN, sp.getLong(KEY_EXPIRES_IN, 0));
    return Oauth2AccessToken.parseAccessToken(bundle);
  }

  public static void save(Context context, Oauth2AccessToken accessToken) {
    if (context == null || accessToken == null) return;
    SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putString(KEY_UID, accessToken.getUid());
    editor.putString(KEY_USER_NAME, accessToken.getScreenName());
    editor.putString(KEY_ACCESS_TOKEN, accessToken.getAccessToken());
    editor.putString(KEY_REFRESH_TOKEN, accessToken.getRefreshToken());
    // The expiry time is stored as a long under the same key that load reads.
    editor.putLong(KEY_EXPIRES_IN, accessToken.getExpiresTime());
    editor.apply();
  }
}
