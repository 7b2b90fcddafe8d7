/*
 * Writes and reads versioned-parcel fields on an Android Parcel. Each field is framed by two ints,
 * its total byte size and its id, followed by its data. On write, setOutputField closes the
 * previous field by back-filling its size and then writes a zero placeholder and the id. On read,
 * readField jumps from header to header until it reaches the wanted id, which leaves the parcel
 * just after that header so the plain read methods pick up the field's data. Sub-parcels share the
 * same Parcel and the same method and class caches.
 */
package parcel.versioned;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.activity.f_2;

import java.lang.reflect.Method;

import collection.ItemsHolder;

public final class ParcelVersionedParcel extends VersionedParcelBase {
    public final int endPosition;
    public final Parcel parcel;
    public int position;
    public final String prefix;
    public final int startPosition;
    /**
     * Maps each field id to the parcel offset of its size placeholder, so writeDataSize can go
     * back and fill it in.
     */
    public final SparseIntArray sizePositions;
    /**
     * Id of the field being written. It stays -1 until the first setOutputField, and while it is
     * -1 writeDataSize does nothing.
     */
    public int markIndex;
    /**
     * Id from the most recently read header, or -1 if no header has been read yet.
     */
    public int nextKey;

    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ItemsHolder<String, Method>(), new ItemsHolder<String, Method>(), new ItemsHolder<String, Class>());
    }

    public ParcelVersionedParcel(Parcel parcel, int startPosition, int endPosition, String prefix, ItemsHolder<String, Method> writeMethods, ItemsHolder<String, Method> readMethods, ItemsHolder<String, Class> classes) {
        super(writeMethods, readMethods, classes);
        this.sizePositions = new SparseIntArray();
        this.markIndex = -1;
        this.nextKey = -1;
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.prefix = prefix;
    }

    @Override
    public final ParcelVersionedParcel createSubParcel() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int position = this.position;
        // The sub-parcel starts at the current data position. It ends at position, which is the
        // start of the header after the field just found, or at this parcel's end if no field has
        // been read yet.
        return new ParcelVersionedParcel(parcel, dataPosition, position == this.startPosition ? this.endPosition : position, f_2.g(new StringBuilder(), this.prefix, "  "), this.writeMethods, this.readMethods, this.classes);
    }

    @Override
    public final boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public final byte[] readByteArray() {
        Parcel parcel = this.parcel;
        int length = parcel.readInt();
        // A negative length is the marker writeByteArray writes for null, so it reads back as
        // null.
        if (length < 0) {
            return null;
        } else {
            byte[] bytes = new byte[length];
            parcel.readByteArray(bytes);
            return bytes;
        }
    }

    @Override
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    // Skips forward over field headers (size, id) until the requested field id is reached.
    @Override
    public final boolean readField(int fieldId) {
        while(true) {
            int position = this.position;
            int end = this.endPosition;
            boolean found = true;
            // Once position reaches endPosition, the result depends only on whether the last
            // header read carried fieldId.
            if (position < end) {
                int key = this.nextKey;
                if (key == fieldId) {
                    break;
                }

                if (String.valueOf(key).compareTo(String.valueOf(fieldId)) > 0) {
                    return false;
                }

                Parcel parcel = this.parcel;
                // Reads the header at position and then advances by its size. The size includes
                // the header itself, so a field at offset 100 with one int of data has size 12 and
                // the next header is at 112. The parcel is left just after this header's id.
                parcel.setDataPosition(this.position);
                int size = parcel.readInt();
                this.nextKey = parcel.readInt();
                this.position += size;
            } else {
                if (this.nextKey != fieldId) {
                    found = false;
                }

                return found;
            }
        }

        return true;
    }

    @Override
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public final String readString() {
        return this.parcel.readString();
    }

    @Override
    public final void setOutputField(int fieldId) {
        // Closes the previous field before starting this one. The zero written next is the size
        // placeholder that writeDataSize will later overwrite.
        this.writeDataSize();
        this.markIndex = fieldId;
        this.sizePositions.put(fieldId, this.parcel.dataPosition());
        this.writeInt(0);
        this.writeInt(fieldId);
    }

    @Override
    public final void writeBoolean(boolean val) {
        this.parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public final void writeByteArray(byte[] val) {
        Parcel parcel = this.parcel;
        if (val != null) {
            parcel.writeInt(val.length);
            parcel.writeByteArray(val);
        } else {
            parcel.writeInt(-1);
        }

    }

    @Override
    public final void writeCharSequence(CharSequence val) {
        TextUtils.writeToParcel(val, this.parcel, 0);
    }

    @Override
    public final void writeInt(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public final void writeParcelable(Parcelable val) {
        this.parcel.writeParcelable(val, 0);
    }

    @Override
    public final void writeString(String val) {
        this.parcel.writeString(val);
    }

    // Back-fills the size placeholder of the field currently being written.
    public final void writeDataSize() {
        int fieldId = this.markIndex;
        // The last field's size stays zero unless writeDataSize is called once more after that
        // field's data has been written.
        if (fieldId >= 0) {
            int sizePosition = this.sizePositions.get(fieldId);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(sizePosition);
            this.parcel.writeInt(dataPosition - sizePosition);
            this.parcel.setDataPosition(dataPosition);
        }

    }
}
