package app.callback2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.delegate2.DeferredTask;
import app.telemetry.PermissionName;
import app.util.ListenerDispatcher;

public final class ServiceStateProbe {
    public static final HashSet requiredPermissions = DateChangeUtils.toHashSet(new PermissionName[]{PermissionName.READ_PHONE_STATE, PermissionName.ACCESS_COARSE_LOCATION});
    public final Context context;
    public ServiceStateListener phoneStateListener;
    public ServiceState lastServiceState;
    public long lastUpdateTime;
    public CountDownLatch latch;
    public HandlerThread listenerThread;
    public boolean listening;
    public Handler listenerHandler;
    public final TelephonyManager telephonyManager;
    public TelephonyCallbackAdapter telephonyCallback;

    public ServiceStateProbe(Context context, TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    public final synchronized void stopListening() {
        if (this.listening) {
            this.listening = false;
            if (Build.VERSION.SDK_INT >= 31) {
                TelephonyManager telephonyManager = this.telephonyManager;
                TelephonyCallbackAdapter telephonyCallback = this.telephonyCallback;
                if (telephonyCallback != null) {
                    telephonyManager.unregisterTelephonyCallback(telephonyCallback);
                }

                this.telephonyCallback = null;
            } else {
                this.listenerHandler.post(new androidx.activity.i_2(this, 5));
            }
        }

    }

    public final ServiceState fetchServiceState() {
        ServiceState serviceState = null;
        if (this.lastServiceState != null && this.lastUpdateTime + 1000L < System.currentTimeMillis()) {
            serviceState = this.lastServiceState;
        }

        if (serviceState == null) {
            // SIM_STATE_ABSENT
            if (this.telephonyManager.getSimState() == 1) {
                return null;
            }

            this.latch = new CountDownLatch(1);
            synchronized (this) {
                this.listening = true;
                this.listenerThread = new HandlerThread("PhoneStateListener");
                this.listenerThread.start();
                Handler handler = new Handler(this.listenerThread.getLooper());
                this.listenerHandler = handler;
                if (Build.VERSION.SDK_INT >= 31) {
                    MainThreadExecutor executor = new MainThreadExecutor(handler);
                    ListenerDispatcher dispatcher = new ListenerDispatcher(this, 1);
                    TelephonyCallbackAdapter callback = new TelephonyCallbackAdapter(dispatcher);
                    this.telephonyManager.registerTelephonyCallback(executor, callback);
                    this.telephonyCallback = callback;
                } else {
                    handler.post(new DeferredTask(this, 7));
                }
            }

            try {
                this.latch.await(1000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
            }

            this.stopListening();
            serviceState = this.lastServiceState;
        }

        return serviceState;
    }
}
