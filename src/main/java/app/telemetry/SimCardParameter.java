package app.telemetry;

import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import app.callback2.BaseParameter;
import app.callback2.ValueParameter;
import app.style.BondInfo;

public final class SimCardParameter extends BaseParameter implements ValueParameter<String> {

    public static final long SIM_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);

    public final BondInfo source;

    public final android.telephony.TelephonyManager telephonyManager;

    public SimCardParameter(final BondInfo source, final android.telephony.TelephonyManager telephonyManager) {

        super(zone.bi.mobile.fingerprint.api.ParameterType.SimCard);

        this.source = source;

        this.telephonyManager = telephonyManager;
    }

    @Override
    public final BondInfo getSource() {

        return this.source;
    }

    @Override
    public final Serializable collect() throws ViewFinder {

        if (telephonyManager == null) throw new ParameterUnavailableException("Telephony not supported by the hardware.");

        String simCount = (String) readCache(SIM_TIMEOUT_MILLIS);

        if (simCount == null) {

            final int numberOfPhones = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? telephonyManager.getSupportedModemCount()
                    : telephonyManager.getPhoneCount();

            int sims = 0;

            int numberOfPhonesCount = 0;

            while (numberOfPhonesCount < numberOfPhones) {

                final int simCardState = telephonyManager.getSimState(numberOfPhonesCount);

                // A card is counted when it is inserted, whether locked or ready
                final boolean simCardIsPresent = simCardState == TelephonyManager.SIM_STATE_PIN_REQUIRED
                        || simCardState == TelephonyManager.SIM_STATE_PUK_REQUIRED
                        || simCardState == TelephonyManager.SIM_STATE_NETWORK_LOCKED
                        || simCardState == TelephonyManager.SIM_STATE_READY;

                if (simCardIsPresent) sims++;

                numberOfPhonesCount++;
            }

            simCount = java.lang.String.valueOf(sims);

            writeCache(simCount);
        }

        return simCount;
    }
}
