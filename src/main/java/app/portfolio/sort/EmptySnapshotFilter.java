/*
 * Its condition holds while the shared snapshot is empty, and it accepts any list, so in a chain
 * the first list seen is recorded and accepted.
 */
package app.portfolio.sort;

import app.agreement.CommonAsset;

import java.util.ArrayList;
import java.util.List;

public final class EmptySnapshotFilter extends SnapshotFilter.SnapshotFilterBase {

    public final List<String> snapshot3;

    public EmptySnapshotFilter(ArrayList<String> snapshot3) {
        super(snapshot3);
        // This is the same list the base class fills, so after recording, hasChanged turns false.
        this.snapshot3 = snapshot3;
    }

    @Override
    public  boolean accepts(List<CommonAsset> list) {
        return true;
    }

    @Override
    public boolean hasChanged(List<CommonAsset> list) {
        return this.snapshot3.isEmpty();
    }


}
