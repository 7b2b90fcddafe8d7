/*
 * Adapts FilterChipRenderer to history filters: both overrides cast their untyped argument to
 * HistoryFilteringType and delegate to HistoryFilterLabels, so any other type fails with
 * ClassCastException. The constructor passes resources and ranges to the superclass unchanged.
 */
package app.history.filter2;

import app.history.labels.HistoryFilterLabels;

import inv.feature.history.api.domain.filter.HistoryFilteringType;

public final class HistoryFilterLabelAdapter extends app.filter.chips.FilterChipRenderer {
    public HistoryFilterLabelAdapter(android.content.res.Resources resources, kotlin.jvm.functions.Function1 ranges) {
        super(resources, ranges);
    }

    @java.lang.Override()
    public final int labelResId(java.lang.Object $this$filterIndex) {
        return HistoryFilterLabels.getLabelResId((HistoryFilteringType) $this$filterIndex);
    }

    @java.lang.Override()
    public final java.lang.String buildLabel(java.lang.Object value, java.lang.Object index, android.content.res.Resources resources) {
        return HistoryFilterLabels.getLabel((HistoryFilteringType) value, index, resources);
    }
}
