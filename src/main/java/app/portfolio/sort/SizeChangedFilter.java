/*
 * Its condition holds when the list size differs from the snapshot size, e.g. three stored keys
 * and four assets, and it accepts any list.
 */
package app.portfolio.sort;

import app.agreement.CommonAsset;

import java.util.ArrayList;
import java.util.List;

public final class SizeChangedFilter extends SnapshotFilter.SnapshotFilterBase {
    public final List<String> snapshot2;

    public SizeChangedFilter(ArrayList<String> snapshot2) {
        super(snapshot2);
        this.snapshot2 = snapshot2;
    }

    @Override
    public boolean accepts(List<CommonAsset> list) {
        return true;
    }

    @Override
    public boolean hasChanged(List<CommonAsset> list) {
        // Replacing one asset with another keeps the size, so that case is left to the next
        // filter.
        return (this.snapshot2.size() != list.size());
    }


}
