/*
 * Extends the f_2 scope with a way to measure a single item by its index.
 */
package lazylayout;

import androidx.compose.ui.layout.f_2;
import androidx.compose.ui.layout.h_2;

import java.util.List;

public interface LazyLayoutMeasureScope extends f_2 {
    List<h_2> measureItem(int index, long constraints);
}
