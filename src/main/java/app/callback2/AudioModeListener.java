package app.callback2;

import android.media.AudioManager;

import app.telemetry.TelemetryEventSink;

public final class AudioModeListener implements AudioManager.OnModeChangedListener {
    public final TelemetryEventSink sink;

    public AudioModeListener(TelemetryEventSink sink) {
        this.sink = sink;
    }

    @Override
    public final void onModeChanged(int mode) {
        this.sink.onModeChanged(mode, true);
    }
}
