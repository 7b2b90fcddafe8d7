/*
 * Growable big-endian byte writer in which each write checks capacity, grows the array through
 * ensureCapacity when needed, then stores bytes at position and advances it. writeUtf8 encodes a
 * string in Java's modified UTF-8 form and back-patches its byte count into the two bytes just
 * before position. The pool form supports only writeObject, while every byte method casts buffer
 * to byte[].
 */
package serialization;

import com.google.common.collect.ImmutableList;

import java.io.Serializable;
import java.util.List;

/* Depending on the constructor, buffer holds a byte array, an object pool, a list or a StringBuilder. */
public final class ByteWriter {
    /**
     * Next write index in the byte form, and the count of filled slots in the Object[] pool form.
     */
    public int position;
    public Serializable buffer;

    /**
     * position is taken as given and buffer holds the result of ImmutableList.copyOf(list).
     */
    public ByteWriter(int i, List list) {
        position = i;
        buffer = ImmutableList.copyOf(list);
    }

    /**
     * Encodes str from index i onward, after first counting the bytes into i3 starting from i. For
     * example, with i = 0 and position 10, "aé" counts 1 + 2 = 3, so 3 goes into bytes 8 and 9 and
     * the encoded bytes fill 10 through 12.
     */
    public final void writeUtf8(int i, int i2, String str) {
        int length = str.length();
        int i3 = i;
        for (int i4 = i; i4 < length; i4++) {
            char cCharAt = str.charAt(i4);
            // Char 0 falls into the two-byte branch and encodes as C0 80, so the output never
            // contains a zero byte.
            if (cCharAt < 1 || cCharAt > '\u007f') {
                i3 += cCharAt > 2047 ? 3 : 2;
            } else {
                i3++;
            }
        }
        // The length check comes before any byte is touched, so a rejected string leaves buffer
        // and position unchanged.
        if (i3 > i2) {
            throw new IllegalArgumentException("UTF8 string too large");
        }
        int i5 = this.position;
        int i6 = ((i5 - i) - 2) + 0;
        // The count is written only when position is at least i + 2; otherwise no prefix is
        // stored.
        if (i6 >= 0) {
            byte[] bArr = (byte[]) this.buffer;
            bArr[i6] = (byte) (i3 >>> 8);
            bArr[i6 + 1] = (byte) i3;
        }
        // Reserves room for the encoded bytes before the second pass, because that pass writes
        // without any bounds checks.
        if ((i3 + i5) - i > ((byte[]) this.buffer).length) {
            ensureCapacity(i3 - i);
        }
        for (int i7 = i; i7 < length; i7++) {
            char cCharAt2 = str.charAt(i7);
            if (cCharAt2 < 1 || cCharAt2 > '\u007f') {
                // Three-byte form 1110xxxx 10xxxxxx 10xxxxxx; for example, '€' (0x20AC) becomes E2
                // 82 AC, and each surrogate half is encoded on its own.
                if (cCharAt2 > 2047) {
                    byte[] bArr2 = (byte[]) this.buffer;
                    int i8 = this.position;
                    this.position = i8 + 1;
                    bArr2[i8] = (byte) ((((cCharAt2 >> '\f') & 15) | 224) + 0);
                    byte[] bArr3 = (byte[]) this.buffer;
                    int i9 = this.position;
                    this.position = i9 + 1;
                    bArr3[i9] = (byte) ((((cCharAt2 >> 6) & 63) | 128) + 0);
                    byte[] bArr4 = (byte[]) this.buffer;
                    int i10 = this.position;
                    this.position = i10 + 1;
                    bArr4[i10] = (byte) (((cCharAt2 & '?') | 128) + 0);
                } else {
                    // Two-byte form 110xxxxx 10xxxxxx; for example, 'é' (0xE9) becomes C3 A9.
                    byte[] bArr5 = (byte[]) this.buffer;
                    int i11 = this.position;
                    this.position = i11 + 1;
                    bArr5[i11] = (byte) (((cCharAt2 >> 6) & 31) | 192);
                    byte[] bArr6 = (byte[]) this.buffer;
                    int i12 = this.position;
                    this.position = i12 + 1;
                    bArr6[i12] = (byte) ((cCharAt2 & '?') | 128);
                }
            } else {
                byte[] bArr7 = (byte[]) this.buffer;
                int i13 = this.position;
                this.position = i13 + 1;
                bArr7[i13] = (byte) cCharAt2;
            }
        }
    }

    /**
     * Grows to the larger of twice the current length and position + i, copying only the first
     * position bytes. For example, a 64-byte array at position 60 asked for 10 more grows to 128.
     */
    public final void ensureCapacity(int i) {
        Object buffer1 = buffer;
        byte[] bArr = new byte[Math.max(((byte[]) buffer).length * 2, position + i)];
        System.arraycopy(buffer1, 0, bArr, 0, position);
        buffer = bArr;
    }

    /**
     * Keeps only the low 8 bits of i.
     */
    public final void write(int i) {
        if (position + 1 > ((byte[]) buffer).length) {
            ensureCapacity(1);
        }
        byte[] bArr = (byte[]) buffer;
        int i2 = position;
        position = i2 + 1;
        bArr[i2] = (byte) i;
    }

    /**
     * Copies i2 bytes of bArr starting at offset i. A null bArr still advances position by i2,
     * leaving those bytes as they already were.
     */
    public final void write(int i, byte[] bArr, int i2) {
        if (position + i2 > ((byte[]) buffer).length) {
            ensureCapacity(i2);
        }
        if (bArr != null) {
            System.arraycopy(bArr, i, (byte[]) buffer, position, i2);
        }
        position += i2;
    }

