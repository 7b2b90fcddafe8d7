/*
 * Orders view-state items by where each item's code sits in the given testing type's list, so a
 * sort follows that list's order.
 */
package app.welsaria.viewstate;

import inv.feature.unqualtesting.impl.enums.TestingType;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TestingTypeComparator<T> implements Comparator {
    public final TestingType testingType;

    public TestingTypeComparator(TestingType type){
        testingType = type;
    }

    // Items whose code is not listed in the testing type sort last.
    @Override
    public final int compare(Object obj, Object obj2) {
        // The cast is unchecked, so a sorted element that is not a WelsaRiaViewStateItem throws
        // ClassCastException.
        WelsaRiaViewStateItem item = (WelsaRiaViewStateItem) obj;
        TestingType type = this.testingType;
        int indexOf = type.list.indexOf(item.code);
        Integer num = null;
        // Example: with list [A, B], code B gives 1 and code Z gives -1, which becomes MAX_VALUE,
        // so B comes first and two unlisted items compare equal.
        if (indexOf < 0) {
            indexOf = Integer.MAX_VALUE;
        }
        Integer valueOf = Integer.valueOf(indexOf);
        WelsaRiaViewStateItem item2 = (WelsaRiaViewStateItem) obj2;
        int indexOf2 = type.list.indexOf(item2.code);
        if (indexOf2 >= 0) {
            num = Integer.valueOf(indexOf2);
        }
        return ComparisonsKt.compareValues(valueOf, num != null ? num.intValue() : Integer.MAX_VALUE);
    }
}
