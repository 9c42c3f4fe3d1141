// Device stand-in: not a test. Starts the app under Robolectric as a phone would and shows its screens.
package com.gh.gamecenter.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runners.model.InitializationError;
import com.gh.gamecenter.stub.ApiServer;

/**
 * Starts the Application from the manifest and then the launcher activity (or -Dactivity=), prints the
 * resumed activity with its views (class, id name, text) and writes target/launcher/&lt;n&gt;-&lt;Activity&gt;.png;
 * a dialog shown on top of it (a DialogFragment's too) is printed after it with its window's views.
 *   mvn -q test -Plauncher [-Dactivity=fully.qualified.Activity] [-Dextras=key=value,key2=value2]
 *       [-Dclick=idName,idName2] [-Dlauncher.seconds=N] [-Dqualifiers=w411dp-h891dp-xxhdpi]
 *       [-Dapi.data=folder]
 * With -Dapi.data the API stand-in answers from that folder and the app's hosts point at it (api.host).
 * Each name in -Dclick is clicked in turn on the current screen (in the dialog on top first, then in the
 * activity); when the click starts an activity, that activity is started as the next screen; each screen
 * is printed.
 */
@RunWith(AppLauncher.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

  /** Starts the API stand-in before the app exists, so that its hosts are set when it reads them. */
  public static class Runner extends RobolectricTestRunner {
    public Runner(Class<?> testClass) throws InitializationError {
      super(testClass);
      String data = System.getProperty("api.data", "");
      if (data.isEmpty()) return;
      // on the port the build names for the app's hosts (surefire's api.host), when it names one
      String host = System.getProperty("api.host", "");
      try {
        System.setProperty("api.host", ApiServer.start(new File(data), host.isEmpty() ? 0 : java.net.URI.create(host).getPort()).host());
      } catch (java.io.IOException e) {
        throw new InitializationError(e);
      }
    }
  }

  private int shots;

  @Test
  public void launch() throws Exception {
    String qualifiers = System.getProperty("qualifiers", "");
    if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
    Application app = RuntimeEnvironment.getApplication();
    // A phone creates the manifest's content providers (androidx.startup's initializers among them)
    // when the process starts; Robolectric creates one only when it is first asked for.
    ProviderInfo[] providers = app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
    if (providers != null) {
      for (ProviderInfo provider : providers) {
        ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(provider.authority);
        if (client != null) client.close();
      }
    }
    // An installed app carries its signing certificate; Robolectric's package has none.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
        new Signature[] {new Signature(new byte[] {1})};
    String name = System.getProperty("activity", "");
    Intent intent;
    if (name.isEmpty()) {
      intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest; pass -Dactivity=");
    } else {
      intent = new Intent(Intent.ACTION_MAIN).setClassName(app, name);
    }
    for (String pair : System.getProperty("extras", "").split(",")) {
      int eq = pair.indexOf('=');
      if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
    }
    System.out.println("[launcher] application: " + app.getClass().getName());
    Activity activity = start(intent);
    for (String click : System.getProperty("click", "").split(",")) {
      if (click.isEmpty()) continue;
      int id = app.getResources().getIdentifier(click, "id", app.getPackageName());
      Dialog dialog = topDialog();
      View view = id == 0 || dialog == null ? null : dialog.getWindow().getDecorView().findViewById(id);
      if (view == null && id != 0) view = activity.getWindow().getDecorView().findViewById(id);
      if (view == null) throw new IllegalStateException("no view with id " + click + " on " + activity.getClass().getName());
      System.out.println("[launcher] click #" + click);
      view.performClick();
      idle();
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next == null) next = shadowOf(activity).getNextStartedActivity();
      if (next != null && next.getComponent() != null) {
        activity = start(next);
      } else {
        show(activity);
      }
    }
  }

  private Activity start(Intent intent) throws Exception {
    String name = intent.getComponent().getClassName();
    System.out.println("[launcher] starting " + name + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
    Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
    // dialogs of the screens before stay behind the new activity
    ShadowDialog.reset();
    Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
    idle();
    show(activity);
    return activity;
  }

  private static void idle() {
    // let posted work, animations and delayed messages run for a while (virtual time)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("launcher.seconds", 2)));
  }

  private void show(Activity activity) throws Exception {
    System.out.println("[launcher] screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
    View decor = activity.getWindow().getDecorView();
    dump(decor, 0);
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    File out = new File("target/launcher/" + (++shots) + "-" + activity.getClass().getSimpleName() + ".png");
    out.getParentFile().mkdirs();
    try (FileOutputStream fos = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
    }
    System.out.println("[launcher] screenshot " + out.getAbsolutePath());
    Dialog dialog = topDialog();
    if (dialog != null) {
      System.out.println("[launcher] dialog " + dialog.getClass().getName() + " on top");
      dump(dialog.getWindow().getDecorView(), 1);
    }
  }

  /** The dialog shown last that still shows, on top of the activity; null when none does. */
  private static Dialog topDialog() {
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    for (int i = shown.size() - 1; i >= 0; i--) {
      if (shown.get(i).isShowing()) return shown.get(i);
    }
    return null;
  }

  private static void dump(View v, int depth) {
    StringBuilder sb = new StringBuilder("[launcher] ");
    for (int i = 0; i < depth; i++) sb.append("  ");
    sb.append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
    }
    if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
    sb.append(' ').append(v.getWidth()).append('x').append(v.getHeight());
    if (v.getVisibility() != View.VISIBLE) sb.append(" (not visible)");
    System.out.println(sb);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
    }
  }
}
