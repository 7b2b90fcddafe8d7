/*
 * Supplies fixed default values for a density provider: an unspecified size, left-to-right layout,
 * and a density whose scale and font scale are both 1. Each getter returns a shared static
 * constant, so every instance answers identically.
 */
package brasaria;

import androidx.compose.ui.unit.LayoutDirection;

import density.Density;
import density.DensityImpl;

import geometry.Size;

/**
 * Единица
 */
public final class DefaultDensityProvider implements DensityProvider {

    public static final DefaultDensityProvider INSTANCE = new DefaultDensityProvider();
    public static final long SIZE = Size.UNSPECIFIED;
    public static final LayoutDirection LAYOUT_DIRECTION = LayoutDirection.Ltr;
    public static final DensityImpl DENSITY = new DensityImpl(1.0f, 1.0f);

    @Override
    public final long getSize() {
        return SIZE;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return LAYOUT_DIRECTION;
    }

    @Override
    public final Density getDensity() {
        return DENSITY;
    }
}
