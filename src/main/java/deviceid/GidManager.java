/*
 * Obtains a device id and keeps it in three places: the in-memory field, shared preferences
 * through ActivityStack, and a small file on external storage. fetchGid must run before anything
 * else, since it sets the application context and the main-thread executor that the later steps
 * use. Loading runs on one background thread and checks files, then memory, then preferences. Only
 * then does it post device details to a server, falling back to an MD5 of the current time.
 * clearGid wipes all three copies on the same thread, so it stays ordered with loads.
 */
package deviceid;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class GidManager {
    public static final String TAG = "d";
    public static final String gidKey = "gid";
    public static final String gidUrl = "https://api.gid.example/deviceId";
    public static final String externalRoot = Environment
            .getExternalStorageDirectory()
            .getAbsolutePath();
    public static final String gidDirName = "a4e63bcacf6c172ad84f9f4523c/";
    public static final String gidFileName = "gid.dat";
    public static final String systemGidPath = externalRoot + "/system/" + gidDirName + gidFileName;
    public static final String legacyGidPath = externalRoot + "/lg_files/" + gidDirName + gidFileName;
    /**
     * Reads try the legacy path first and then the system path. Writes go only to the legacy path,
     * so the system path is only ever read or deleted.
     */
    private static final String[] readPaths = {legacyGidPath, systemGidPath};
    public static final String[] writePaths = {legacyGidPath};
    /**
     * Null or empty means no id yet. It is read and written from tasks on executorService.
     */
    private String gid;
    /**
     * Set by the first fetchGid call and not replaced by later ones.
     */
    private Context context;
    /**
     * Null until fetchGid runs. notifyCallback depends on it.
     */
    public Executor executor;
    private DeviceInfo deviceInfo;
    /**
     * A single thread, so clear, load and write tasks run one at a time in the order they were
     * submitted.
     */
    public ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Posts each task to a Handler on the main looper, so callbacks run on the UI thread.
     */
    public class MainThreadExecutor implements Executor {
        public Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }

    /**
     * The nested holder class creates the instance only when getInstance first loads it.
     */
    public static class GidManagerHolder {
        public static final GidManager INSTANCE = new GidManager();

        public static GidManager getInstance() {
            return INSTANCE;
        }
    }

    public static GidManager getInstance() {
        return GidManagerHolder.getInstance();
    }

    public GidManager() {

    }

    /**
     * Only clears the stored copies. A new id is obtained on the next fetchGid or loadGid call.
     */
    public void requestGid() {
        clearGid();
    }

    /**
     * Runs on the worker thread, so it cannot interleave with a load already in progress. It
     * deletes files at both read paths, not only the write path.
     */
    public void clearGid() {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                gid = "";
                ActivityStack.putPrefString(context, gidKey, "");
                for (String gidPath : readPaths) {
                    File gidFile = new File(gidPath);
                    if (gidFile.exists()) {
                        gidFile.delete();
                    }
                }
            }
        });
    }

    // MD5 of the current time, cut to 24 hex digits
    public final String generateGid() {
        long id = System.currentTimeMillis();
        BigInteger bi = null;
        MessageDigest messageDigest = null;
        byte[] buffer = new byte[1024];
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            InputStream inputStream = new ByteArrayInputStream(Long.toString(id).getBytes());
            int len;
            // The input is only the decimal digits of the clock, so a single read usually consumes
            // it all.
            while ((len = inputStream.read(buffer, 0, 1024)) != -1) {
                messageDigest.update(buffer, 0, len);
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        bi = new BigInteger(1, messageDigest.digest());
        String id0 = bi.toString(16);
        if (id0.length() > 24) {
            id0 = id0.substring(0, 24);
        }
        return id0;
    }

    /**
     * Collects raw bytes first and decodes them as UTF-8 in one step, so multi-byte characters are
     * never split.
     */
    public final String readStream(InputStream is) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        int ch = bis.read();
        while (ch != -1) {
            bao.write(ch);
            ch = bis.read();
        }
        return bao.toString("UTF-8");
    }

    /**
     * A null callback is ignored. The success flag picks onSuccess or onFailure, and the call is
     * posted through the main-thread executor.
     */
    private void notifyCallback(final GidCallback callback, final String value, final boolean success) {
        if (callback != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (success)
                        callback.onSuccess(value);
                    else
                        callback.onFailure(value);
                }
            });
        }
    }

    public final String readGidFile(File f) throws IOException {
        TextReader reader = new TextReader(SentryFileInputStream.Factory.create(new FileInputStream(f), f), ActivityStack.ENCODING);
        String gid = reader.readAll();
        reader.close();
        return gid;
    }

    private String readGidFromFiles() {
        try {
            for (String gidPath : readPaths) {
                File gidFile = new File(gidPath);
                // Skips files of 1000 bytes or more. The first non-empty content wins, and an
                // exception on any file ends the search with an empty result.
                if (gidFile.exists() && gidFile.length() < 1000) {
                    String gid = readGidFile(gidFile);
                    if (!TextUtils.isEmpty(gid)) {
                        return gid;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only the first call captures the context and executor, so c must be non-null on that call.
     */
    public void fetchGid(Context c, final GidCallback callback) {
        if (context == null) {
            context = c.getApplicationContext();
            executor = new MainThreadExecutor();
        }
        loadGid(callback);
    }

    // Looks in files, memory and preferences before asking the server
    public final void loadGid(final GidCallback callback) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // On a file hit the id is also copied to memory and preferences, and the file is
                // rewritten.
                String localGid = readGidFromFiles();
                if (!TextUtils.isEmpty(localGid)) {
                    gid = localGid;
                    storeGidInPrefs(gid);
                    // writeGidAsync queues behind this task on the single thread, so the write
                    // happens after this run returns.
                    writeGidAsync(gid);
                    notifyCallback(callback, gid, true);
                } else if (!TextUtils.isEmpty(gid)) {
                    storeGidInPrefs(gid);
                    writeGidAsync(gid);
                    notifyCallback(callback, gid, true);
                } else {
                    // A preferences hit rewrites the file but leaves preferences as they are.
                    String pref = ActivityStack.getPrefString(context, gidKey);
                    if (!TextUtils.isEmpty(pref)) {
                        gid = pref;
                        writeGidAsync(gid);
                        notifyCallback(callback, gid, true);
                    } else {
                        // Reached only when no copy exists anywhere. The network request then
                        // blocks this worker thread.
                        deviceInfo = new DeviceInfo(context);
                        requestGidFromServer(deviceInfo, callback);
                    }
                }
            }
        });
    }

    private void requestGidFromServer(DeviceInfo deviceInfo, final GidCallback callback) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("imei", deviceInfo.imei);
            jo.put("mac", deviceInfo.mac);
            // An empty imsi is sent as the literal "no imsi".
            jo.put("imsi", TextUtils.isEmpty(deviceInfo.imsi) ? "no imsi" : deviceInfo.imsi);
            jo.put("androidId", deviceInfo.androidId);
            jo.put("manufacture", deviceInfo.manufacturer);
            jo.put("model", deviceInfo.model);
            final URL url = new URL(gidUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Five-second connect and read timeouts. A timeout throws into the catch block and
            // triggers the local fallback.
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.connect();
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            // The JSON text is URL-encoded, so the body is percent-escaped ASCII. That is why
            // writeBytes, which keeps only the low byte of each char, loses nothing.
            String content = URLEncoder.encode(jo.toString(), "UTF-8");
            dos.writeBytes(content);
            dos.flush();
            dos.close();
            InputStream is = conn.getInputStream();
            String response = readStream(is);
            SentryLogcatAdapter.e(TAG, conn.getResponseMessage());
            JSONObject responseJson = new JSONObject(response);
            // getString throws if "id" is absent, which leads to the local fallback in the catch
            // block.
            String id = responseJson.getString("id");
            if (!TextUtils.isEmpty(id)) {
                gid = id;
                storeGidInPrefs(id);
                writeGidFiles(id);
                notifyCallback(callback, gid, true);
            } else {
                notifyCallback(callback, "Can't parse response " + response + " to get gid", false);
                gid = generateGid();
                storeGidInPrefs(gid);
                writeGidFiles(gid);
                notifyCallback(callback, gid, true);
            }
        } catch (Exception e) {
            // Fall back to a locally generated id
            try {
                // An id already in memory is kept, and a new one is generated only when none
                // exists.
                if (TextUtils.isEmpty(gid)) {
                    gid = generateGid();
                    storeGidInPrefs(gid);
                    writeGidFiles(gid);
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } finally {
                // Reports success whenever some id exists, even if writing failed. Otherwise it
                // reports the original exception's message.
                if (!TextUtils.isEmpty(gid)) {
                    notifyCallback(callback, gid, true);
                } else {
                    notifyCallback(callback, e.getLocalizedMessage(), false);
                }
            }
        }
    }

    /**
     * Failures are only printed. Callers are not told whether the file was written.
     */
    private void writeGidAsync(final String gid) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    writeGidFiles(gid);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes any old file, creates missing parent directories, and writes the id with a trailing
     * newline in ActivityStack.ENCODING.
     */
    private void writeGidFiles(String gid) throws IOException {
        for (String gidPath : writePaths) {
            File gidFile = new File(gidPath);
            if (gidFile.exists()) {
                gidFile.delete();
            }
            if (!gidFile.getParentFile().exists()) {
                gidFile.getParentFile().mkdirs();
            }
            gidFile.createNewFile();
            Writer bw = new BufferedWriter(new OutputStreamWriter(SentryFileOutputStream.Factory.create(new FileOutputStream(gidFile), gidFile),
                    ActivityStack.ENCODING));
            bw.write(gid + "\n");
            bw.close();
        }
    }

    /**
     * Uses the application context captured by fetchGid.
     */
    private void storeGidInPrefs(String gid) {
        ActivityStack.putPrefString(context, gidKey, gid);
    }
}
