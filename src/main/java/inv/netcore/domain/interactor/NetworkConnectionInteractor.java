/*
 * Tracks whether the device has internet access and offers it both as an on-demand check and as a
 * MutableStateFlow. The constructor reads the active network's status once, logs it, seeds the
 * flow with it, then registers a default-network callback that is given this instance. getStatus
 * queries the system again on every call, logs whether the flow agreed, and writes the fresh value
 * into the flow, so flow readers also see the latest result.
 */
package inv.netcore.domain.interactor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The calls below that read the active network and register the callback need the network-state
 * permission; this annotation silences the lint check for it.
 */
@SuppressLint({"MissingPermission"})
public final class NetworkConnectionInteractor implements ConnectionInteractor {
    public final ConnectivityManager connectivityManager;
    public final MutableStateFlow<ConnectionInteractor.InternetStatus> statusFlow;

    public NetworkConnectionInteractor(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        this.connectivityManager = connectivityManager;
        ConnectionInteractor.InternetStatus internetStatus = ConnectionUtils.getInternetStatus(connectivityManager, connectivityManager.getActiveNetwork());
        ConnectionUtils.logEvent("CON INIT", MapsKt.mapOf(TuplesKt.to("status", internetStatus.name())));
        // The flow is created before registration, so it already exists when the callback receives
        // this instance.
        this.statusFlow = StateFlowKt.MutableStateFlow(internetStatus);
        connectivityManager.registerDefaultNetworkCallback(new ConnectivityCallback(this));
    }

    @Override
    public final ConnectionInteractor.InternetStatus getStatus() {
        ConnectivityManager connectivityManager = this.connectivityManager;
        ConnectionInteractor.InternetStatus internetStatus = ConnectionUtils.getInternetStatus(connectivityManager, connectivityManager.getActiveNetwork());
        MutableStateFlow<ConnectionInteractor.InternetStatus> mutableStateFlow = this.statusFlow;
        ConnectionInteractor.InternetStatus value = mutableStateFlow.getValue();
        // CON GET when the flow already held the fresh status, CON ERR when it differed; e.g. flow
        // AVAILABLE and status UNAVAILABLE logs CON ERR with compare false.
        ConnectionUtils.logEvent(value == internetStatus ? "CON GET" : "CON ERR", MapsKt.mapOf(TuplesKt.to("flow", value.name()), TuplesKt.to("status", internetStatus.name()), TuplesKt.to("compare", String.valueOf(internetStatus == value))));
        // Written after logging so the log shows the old flow value; an equal value causes no new
        // emission, since StateFlow ignores values equal to the current one.
        mutableStateFlow.setValue(internetStatus);
        return internetStatus;
    }

    @Override
    public final MutableStateFlow<ConnectionInteractor.InternetStatus> getStatusFlow() {
        return this.statusFlow;
    }
}
