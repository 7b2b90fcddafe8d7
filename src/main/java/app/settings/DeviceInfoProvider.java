/*
 * Supplies device-level settings from the private "device" preferences file: a mock-device flag,
 * an environment taken from a freshly built holder, and a persistent device identifier. The
 * environment is also exposed as a read-only StateFlow that starts from the holder's environment,
 * while getEnvironment reads the holder directly.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import inv.core.model.Environment;

import java.util.UUID;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.environment.EnvironmentImpl;

public final class DeviceInfoProvider implements DeviceInfoSource {

    public final Context context;

    public final SharedPreferences prefs;

    public final DefaultEnvironmentHolder holder;

    public final MutableStateFlow<Environment> mutableEnvironment;

    public final StateFlow<Environment> environment;

    public DeviceInfoProvider(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        final DefaultEnvironmentHolder holder = new DefaultEnvironmentHolder();
        final MutableStateFlow<Environment> mutableEnvironment = StateFlowKt.MutableStateFlow(holder.environment);

        this.context = context;
        this.prefs = prefs;
        this.holder = holder;
        this.mutableEnvironment = mutableEnvironment;
        this.environment = FlowKt.asStateFlow(mutableEnvironment);
    }

    @Override
    public final boolean isMockDeviceEnabled() {
        return prefs.getBoolean("use_mock_dev", false);
    }

    @Override
    public final EnvironmentImpl getEnvironment() {
        return holder.environment;
    }

    @SuppressLint("HardwareIds")
    @Override
    public final String getDeviceId() {
        final SharedPreferences prefs = this.prefs;
        final String key = "device_id";
        String id = prefs.getString(key, null);
        // A blank stored id, such as only spaces, counts as missing; once a usable id is saved,
        // every later call returns it unchanged.
        if (id == null || StringsKt.isBlank(id)) {
            // The fallback order is the stored id, then the Android ID, then a random UUID, each
            // step used only when the previous one is null or blank.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null || StringsKt.isBlank(id)) {
                id = UUID.randomUUID().toString();
            }
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, id);
            // apply writes the file in the background but updates the in-memory copy at once, so
            // the next call already finds the saved id.
            editor.apply();
        }
        return id;
    }

}
