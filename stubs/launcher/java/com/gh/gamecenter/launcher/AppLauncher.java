// Device stand-in: not a test. Starts the app under Robolectric as a phone would and shows its screens.
package com.gh.gamecenter.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import com.gh.gamecenter.stub.ApiServer;

/**
 * Starts the Application from the manifest and then the launcher activity (or -Dactivity=), prints the
 * resumed activity with its views (class, id name, text) and writes target/launcher/&lt;n&gt;-&lt;Activity&gt;.png;
 * a dialog shown on top of it (a DialogFragment's too) is printed after it with its window's views.
 *   mvn -q test -Plauncher [-Dactivity=fully.qualified.Activity] [-Dextras=key=value,key2=value2]
 *       [-Dclick=idName,text:shown text,...] [-Dtype=idName=text,...] [-Dlauncher.seconds=N]
 *       [-Dqualifiers=w411dp-h891dp-xxhdpi] [-Dapi.data=folder]
 * With -Dapi.data the API stand-in answers from that folder and the app's hosts point at it (api.host).
 * Each entry in -Dclick is clicked in turn on the current screen (in the dialog on top first, then in the
 * activity): the view with that id name, or for text:X the nearest clickable view (itself or an ancestor)
 * of the first shown text X; when the click starts an activity, that activity is started as the next
 * screen; when the screen on top finishes, the one under it gets its result and is resumed and printed, and
 * the clicks go on there. Each view line ends with its size and its place in the window (@x,y); a WebView's
 * with the last URL it was given; a toast is printed when shown. Each -Dtype field is given its text as typing does, on the first screen
 * that shows it, before the next click.
 * As on a phone, between steps the services the app started run and the stand-in waits (a few seconds at
 * most in real time) until the main looper is idle and the API stand-in has no request open; a permission
 * request is allowed once its screen is printed; WebView has a package and storage has free space.
 * When an exception reaches a thread's uncaught handler, the app has stopped, as a phone shows it: the stand-in
 * prints [launcher] crash &lt;thread&gt; &lt;exception&gt; with its first frames and hands it on to the app's handler.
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

    /** The API stand-in's class is the same in the app's sandbox, so the wait can see its open requests. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
      return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
          .doNotAcquirePackage("com.gh.gamecenter.stub").build();
    }
  }

  private int shots;
  private int starts;
  private Application app;
  private Activity activity;
  private int toasts;
  private long lastTap;
  /** The started activities, the one on top first, each with the intent that started it. */
  private final Deque<Map.Entry<ActivityController<? extends Activity>, Intent>> stack = new ArrayDeque<>();
  private ShadowActivity.PermissionsRequest allowed;
  private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
  private final Map<String, String> toType = new LinkedHashMap<>();
  /** The default uncaught handler the stand-in set: the app's (or none) wrapped, to print the crash first. */
  private Thread.UncaughtExceptionHandler crashes;

  @Test
  public void launch() throws Exception {
    String qualifiers = System.getProperty("qualifiers", "");
    if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
    app = RuntimeEnvironment.getApplication();
    watchCrashes();
    // A phone has a WebView package (Robolectric's WebView has none)
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.google.android.webview";
    webView.versionName = "120.0.6099.230";
    webView.applicationInfo = new ApplicationInfo();
    webView.applicationInfo.sourceDir = "/system/app/WebViewGoogle/WebViewGoogle.apk";
    ShadowWebView.setCurrentWebViewPackage(webView);
    // and free storage (Robolectric's StatFs has none): 64 GB, 32 GB free
    ShadowStatFs.registerStats("/", 16 << 20, 8 << 20, 8 << 20);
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
    for (String pair : System.getProperty("type", "").split(",")) {
      int eq = pair.indexOf('=');
      if (eq > 0) toType.put(pair.substring(0, eq), pair.substring(eq + 1));
    }
    System.out.println("[launcher] application: " + app.getClass().getName());
    activity = start(intent);
    allow();
    for (String click : System.getProperty("click", "").split(",")) {
      if (click.isEmpty()) continue;
      if (type()) idle();
      View view = find(click);
      if (view == null) throw new IllegalStateException("no view " + click + " on " + activity.getClass().getName());
      // a person's taps are a second apart at least (the app's clock is the real one)
      Thread.sleep(Math.max(0, lastTap + 1000 - System.currentTimeMillis()));
      lastTap = System.currentTimeMillis();
      System.out.println("[launcher] click " + (click.startsWith("text:") ? click : "#" + click));
      view.performClick();
      next();
      allow();
    }
    if (type()) {
      idle();
      show(activity);
    }
  }

  /** The view with that id name, or for text:X the one byText finds: in the dialog on top first, then in the activity. */
  private View find(String click) {
    int id = app.getResources().getIdentifier(click, "id", app.getPackageName());
    Dialog dialog = topDialog();
    for (View root : dialog == null ? List.of(activity.getWindow().getDecorView())
        : List.of(dialog.getWindow().getDecorView(), activity.getWindow().getDecorView())) {
      View view = click.startsWith("text:") ? byText(root, click.substring(5)) : id == 0 ? null : root.findViewById(id);
      if (view != null) return view;
    }
    return null;
  }

  /** The nearest clickable view (itself or an ancestor) of the first shown TextView under v with that text. */
  private static View byText(View v, String text) {
    if (!v.isShown()) return null;
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
      for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
        if (c.isClickable()) return c;
      }
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View found = byText(g.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Types each -Dtype text into its field when the screen shows it, as a keyboard does; true when it typed. */
  private boolean type() {
    boolean typed = false;
    for (Iterator<Map.Entry<String, String>> it = toType.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry<String, String> field = it.next();
      View view = find(field.getKey());
      if (!(view instanceof EditText)) continue;
      EditText edit = (EditText) view;
      edit.requestFocus();
      edit.setText(field.getValue());
      edit.setSelection(edit.length());
      System.out.println("[launcher] type #" + field.getKey() + " \"" + field.getValue() + "\"");
      it.remove();
      typed = true;
    }
    return typed;
  }

  /**
   * After a step: when it started an activity, that is the next screen; when the screen on top finished, the
   * one under it is; else the same one is printed again.
   */
  private void next() throws Exception {
    idle();
    Intent next = shadowOf(app).getNextStartedActivity();
    if (next == null) next = shadowOf(activity).getNextStartedActivity();
    if (next != null && next.getComponent() != null) {
      activity = start(next);
    } else if (activity.isFinishing() && stack.size() > 1) {
      back();
    } else {
      show(activity);
    }
  }

  /** The finished screen on top goes; the one under it gets its result, is resumed and printed, as on a phone. */
  private void back() throws Exception {
    Map.Entry<ActivityController<? extends Activity>, Intent> top = stack.pop();
    Activity finished = top.getKey().get();
    top.getKey().pause().stop().destroy();
    ActivityController<? extends Activity> under = stack.peek().getKey();
    activity = under.get();
    System.out.println("[launcher] back to " + activity.getClass().getName());
    try {
      shadowOf(activity).receiveResult(top.getValue(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    } catch (RuntimeException notForResult) {
      // it was not started for a result
    }
    ShadowDialog.reset();
    under.restart().start().resume().postResume().topActivityResumed(true);
    next();
  }

  /** Answers each permission request of the screen, once it is printed, as a user who taps "allow". */
  private void allow() throws Exception {
    for (ShadowActivity.PermissionsRequest request; (request = shadowOf(activity).getLastRequestedPermission()) != null
        && request != allowed; ) {
      allowed = request;
      shadowOf(app).grantPermissions(request.requestedPermissions);
      System.out.println("[launcher] allow " + String.join(",", request.requestedPermissions));
      activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
          new int[request.requestedPermissions.length]);
      next();
    }
  }

  private Activity start(Intent intent) throws Exception {
    String name = intent.getComponent().getClassName();
    System.out.println("[launcher] starting " + name + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
    Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
    // dialogs of the screens before stay behind the new activity, which pauses and stops the one under it
    ShadowDialog.reset();
    if (!stack.isEmpty()) {
      ActivityController<? extends Activity> under = stack.peek().getKey();
      if (under.get().isFinishing()) {
        stack.pop();
        under.pause().stop().destroy();
      } else {
        under.pause().stop();
      }
    }
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
    stack.push(Map.entry(controller, intent));
    Activity activity = controller.get();
    idle();
    show(activity);
    return activity;
  }

  /**
   * Lets posted work, animations and delayed messages run for launcher.seconds of the main looper's clock;
   * then, for 5 s at most in real time, waits until the looper is idle and the API stand-in has no request
   * open, running the looper again (1 s) as answers arrive and the services the app started.
   */
  private void idle() throws Exception {
    watchCrashes();
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    looper.idleFor(Duration.ofSeconds(Long.getLong("launcher.seconds", 2)));
    long end = System.currentTimeMillis() + 5000;
    long quiet = System.currentTimeMillis();
    while (System.currentTimeMillis() < end && System.currentTimeMillis() - quiet < 500) {
      if (startServices() | !looper.isIdle()) {
        looper.idleFor(Duration.ofSeconds(1));
        quiet = System.currentTimeMillis();
      } else if (ApiServer.open() > 0) {
        quiet = System.currentTimeMillis();
      }
      Thread.sleep(20);
    }
    if (ShadowToast.shownToastCount() > toasts) {
      toasts = ShadowToast.shownToastCount();
      String text = ShadowToast.getTextOfLatestToast();
      // a toast with its own view shows the text of its TextView
      View view = ShadowToast.getLatestToast().getView();
      System.out.println("[launcher] toast " + (text != null || view == null ? text : firstText(view)));
    }
  }

  /**
   * Wraps the current default uncaught handler (again when the app replaced it) so that a crash is printed,
   * [launcher] crash &lt;thread&gt; &lt;exception&gt; with its first frames and its cause, before the handler gets it.
   */
  private void watchCrashes() {
    Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
    if (current != null && current == crashes) return;
    crashes = (t, e) -> {
      StringBuilder sb = new StringBuilder("[launcher] crash ").append(t.getName()).append(' ').append(e);
      StackTraceElement[] frames = e.getStackTrace();
      for (int i = 0; i < Math.min(5, frames.length); i++) sb.append("\n[launcher]   at ").append(frames[i]);
      if (e.getCause() != null) sb.append("\n[launcher]   caused by ").append(e.getCause());
      System.out.println(sb);
      if (current != null) {
        current.uncaughtException(t, e);
      } else {
        // what the JVM does without a default handler
        System.err.print("Exception in thread \"" + t.getName() + "\" ");
        e.printStackTrace();
      }
    };
    Thread.setDefaultUncaughtExceptionHandler(crashes);
  }

  private static CharSequence firstText(View v) {
    if (v instanceof TextView) return ((TextView) v).getText();
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      CharSequence text = firstText(((ViewGroup) v).getChildAt(i));
      if (text != null) return text;
    }
    return null;
  }

  /** Creates (once, as a phone keeps it running) and starts each service the app started; true when any. */
  private boolean startServices() throws Exception {
    boolean any = false;
    for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; any = true) {
      if (intent.getComponent() == null) continue;
      String name = intent.getComponent().getClassName();
      ServiceController<? extends Service> service = services.get(name);
      if (service == null) {
        service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
        services.put(name, service);
      }
      System.out.println("[launcher] service " + name + " started");
      service.withIntent(intent).startCommand(0, ++starts);
    }
    return any;
  }

  private void show(Activity activity) throws Exception {
    System.out.println("[launcher] screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
    View decor = activity.getWindow().getDecorView();
    // a phone draws the window before it is read: what moves as it is drawn (a pager scrolling to the tab
    // tapped) reaches its place
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    shadowOf(Looper.getMainLooper()).idle();
    dump(decor, 0);
    bitmap.eraseColor(0);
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
    if (v instanceof TextView) sb.append(" \"").append(String.valueOf(((TextView) v).getText()).replace("\n", "\\n")).append('"');
    sb.append(' ').append(v.getWidth()).append('x').append(v.getHeight());
    int[] at = new int[2];
    v.getLocationInWindow(at);
    sb.append(" @").append(at[0]).append(',').append(at[1]);
    if (v.getVisibility() != View.VISIBLE) sb.append(" (not visible)");
    if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
      sb.append(" (").append(((RecyclerView) v).getAdapter().getItemCount()).append(" items)");
    }
    if (v instanceof WebView && shadowOf((WebView) v).getLastLoadedUrl() != null) {
      sb.append(" (loaded ").append(shadowOf((WebView) v).getLastLoadedUrl()).append(')');
    }
    System.out.println(sb);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
    }
  }
}
