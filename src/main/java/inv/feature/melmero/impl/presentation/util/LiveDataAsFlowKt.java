/*
 * Wraps a SingleLiveEvent in a callbackFlow built by the generated block, and uses flowOn so that
 * block runs on the immediate main dispatcher rather than the collector's context.
 */
package inv.feature.melmero.impl.presentation.util;

import inv.core.android.livedata.SingleLiveEvent;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class LiveDataAsFlowKt {

    public static final Flow asFlow(SingleLiveEvent event) {
        return FlowKt.flowOn(FlowKt.callbackFlow(new LiveDataAsFlowKt$asFlow$1(event, null)), Dispatchers.getMain().getImmediate());
    }

}
