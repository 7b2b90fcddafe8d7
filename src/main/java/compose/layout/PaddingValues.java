/*
 * Four padding amounts, where start and end are asked for with a layout direction and top and
 * bottom are not.
 */
package compose.layout;

import androidx.compose.ui.unit.LayoutDirection;

public interface PaddingValues {

    float calculateBottomPadding();

    float calculateEndPadding(LayoutDirection layoutDirection);

    float calculateStartPadding(LayoutDirection layoutDirection);

    float calculateTopPadding();
}
