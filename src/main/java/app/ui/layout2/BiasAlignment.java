/*
 * Computes where content sits inside a larger space from a bias in [-1, 1] per axis, using offset
 * = (space - size) / 2 * (1 + bias), rounded to int. Horizontal and Vertical each handle one axis,
 * while BiasAlignment handles both and packs the result. The horizontal bias is negated for any
 * layout direction other than Ltr, so start and end swap in right-to-left layouts. Equality and
 * hashing use only the bias values.
 */
package app.ui.layout2;

import androidx.compose.ui.unit.LayoutDirection;

import format.AmountFormatter;

import geometry.OffsetPacking;

import kotlin.math.MathKt;

import unnamed.FunctionLibrary;

public final class BiasAlignment implements Alignment {
    public final float horizontalBias;
    public final float verticalBias;

    public static final class Horizontal implements Alignment.HorizontalAlignment {
        public final float bias;

        public Horizontal(float bias) {
            this.bias = bias;
        }

        @Override
        public int align(int size, int space, LayoutDirection layoutDirection) {
            float f = this.bias;
            // Mirror the bias for right-to-left layouts
            if (layoutDirection != LayoutDirection.Ltr) {
                f *= -1;
            }
            // Example: size 20, space 100 and bias 0 give 40 * 1 = 40, and bias 1 gives 80. Under
            // Rtl, bias 1 becomes -1 and gives 0. Content larger than the space yields a negative
            // offset.
            return MathKt.roundToInt(((space - size) / 2.0f) * (1 + f));
        }

        public boolean equals(Object obj) {
            return (obj instanceof Horizontal) && Float.compare(this.bias, ((Horizontal) obj).bias) == 0;
        }

        public int hashCode() {
            return Float.hashCode(this.bias);
        }

        public String toString() {
            return FunctionLibrary.appendFloatChar(new StringBuilder().append("Horizontal(bias="), this.bias, ')');
        }
    }

    public static final class Vertical implements Alignment.VerticalAlignment {
        public final float bias;

        public Vertical(float bias) {
            this.bias = bias;
        }

        @Override
        public int align(int size, int space) {
            // There is no direction parameter, so the vertical bias is never mirrored. With size
            // 21 and space 100, bias 0 gives 39.5, which rounds to 40.
            return MathKt.roundToInt(((space - size) / 2.0f) * (1 + this.bias));
        }

        public boolean equals(Object obj) {
            return (obj instanceof Vertical) && Float.compare(this.bias, ((Vertical) obj).bias) == 0;
        }

        public int hashCode() {
            return Float.hashCode(this.bias);
        }

        public String toString() {
            return FunctionLibrary.appendFloatChar(new StringBuilder().append("Vertical(bias="), this.bias, ')');
        }
    }

    public BiasAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    @Override
    public long alignOffset(long size, long space, LayoutDirection layoutDirection) {
        float halfHeight = (AmountFormatter.heightOf(space) - AmountFormatter.heightOf(size)) / 2.0f;
        // Width is read from the upper 32 bits of each packed long, and height through
        // AmountFormatter.heightOf.
        float halfWidth = (((int) (space >> 32)) - ((int) (size >> 32))) / 2.0f;
        float f = 1;
        float f2 = this.horizontalBias;
        // Mirror the horizontal bias for right-to-left layouts
        if (layoutDirection != LayoutDirection.Ltr) {
            f2 *= -1;
        }
        // f is the constant 1, so this applies the same (1 + bias) formula on each axis before
        // packing x and y.
        return OffsetPacking.getIntOffset(MathKt.roundToInt((f + f2) * halfWidth), MathKt.roundToInt((f + this.verticalBias) * halfHeight));
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiasAlignment)) {
            return false;
        }
        BiasAlignment biasAlignment = (BiasAlignment) obj;
        return Float.compare(this.horizontalBias, biasAlignment.horizontalBias) == 0 && Float.compare(this.verticalBias, biasAlignment.verticalBias) == 0;
    }

    public int hashCode() {
        return Float.hashCode(this.verticalBias) + (Float.hashCode(this.horizontalBias) * 31);
    }

    public String toString() {
        return FunctionLibrary.appendFloatChar(new StringBuilder().append("BiasAlignment(horizontalBias=").append(this.horizontalBias).append(", verticalBias="), this.verticalBias, ')');
    }
}
