/*
 * Gathers what a row or column measurement needs: orientation, a placement function, size mode,
 * arrangement, the children as measurables, and their placeables. The constructor also builds
 * rowColumnData, with one entry per measurable holding its RowColumnParentData or null.
 */
package compose.layout;

import androidx.compose.foundation.layout.LayoutOrientation;
import androidx.compose.foundation.layout.SizeMode;
import androidx.compose.ui.unit.LayoutDirection;

import modifier.Measurable;
import modifier.ParentDataProvider;

import unit.Density;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class RowColumnMeasureInfo {

    public final LayoutOrientation orientation;
    public final Function5<Integer, int[], LayoutDirection, Density, int[], Unit> placementFunction;
    public final SizeMode sizeMode;
    public final Arrangement arrangement;
    public final List<Measurable> measurables;
    public final RowColumnParentData[] rowColumnData;

    public final androidx.compose.ui.layout.h_2[] placeables;

    public RowColumnMeasureInfo(
            LayoutOrientation orientation,
            Function5<Integer, int[], LayoutDirection, Density, int[], Unit> placementFunction,
            float arrangementSpacing,
            SizeMode sizeMode,
            Arrangement arrangement,
            List<Measurable> measurables,
            androidx.compose.ui.layout.h_2[] placeables
    ) {
        this.orientation = orientation;
        this.placementFunction = placementFunction;
        this.sizeMode = sizeMode;
        this.arrangement = arrangement;
        this.measurables = measurables;
        this.placeables = placeables;
        this.rowColumnData = new RowColumnParentData[measurables.size()];
        // The array has exactly measurables.size() slots, and index i matches measurables.get(i),
        // so an empty list gives an empty array. A child whose parent data is missing or of
        // another type gets null, for example [d0, null, d2] for three children.
        for (int i = 0; i < rowColumnData.length; i++) {
            // Every measurable must implement ParentDataProvider, or this cast throws
            // ClassCastException.
            Object parentData = ((ParentDataProvider) this.measurables.get(i)).parentData();
            rowColumnData[i] = parentData instanceof RowColumnParentData ? (RowColumnParentData) parentData : null;
        }
    }
}
