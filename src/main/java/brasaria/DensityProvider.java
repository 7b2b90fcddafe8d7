/*
 * Contract for a source of density, layout direction and a size held as a long.
 */
package brasaria;

import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.ui.unit.Density;

public interface DensityProvider {
    Density getDensity();

    LayoutDirection getLayoutDirection();

    long getSize();
}
