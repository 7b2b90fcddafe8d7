/*
 * Measures lazy-list items by index and caches the result, while passing every other scope call
 * unchanged to the wrapped MeasureScope. measureItem gets the item's key from the item provider,
 * subcomposes that key's content through the measure scope, measures each resulting Measurable
 * with the given constraints and stores the list under the index.
 */
package lazylayout;

import androidx.compose.foundation.lazy.layout.c_2;
import androidx.compose.ui.layout.f_2;
import androidx.compose.ui.layout.h_2;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import compose.modifier.AlignmentLine;
import compose.modifier.Measurable;
import compose.modifier.MeasureResult;
import compose.modifier.MeasureScope;

public final class LazyLayoutMeasureScopeImpl implements LazyLayoutMeasureScope, f_2 {
    public final c_2 itemProvider;
    public final MeasureScope measureScope;
    /**
     * Cache keyed only by index and never cleared here, so a second call for the same index
     * returns the first list even if the constraints differ.
     */
    public final HashMap<Integer, List<h_2>> pageCache;

    public LazyLayoutMeasureScopeImpl(c_2 itemProvider,
                                      MeasureScope measureScope) {
        this.itemProvider = itemProvider;
        this.measureScope = measureScope;
        this.pageCache = new HashMap<>();
    }

    @Override
    public final List<h_2> measureItem(final int index, final long constraints) {
        HashMap<Integer, List<h_2>> hashMap = this.pageCache;
        List<h_2> list = hashMap.get(index);
        if (list != null) {
            return list;
        }
        c_2 provider = this.itemProvider;
        // The key comes from the result of the provider's b function at this index, and the same
        // key is passed to both provider.a and subcompose.
        Object key = provider.b.invoke().f(index);
        List<Measurable> measurables = this.measureScope.subcompose(key, provider.a(index, key));
        // One item can subcompose into several Measurables, so each one is measured and the result
        // is a list sized to match.
        int size = measurables.size();
        ArrayList<h_2> arrayList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            arrayList.add(measurables.get(i).measure(constraints));
        }
        hashMap.put(index, arrayList);
        return arrayList;
    }

    /**
     * This method and all the ones below only forward to measureScope, so density, font scale and
     * layout direction always match the outer scope.
     */
    @Override
    public final float U(final long value) {
        return this.measureScope.U(value);
    }

    @Override
    public final int O(final float value) {
        return this.measureScope.O(value);
    }

    @Override
    public final MeasureResult Z(final int width, final int height, final Map<AlignmentLine, Integer> alignmentLines, final Function1<? super h_2.a_2, Unit> placement) {
        return this.measureScope.Z(width, height, alignmentLines, placement);
    }

    @Override
    public final float getDensity() {
        return this.measureScope.getDensity();
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return measureScope.getLayoutDirection();
    }

    @Override
    public final float h0(final int fontScale) {
        return this.measureScope.h0(fontScale);
    }

    @Override
    public final float l0() {
        return this.measureScope.l0();
    }

    @Override
    public final float o0(final float fontScale) {
        return this.measureScope.o0(fontScale);
    }

    @Override
    public final long t0(final long nanos) {
        return measureScope.t0(nanos);
    }
}
