package ui.text;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import ru.pellalor.nova.components.view.OrderedEllipsizedTextView;

public final class ByPositionComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((OrderedEllipsizedTextView.StringSegment) t).priority, ((OrderedEllipsizedTextView.StringSegment) t2).priority);
    }
}
