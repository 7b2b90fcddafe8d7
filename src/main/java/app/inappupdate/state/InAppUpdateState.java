package app.inappupdate.state;

import app.store.StorePackageInfo;

import inv.feature.inappupdate.api.domain.model.InAppUpdate;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * awaitInstall is a suspend function seen from Java; the other members are plain calls.
 */
public interface InAppUpdateState {
    Object awaitInstall(Continuation<? super Unit> continuation);

    void completeUpdate();

    List<StorePackageInfo> getEvents();

    long getTimestamp();

    String getToken();

    InAppUpdate getUpdate();

    void setToken(String token);

    void startUpdate();
}
