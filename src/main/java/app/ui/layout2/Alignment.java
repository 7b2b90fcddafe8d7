/*
 * Describes how a child of a given size is placed inside a larger space, along one axis or both,
 * and offers preset BiasAlignment values in Alignments.
 */
package app.ui.layout2;

import androidx.compose.ui.unit.LayoutDirection;

public interface Alignment {

    public static final int DEFAULT_INDEX = begin$DEFAULT_INDEX();

    /**
     * Bias -1 places content at the start or top, 0 centres it, and 1 places it at the end or
     * bottom.
     */
    public static final class Alignments {
        public static final BiasAlignment TopStart = new BiasAlignment(-1.0f, -1.0f);
        public static final BiasAlignment TopCenter = new BiasAlignment(0.0f, -1.0f);
        public static final BiasAlignment Center = new BiasAlignment(0.0f, 0.0f);
        public static final BiasAlignment BottomCenter = new BiasAlignment(0.0f, 1.0f);
        public static final BiasAlignment.Vertical Top = new BiasAlignment.Vertical(-1.0f);
        public static final BiasAlignment.Vertical CenterVertically = new BiasAlignment.Vertical(0.0f);
        public static final BiasAlignment.Horizontal Start = new BiasAlignment.Horizontal(-1.0f);
        public static final BiasAlignment.Horizontal CenterHorizontally = new BiasAlignment.Horizontal(0.0f);
        public static final BiasAlignment.Horizontal End = new BiasAlignment.Horizontal(1.0f);
    }

    public interface HorizontalAlignment {
        int align(int size, int space, LayoutDirection layoutDirection);
    }

    public interface VerticalAlignment {
        int align(int size, int space);
    }

    static int begin$DEFAULT_INDEX() {
        return 0;
    }

    /**
     * size and space each pack width and height into one long; the returned long packs the x and y
     * offsets.
     */
    long alignOffset(long size, long space, LayoutDirection layoutDirection);
}
