package app.callback2;

import android.telephony.TelephonyCallback;

public abstract class ServiceStateCallback
        extends TelephonyCallback
        implements TelephonyCallback.ServiceStateListener {
}
