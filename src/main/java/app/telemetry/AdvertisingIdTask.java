package app.telemetry;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdvertisingIdTask extends BackgroundSignal.Task {

    public final AdvertiserIdSignal signal;

    public AdvertisingIdTask(AdvertiserIdSignal signal) {
        this.signal = signal;
    }

    @Override
    public void run() {
        if (signal.getCachedValue() != null) {
            return;
        }
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(signal.context);
            if (advertisingIdInfo != null) {
                signal.cacheValue(advertisingIdInfo.getId());
            }
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException ignored) {
        }
    }
}
