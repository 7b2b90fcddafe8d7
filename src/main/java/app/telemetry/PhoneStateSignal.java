package app.telemetry;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.callback2.Listenable;
import app.callback2.ParameterSignal;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class PhoneStateSignal extends ParameterSignal implements Listenable, PhoneStateReceiver.CallStateListener {

    public static final long cacheDuration = TimeUnit.MINUTES.toMillis(15);

    public final Context context;

    public PhoneStateReceiver phoneStateReceiver;

    public int state;

    public Date lastCheckDate;

    public PhoneStateSignal(Context context) {
        super(ParameterType.PhoneCallState);
        this.context = context;
    }

    @SuppressLint({"MissingPermission", "SwitchIntDef"})
    @Override
    public Serializable getValue() throws SignalException {
        int newState = 0;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            switch (am.getMode()) {
                case AudioManager.MODE_RINGTONE:
                    newState = 1;
                    break;
                case AudioManager.MODE_IN_CALL:
                case AudioManager.MODE_IN_COMMUNICATION:
                case AudioManager.MODE_CALL_SCREENING:
                case AudioManager.MODE_CALL_REDIRECT:
                case AudioManager.MODE_COMMUNICATION_REDIRECT:
                    newState = 2;
                    break;
            }
        }
        if (newState != 0) {
            lastCheckDate = new Date();
        } else if (state != 0 || !(lastCheckDate != null && (System.currentTimeMillis() < lastCheckDate.getTime() + cacheDuration))) {
            if (androidx.activity.s_2.x(context, Manifest.permission.READ_PHONE_STATE)) {
                newState = state;
            } else if (lastCheckDate != null && (System.currentTimeMillis() < lastCheckDate.getTime() + cacheDuration)) {
                newState = 3;
            }
        } else {
            newState = 3;
        }
        // a result of 3 is returned but not remembered
        if (newState != 3) {
            state = newState;
        }
        return newState;
    }

    @Override
    public void startListening() {
        if (!androidx.activity.s_2.x(context, Manifest.permission.READ_PHONE_STATE))
            return;

        if (phoneStateReceiver != null)
            stopListening();

        phoneStateReceiver = new PhoneStateReceiver(this);

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        context.registerReceiver(phoneStateReceiver, intentFilter);
    }

    @Override
    public void stopListening() {
        if (phoneStateReceiver != null)
            context.unregisterReceiver(phoneStateReceiver);
        phoneStateReceiver = null;
    }

    @Override
    public void onRinging(Date date) {
        state = 1;
        lastCheckDate = date;
    }

    @Override
    public void onIncomingAnswered(Date date) {
        state = 2;
        lastCheckDate = date;
    }

    @Override
    public void onIncomingEnded(Date startDate, Date endDate) {
        state = 0;
        lastCheckDate = endDate;
    }

    @Override
    public void onOutgoingStarted(Date date) {
        state = 2;
        lastCheckDate = date;
    }

    @Override
    public void onOutgoingEnded(Date startDate, Date endDate) {
        state = 0;
        lastCheckDate = endDate;
    }

    @Override
    public void onMissedCall(Date date) {
        state = 0;
        lastCheckDate = date;
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            stopListening();
        } finally {
            super.finalize();
        }
    }
}
