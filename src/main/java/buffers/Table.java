package buffers;

import app.currency3.UiHelpers;

import java.nio.ByteBuffer;

/** Helper class to hold state common to reading Table-derived objects from a ByteBuffer. */
public class Table {
    public Table() {
        if (UiHelpers.defaultInstance == null) {
            UiHelpers.defaultInstance = new UiHelpers();
        }
    }
    public int pos;


    // Points this table at {@code pos} in {@code bb}, or clears it when {@code bb} is null.
    public final void init(int pos, ByteBuffer bb) {
        this.bb = bb;
        if (bb != null) {
            this.pos = pos;
            // The int at pos is an offset back to the vtable: pos 100 holding 12 gives vtable 88.
            vtable = this.pos - bb.getInt(this.pos);
            // The vtable's first short is its length in bytes.
            vtableLength = this.bb.getShort(vtable);
        } else {
            this.pos = 0;
            vtable = 0;
            vtableLength = 0;
        }
    }

    public int vtable;
    public int vtableLength;
    public ByteBuffer bb;

    // Look up a field in the vtable, return an offset int.
    public final int getOffset(int field) {
        // A field at or beyond the vtable length yields 0, meaning it is not stored.
        return field < vtableLength ? bb.getShort(vtable + field) : 0;
    }
}