    /**
     * Writes four bytes, high byte first; for example, 0x01020304 becomes 01 02 03 04.
     */
    public final void writeInteger(int i) {
        if (position + 4 > ((byte[]) buffer).length) {
            ensureCapacity(4);
        }
        byte[] bArr = (byte[]) buffer;
        int i2 = position;
        position = i2 + 1;
        bArr[i2] = (byte) (i >>> 24);
        byte[] bArr2 = (byte[]) buffer;
        int i3 = position;
        position = i3 + 1;
        bArr2[i3] = (byte) (i >>> 16);
        byte[] bArr3 = (byte[]) buffer;
        int i4 = position;
        position = i4 + 1;
        bArr3[i4] = (byte) (i >>> 8);
        byte[] bArr4 = (byte[]) buffer;
        int i5 = position;
        position = i5 + 1;
        bArr4[i5] = (byte) i;
    }

    /**
     * Writes one byte taken from i, then i2 as a big-endian 16-bit value, for 3 bytes in total.
     */
    public final void writeMedium(int i, int i2) {
        if (position + 3 > ((byte[]) buffer).length) {
            ensureCapacity(3);
        }
        byte[] bArr = (byte[]) buffer;
        int i3 = position;
        position = i3 + 1;
        bArr[i3] = (byte) i;
        byte[] bArr2 = (byte[]) buffer;
        int i4 = position;
        position = i4 + 1;
        bArr2[i4] = (byte) (i2 >>> 8);
        byte[] bArr3 = (byte[]) buffer;
        int i5 = position;
        position = i5 + 1;
        bArr3[i5] = (byte) i2;
    }

    /**
     * Writes two independent bytes, each truncated to the low 8 bits of its argument.
     */
    public final void writeShort(int i, int i2) {
        if (position + 2 > ((byte[]) buffer).length) {
            ensureCapacity(2);
        }
        byte[] bArr = (byte[]) buffer;
        int i3 = position;
        position = i3 + 1;
        bArr[i3] = (byte) i;
        byte[] bArr2 = (byte[]) buffer;
        int i4 = position;
        position = i4 + 1;
        bArr2[i4] = (byte) i2;
    }

    /**
     * Writes the fixed leading value 15, then one byte from i, then i2 as big-endian 16 bits.
     */
    public final void writeTagged(int i, int i2) {
        if (position + 4 > ((byte[]) buffer).length) {
            ensureCapacity(4);
        }
        byte[] bArr = (byte[]) buffer;
        int i3 = position;
        position = i3 + 1;
        bArr[i3] = (byte) 15;
        byte[] bArr2 = (byte[]) buffer;
        int i4 = position;
        position = i4 + 1;
        bArr2[i4] = (byte) i;
        byte[] bArr3 = (byte[]) buffer;
        int i5 = position;
        position = i5 + 1;
        bArr3[i5] = (byte) (i2 >>> 8);
        byte[] bArr4 = (byte[]) buffer;
        int i6 = position;
        position = i6 + 1;
        bArr4[i6] = (byte) i2;
    }

    /**
     * Writes one byte, then i2 and i3 as two big-endian 16-bit values, for 5 bytes in total.
     */
    public final void writeTriple(int i, int i2, int i3) {
        if (position + 5 > ((byte[]) buffer).length) {
            ensureCapacity(5);
        }
        byte[] bArr = (byte[]) buffer;
        int i4 = position;
        position = i4 + 1;
        bArr[i4] = (byte) i;
        byte[] bArr2 = (byte[]) buffer;
        int i5 = position;
        position = i5 + 1;
        bArr2[i5] = (byte) (i2 >>> 8);
        byte[] bArr3 = (byte[]) buffer;
        int i6 = position;
        position = i6 + 1;
        bArr3[i6] = (byte) i2;
        byte[] bArr4 = (byte[]) buffer;
        int i7 = position;
        position = i7 + 1;
        bArr4[i7] = (byte) (i3 >>> 8);
        byte[] bArr5 = (byte[]) buffer;
        int i8 = position;
        position = i8 + 1;
        bArr5[i8] = (byte) i3;
    }

    /**
     * Stores obj in the next pool slot; when the array is already full, the call returns without
     * storing anything.
     */
    public final void writeObject(Object obj) {
        Object[] objArr = (Object[]) buffer;
        if (position < objArr.length) {
            objArr[position] = obj;
            position++;
        }
    }

    /**
     * High byte first, so 0x1234 becomes 12 34 and any bits above 16 are dropped.
     */
    public final void writeUnsignedShort(int i) {
        if (position + 2 > ((byte[]) buffer).length) {
            ensureCapacity(2);
        }
        byte[] bArr = (byte[]) buffer;
        int i2 = position;
        position = i2 + 1;
        bArr[i2] = (byte) (i >>> 8);
        byte[] bArr2 = (byte[]) buffer;
        int i3 = position;
        position = i3 + 1;
        bArr2[i3] = (byte) i;
    }

    /**
     * Wraps the array as it is, with position at its end, so the next write appends and therefore
     * grows a copy.
     */
    public ByteWriter(byte[] bArr) {
        buffer = bArr;
        position = bArr.length;
    }

    /**
     * Any value other than 3 gives a 64-byte array with position 0, while 3 gives an empty
     * StringBuilder that none of the byte methods can use.
     */
    public ByteWriter(int i) {
        if (i != 3) {
            buffer = new byte[64];
            return;
        }
        position = 0;
        buffer = new StringBuilder();
    }

    /**
     * When i2 is 2 the result is a byte array of length i. Any other i2 gives an Object pool of
     * size i, which requires i > 0, and position starts at 0 in both cases.
     */
    public ByteWriter(int i, int i2) {
        if (i2 != 2) {
            if (i <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            buffer = new Object[i];
            return;
        }
        buffer = new byte[i];
    }
}
