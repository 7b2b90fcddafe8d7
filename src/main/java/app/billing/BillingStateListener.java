/*
 * Receives the billing client's connection state and keeps the work and callback executors that
 * BillingConnector hands over, in that order.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClientStateListener;

import java.util.HashSet;
import java.util.concurrent.Executor;

public final class BillingStateListener implements BillingClientStateListener {
    public final Executor workExecutor;

    public final Executor callbackExecutor;

    public BillingStateListener(Executor workExecutor, Executor callbackExecutor) {
        new Handler(Looper.getMainLooper());
        new HashSet<>();
        this.workExecutor = workExecutor;
        this.callbackExecutor = callbackExecutor;
    }
}
