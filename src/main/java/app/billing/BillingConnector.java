/*
 * Connects to Google Play Billing on request. The no-argument a() posts a task to
 * callbackExecutor, and that task builds a BillingClient with pending purchases enabled, attaches
 * a PurchaseUpdateListener and starts the connection with a BillingStateListener that receives
 * both executors. The listener passed to a(q_2) is only a gate here: it has to be set before a()
 * is called, or that call does nothing.
 */
package app.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.yandex.metrica.impl.ob.a0_2;
import com.yandex.metrica.impl.ob.o_2;
import com.yandex.metrica.impl.ob.q_2;
import com.yandex.metrica.impl.ob.s_2;
import com.yandex.metrica.impl.ob.v_2;
import com.yandex.metrica.impl.ob.y_2;

import java.util.concurrent.Executor;

public final class BillingConnector implements s_2 {
    public final Context context;

    public final v_2 dataProvider;

    public final a0_2 dataStore;

    public final Executor callbackExecutor;

    public q_2 listener;

    public final y_2 reader;

    public final Executor workExecutor;

    public BillingConnector(Context context, Executor workExecutor, Executor callbackExecutor, v_2 dataProvider, a0_2 dataStore, y_2 reader) {
        this.context = context;
        this.workExecutor = workExecutor;
        this.callbackExecutor = callbackExecutor;
        this.dataProvider = dataProvider;
        this.dataStore = dataStore;
        this.reader = reader;
    }

    @Override
    public final synchronized void a(q_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void a() throws Throwable {
        // The field is read once into a local, and only that snapshot is tested.
        q_2 currentListener = this.listener;
        // The billing client is only connected once a listener has been set
        if (currentListener != null) {
            this.callbackExecutor.execute(new o_2() {
                @Override
                public final void a() {
                    // Each call that passes the check builds and connects a new client, so
                    // repeated calls give repeated clients.
                    BillingClient.newBuilder(BillingConnector.this.context).setListener(new PurchaseUpdateListener()).enablePendingPurchases().build()
                            .startConnection(new BillingStateListener(BillingConnector.this.workExecutor, BillingConnector.this.callbackExecutor));
                }
            });
        }
    }
}
