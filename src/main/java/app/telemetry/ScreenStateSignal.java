package app.telemetry;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.view.Display;

import app.callback2.HashCombiner;
import app.callback2.PeriodicTaskScheduler;
import app.delegate2.DeferredTask;
import app.listener.StateChangeListener;

public final class ScreenStateSignal extends AudioStateListener {

    public final Context context;
    public final HashCombiner scheduler;
    public ScreenReceiver screenReceiver;
    public boolean screenOn;

    public ScreenStateSignal(Context context, AudioManager audioManager, PeriodicTaskScheduler scheduler) {
        super(audioManager);
        this.context = context;
        this.scheduler = scheduler;
    }

    @Override
    public final void release() {
        super.release();
        if (screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
        ((PeriodicTaskScheduler) scheduler).stop();
    }

    public void scheduleUpdate() {
        if (screenOn)
            ((PeriodicTaskScheduler) scheduler).start(new DeferredTask(this, 5), 3000, 0, null);
        else
            ((PeriodicTaskScheduler) scheduler).stop();
    }

    @Override
    public void startMonitoring() {
        if (hasNoListeners())
            return;

        synchronized (this) {
            updateState(audioManager.getMode(), true);
        }

        screenOn = false;

        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (dm != null && km != null) {
            Display[] displays = dm.getDisplays();
            for (Display display : displays) {
                if (display.getState() != Display.STATE_OFF) {
                    screenOn = !km.isKeyguardLocked();
                    break;
                }
            }
        }

        if (screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        context.registerReceiver(screenReceiver = new ScreenReceiver(), filter);

        scheduleUpdate();
    }

    @Override
    public void removeListener(final StateChangeListener providerListener) {
        super.removeListener(providerListener);
        if (hasNoListeners()) {
            if (screenReceiver != null) {
                context.unregisterReceiver(screenReceiver);
                screenReceiver = null;
            }
            ((PeriodicTaskScheduler) scheduler).stop();
        }
    }

    @Override
    public void addListener(final StateChangeListener audioStateListener) {
        super.addListener(audioStateListener);
        startMonitoring();
    }

    public final class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                screenOn = false;
                scheduleUpdate();
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                screenOn = true;
                scheduleUpdate();
            }
        }
    }
}
