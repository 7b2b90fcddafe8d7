package app.callback2;

import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Base64OutputStream;

import androidx.annotation.NonNull;

import app.config.ConfigProvider;
import app.heartbeat.HeartBeatEntry;
import app.heartbeat.HeartBeatStorage;
import app.telemetry.SuspiciousPackages;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiSourceCallable implements Callable {

    @NonNull
    public final Object payload;
    public final int mode;

    public MultiSourceCallable(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    private Object getFirebaseConfig() throws IOException {
        ConfigProvider provider = (ConfigProvider) payload;
        return provider.get("firebase");
    }

    private Object buildHeartBeatsHeader() throws IOException, JSONException {
        DefaultHeartBeatController heartBeatInfo = (DefaultHeartBeatController) payload;
        synchronized (heartBeatInfo) {
            HeartBeatStorage heartbeatsHolder = heartBeatInfo.a.get();
            ArrayList<HeartBeatEntry> set = heartbeatsHolder.getHeartBeats();
            heartbeatsHolder.clearHeartBeats();

            JSONArray heartbeatsJson = new JSONArray();
            for (int i = 0; i < set.size(); i++) {
                HeartBeatEntry hb = set.get(i);
                JSONObject heartbeatJson = new JSONObject();
                heartbeatJson.put("agent", hb.getUserAgent());
                heartbeatJson.put("dates", new JSONArray(hb.getDates()));
                heartbeatsJson.put(heartbeatJson);
            }

            JSONObject jsonBody = new JSONObject();
            jsonBody.put("heartbeats", heartbeatsJson);
            jsonBody.put("version", "2");

            // Compress the payload and encode it as Base64.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (Base64OutputStream base64OutputStream =
                         new Base64OutputStream(out, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                 GZIPOutputStream gzipOutputStream =
                         new GZIPOutputStream(base64OutputStream)) {
                gzipOutputStream.write(jsonBody.toString().getBytes("UTF-8"));
            }

            return new String(out.toByteArray(), "UTF-8");
        }
    }

    private Object hasSuspiciousPackage() throws IOException {
        PackageManager manager = (PackageManager) payload;
        String[] strings = SuspiciousPackages.packages;
        for (String name : strings) {
            try {
                manager.getPackageInfo(name, PackageManager.GET_META_DATA);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // continue
            }
        }
        return false;
    }

    @Override
    @NonNull
    public final Object call() throws IOException, JSONException {
        switch (this.mode) {
            case 0: {
                return this.hasSuspiciousPackage();
            }
            case 1: {
                return buildHeartBeatsHeader();
            }
            default: {
                return this.getFirebaseConfig();
            }
        }
    }
}
