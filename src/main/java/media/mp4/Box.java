/*
 * Models a parsed MP4 box tree in memory. Every box carries its four-character type packed into an
 * int, ContainerBox keeps child containers and leaf boxes in separate lists, and RawBox holds a
 * leaf's payload bytes.
 */
package media.mp4;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.android.exoplayer2.util.ParsableByteArray;

public abstract class Box {
    public final int type;

    public static final class ContainerBox extends Box {
        public final ArrayList leaves;
        public final long size;
        public final ArrayList containers;

        public ContainerBox(int i, long j3) {
            super(i);
            this.size = j3;
            this.leaves = new ArrayList();
            this.containers = new ArrayList();
        }

        /**
         * Linear scan that returns the first child container with the given type, or null when
         * none matches; later duplicates are never returned.
         */
        public final ContainerBox findContainer(int type) {
            ArrayList containers = this.containers;
            int count = containers.size();
            for (int index = 0; index < count; index++) {
                ContainerBox containerBox = (ContainerBox) containers.get(index);
                if (containerBox.type == type) {
                    return containerBox;
                }
            }
            return null;
        }

        /**
         * Same first-match rule as findContainer, applied to the leaf list.
         */
        public final RawBox findLeaf(int type) {
            ArrayList leaves = this.leaves;
            int count = leaves.size();
            for (int index = 0; index < count; index++) {
                RawBox rawBox = (RawBox) leaves.get(index);
                if (rawBox.type == type) {
                    return rawBox;
                }
            }
            return null;
        }

        /**
         * Prints the type followed by both child lists, recursing into each child's own toString.
         */
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(Box.fourCcToString(this.type));
            sb.append(" leaves: ");
            sb.append(Arrays.toString(this.leaves.toArray()));
            sb.append(" containers: ");
            sb.append(Arrays.toString(this.containers.toArray()));
            return sb.toString();
        }
    }

    public static final class RawBox extends Box {
        public final ParsableByteArray payload;

        public RawBox(int i, ParsableByteArray buffer) {
            super(i);
            this.payload = buffer;
        }
    }

    public Box(int i) {
        this.type = i;
    }

    /**
     * Unpacks the type from the most to the least significant byte, one char per byte; for
     * example, bytes 0x66 0x74 0x79 0x70 give "ftyp".
     */
    public static String fourCcToString(int i) {
        return "" + (char) ((i >> 24) & 255) + (char) ((i >> 16) & 255) + (char) ((i >> 8) & 255) + (char) (i & 255);
    }

    public String toString() {
        return fourCcToString(this.type);
    }
}
