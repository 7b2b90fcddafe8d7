/*
 * Turns a MutableStateFlow into a Flow with FlowKt.transformWhile, where the generated block
 * decides for each value what to emit and whether collection continues.
 */
package inv.feature.melmero.impl.presentation.util;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlowExtKt {

    public static final Flow takeAllNullsAndFirstNonNull(MutableStateFlow flow) {
        return FlowKt.transformWhile(flow, new FlowExtKt$takeAllNullsAndFirstNonNull$1(null));
    }

}
