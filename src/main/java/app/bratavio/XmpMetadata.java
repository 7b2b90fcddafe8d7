/*
 * Holds the parsed XMP result: a presentationOffset and the container items in stream order. The
 * extractor walks these items from last to first.
 */
package app.bratavio;

import java.util.List;

public final class XmpMetadata {
    public final List<ContainerItem> items;
    public final long presentationOffset;

    public static final class ContainerItem {
        public final long length;
        public final String mimeType;
        public final long padding;

        /**
         * The arguments come in the order padding, mimeType, length, which differs from the field
         * declarations, so check the order at each call.
         */
        public ContainerItem(long padding, String mimeType, long length) {
            this.mimeType = mimeType;
            this.padding = padding;
            this.length = length;
        }
    }

    public XmpMetadata(long presentationOffset, List<ContainerItem> items) {
        this.presentationOffset = presentationOffset;
        this.items = items;
    }
}
