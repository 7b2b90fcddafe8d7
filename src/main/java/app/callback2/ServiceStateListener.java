package app.callback2;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

import java.util.concurrent.CountDownLatch;

public final class ServiceStateListener extends PhoneStateListener {
    public final ServiceStateProbe owner;

    public ServiceStateListener(ServiceStateProbe phoneStateCollector) {
        this.owner = phoneStateCollector;
    }

    @Override
    public final void onServiceStateChanged(ServiceState serviceState) {
        ServiceStateProbe collector = this.owner;
        collector.lastServiceState = serviceState;
        collector.lastUpdateTime = System.currentTimeMillis();
        this.owner.stopListening();
        CountDownLatch latch = this.owner.latch;
        if (latch != null) {
            latch.countDown();
        }
    }
}
