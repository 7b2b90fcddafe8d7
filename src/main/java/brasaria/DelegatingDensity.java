/*
 * Answers density and font scale by asking whichever DensityProvider sits in provider at call
 * time, so replacing that field changes the next result. drawWith wraps a drawing function in a
 * new DrawBlock, keeps it in drawBlock and returns it.
 */
package brasaria;

import density.Density;

import drawscope.ContentDrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Плотность, берущаяся у заменяемого провайдера.
 */
public final class DelegatingDensity implements Density {

    /**
     * Starts as the shared default, so reads before any replacement see scale 1.
     */
    public DensityProvider provider = DefaultDensityProvider.INSTANCE;

    public DrawBlock drawBlock;

    public final long getSize() {
        long size = provider.getSize();
        return size;
    }

    public final DrawBlock drawWith(Function1<? super ContentDrawScope, Unit> function) {
        drawBlock = new DrawBlock(function);
        return drawBlock;
    }

    @Override
    public final float getDensity() {
        Density density = provider.getDensity();
        float density2 = density.getDensity();
        return density2;
    }

    @Override
    public final float getFontScale() {
        Density density = provider.getDensity();
        float fontScale = density.getFontScale();
        return fontScale;
    }
}
