/*
 * Turns an item size and a layout direction into an int offset, with one subclass per rule.
 * Center, Start and End compute the offset themselves from the size and the direction.
 * SpacedHorizontal and SpacedVertical hand the size to a stored alignment, together with a first
 * argument of 0. Each fixed rule is a nested class whose static KIND is 0.
 */
package compose.layout;

import androidx.compose.ui.unit.LayoutDirection;

import app.ui.layout2.Alignment;
import app.ui.layout2.BiasAlignment;

public abstract class Arrangement {
    public static final int DEFAULT_KIND;

    static {
        DEFAULT_KIND = 0;
        // Forces initialization of the nested arrangements.
        int centerKind = Center.KIND;
        int endKind = End.KIND;
        int startKind = Start.KIND;
    }

    public abstract int arrangeOffset(int itemSize, LayoutDirection layoutDirection);

    public static final class Center extends Arrangement {

        public static final int KIND;

        static {
            KIND = 0;
            new Center();
        }

        @Override
        public final int arrangeOffset(int itemSize, LayoutDirection layoutDirection) {
            // Integer division rounds down for odd sizes, so 7 gives 3.
            return itemSize / 2;
        }
    }

    public static final class Start extends Arrangement {

        public static final int KIND;

        static {
            KIND = 0;
            new Start();
        }

        @Override
        public final int arrangeOffset(int itemSize, LayoutDirection layoutDirection) {
            // Only Ltr gives the full size: a size of 10 gives 10 in Ltr and 0 in any other
            // direction. End below returns the mirror image.
            if (layoutDirection == LayoutDirection.Ltr) {
                return itemSize;
            } else {
                return 0;
            }
        }
    }

    public static final class End extends Arrangement {

        public static final int KIND;

        static {
            KIND = 0;
            new End();
        }

        @Override
        public final int arrangeOffset(int itemSize, LayoutDirection layoutDirection) {
            if (layoutDirection == LayoutDirection.Ltr) {
                return 0;
            } else {
                return itemSize;
            }
        }
    }

    public static final class SpacedHorizontal extends Arrangement {

        public final Alignment.HorizontalAlignment spacing;

        public SpacedHorizontal(Alignment.HorizontalAlignment spacing) {
            this.spacing = spacing;
        }

        @Override
        public final int arrangeOffset(int itemSize, LayoutDirection layoutDirection) {
            // The result is the alignment's own answer for the arguments 0 and itemSize in this
            // direction; nothing is added here.
            return spacing.align(0, itemSize, layoutDirection);
        }
    }

    public static final class SpacedVertical extends Arrangement {
        // с явным целевым типом
        public final Alignment.VerticalAlignment spacing;

        /**
         * Only a BiasAlignment.Vertical can be passed in, though the field holds any
         * VerticalAlignment. arrangeOffset ignores the layout direction.
         */
        public SpacedVertical(BiasAlignment.Vertical spacing) {
            this.spacing = spacing;
        }

        @Override
        public final int arrangeOffset(int itemSize, LayoutDirection layoutDirection) {
            return spacing.align(0, itemSize);
        }
    }
}
