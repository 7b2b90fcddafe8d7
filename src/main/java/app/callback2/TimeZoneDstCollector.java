package app.callback2;

import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.telemetry.SignalException;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class TimeZoneDstCollector extends BaseCollector {
    public TimeZoneDstCollector() {
        super(ParameterType.TimeZoneDSTOffset);
    }

    @Override
    public final Serializable collect() throws SignalException {
        TimeZone tz = TimeZone.getDefault();
        boolean isDST = tz.inDaylightTime(new Date());

        return String.valueOf(isDST ? TimeUnit.MILLISECONDS.toMinutes(tz.getDSTSavings()) : 0);
    }
}
