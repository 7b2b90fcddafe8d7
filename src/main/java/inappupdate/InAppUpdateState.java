package inappupdate;

import java.util.List;

import app.store.StorePackageInfo;
import inv.feature.inappupdate.api.domain.model.InAppUpdate;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface InAppUpdateState {

    boolean isReady();

    List<StorePackageInfo> getFlexibleItems();

    InAppUpdate getUpdateInfo();

    InAppUpdate.Result getUpdateResult();

    InAppUpdate.Result getFlexibleResult();

    /**
     * Suspending call: it returns Unit when done, or the coroutine-suspended marker while waiting
     * on the continuation.
     */
    Object awaitInstall(Continuation<? super Unit> continuation);

    Object getSnapshot();
}
