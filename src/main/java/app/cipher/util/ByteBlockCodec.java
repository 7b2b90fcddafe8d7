/*
 * Keeps a growable byte buffer with separate read and write positions, plus line-wrapping
 * settings, for subclasses that implement the abstract block methods. encode and decode each reset
 * all state and pass the whole input to the block method. They then call it again with length -1
 * and copy the buffered bytes out through readBuffer, which drops the buffer once it is drained.
 * growBuffer allocates 8192 bytes on first use and doubles the array after that. Every call works
 * on the same instance fields, so overlapping calls on one instance would mix their state.
 */
package app.cipher.util;

/**
 * Base for codecs that turn every 3 input bytes into 4 output bytes,
 * with optional wrapping of the output into lines.
 */
public abstract class ByteBlockCodec {
    /**
     * Picks a branch in each switch below; every branch shown runs the same steps, so any mode
     * value gives the same behaviour.
     */
    public final int mode;

    public ByteBlockCodec(int lineLength, int lineSeparatorLength, int mode) {
        this.mode = mode;
        int noLineLength = 0;
        switch (this.mode) {
            default: {
                this.unitBytes = 3;
                this.unitEncodedSize = 4;
                // Wrapping is on only when both lengths are positive, and the length is rounded
                // down to whole 4-byte units: 78 becomes 76, while 3 becomes 0, which also turns
                // wrapping off.
                this.lineLength = lineLength > 0 && lineSeparatorLength > 0 ? lineLength / this.unitEncodedSize * this.unitEncodedSize : noLineLength;
                this.lineSeparatorLength = lineSeparatorLength;
                break;
            }
            case 1: {
                this.unitBytes = 3;
                this.unitEncodedSize = 4;
                this.lineLength = lineLength > 0 && lineSeparatorLength > 0 ? lineLength / this.unitEncodedSize * this.unitEncodedSize : noLineLength;
                this.lineSeparatorLength = lineSeparatorLength;
            }
        }
    }

    /**
     * Counts bytes written but not yet read; 0 when no buffer exists, including after readBuffer
     * has drained and released it.
     */
    public final int availableBytes() {
        switch (this.mode) {
            case 0:
                return this.buffer != null ? this.writePos - this.readPos : 0;
            default:
                return this.buffer != null ? this.writePos - this.readPos : 0;
        }
    }

    public abstract void decodeBlock(byte[] data, int length);

    public abstract void encodeBlock(byte[] data, int length);

    public abstract boolean isAlphabetByte(byte value);

    /**
     * Stops at the first pad or alphabet byte; an empty array gives false, and a null array throws
     * NullPointerException on data.length.
     */
    public final boolean containsAlphabetOrPad(byte[] data) {
        boolean found = false;
        switch (this.mode) {
            case 0:
                for (int index = 0; index < data.length; index++) {
                    byte value = data[index];
                    // 61 is the '=' padding byte
                    if (61 == value || this.isAlphabetByte(value)) {
                        found = true;
                        break;
                    }
                }
                return found;
            default:
                for (int index = 0; index < data.length; index++) {
                    byte value = data[index];
                    if (61 == value || this.isAlphabetByte(value)) {
                        found = true;
                        break;
                    }
                }
                return found;
        }
    }

    /**
     * Null or empty input is returned unchanged as the same reference; otherwise the result is a
     * new array holding exactly the bytes left between readPos and writePos.
     */
    public final byte[] decode(byte[] data) {
        switch (this.mode) {
            case 0:
                this.reset();
                if (data != null && data.length != 0) {
                    this.decodeBlock(data, data.length);
                    // A second call with length -1 comes after the full input, giving the subclass
                    // a separate end-of-input call before the result is sized.
                    this.decodeBlock(data, -1);
                    // The size is taken only after both calls, so bytes produced by the
                    // end-of-input call are included.
                    int size = this.writePos - this.readPos;
                    byte[] result = new byte[size];
                    this.readBuffer(result, size);
                    data = result;
                }
                return data;
            default:
                this.reset();
                if (data != null && data.length != 0) {
                    this.decodeBlock(data, data.length);
                    this.decodeBlock(data, -1);
                    int size = this.writePos - this.readPos;
                    byte[] result = new byte[size];
                    this.readBuffer(result, size);
                    data = result;
                }
                return data;
        }
    }

    public final byte[] encode(byte[] data) {
        switch (this.mode) {
            case 0:
                this.reset();
                if (data != null && data.length != 0) {
                    this.encodeBlock(data, data.length);
                    this.encodeBlock(data, -1);
                    // Sized from writePos alone; after reset the buffer is null, so the first
                    // growBuffer sets readPos to 0.
                    int size = this.writePos;
                    byte[] result = new byte[size];
                    this.readBuffer(result, size);
                    data = result;
                }
                return data;
            default:
                this.reset();
                if (data != null && data.length != 0) {
                    this.encodeBlock(data, data.length);
                    this.encodeBlock(data, -1);
                    int size = this.writePos;
                    byte[] result = new byte[size];
                    this.readBuffer(result, size);
                    data = result;
                }
                return data;
        }
    }

    /**
     * Grows at most once per call: when the buffer is missing or cannot fit size more bytes after
     * writePos, growBuffer allocates or doubles it.
     */
    public final void ensureCapacity(int size) {
        switch (this.mode) {
            case 0: {
                byte[] current = this.buffer;
                if (current == null || current.length < this.writePos + size) {
                    this.growBuffer();
                }
                return;
            }
            default: {
                byte[] current = this.buffer;
                if (current == null || current.length < this.writePos + size) {
                    this.growBuffer();
                }
                return;
            }
        }
    }

    public final long getEncodedLength(byte[] data) {
        switch (this.mode) {
            case 0: {
                // Counts whole 4-byte units, rounding partial input up: 10 bytes give (10 + 2) / 3
                // = 4 units, so 16 bytes.
                long length = (long) ((data.length + this.unitBytes - 1) / this.unitBytes) * this.unitEncodedSize;
                if (this.lineLength > 0) {
                    long lineLengthLong = this.lineLength;
                    // Adds one separator per started line, the last one included: with 16 bytes,
                    // lineLength 76 and separator length 2, (76 + 16 - 1) / 76 = 1 line, for 18 in
                    // total.
                    length += (lineLengthLong + length - 1L) / lineLengthLong * this.lineSeparatorLength;
                }
                return length;
            }
            default: {
                long length = (long) ((data.length + this.unitBytes - 1) / this.unitBytes) * this.unitEncodedSize;
                if (this.lineLength > 0) {
                    long lineLengthLong = this.lineLength;
                    length += (lineLengthLong + length - 1L) / lineLengthLong * this.lineSeparatorLength;
                }
                return length;
            }
        }
    }

    /**
     * Copies at most count bytes from readPos into the start of target and advances readPos;
     * asking for more than is available copies only what is there, and nothing happens without a
     * buffer.
     */
    public final void readBuffer(byte[] target, int count) {
        switch (this.mode) {
            case 0:
                if (this.buffer != null) {
                    int min = Math.min(this.availableBytes(), count);
                    System.arraycopy(this.buffer, this.readPos, target, 0, min);
                    // Once everything written has been read, the buffer is released, so
                    // availableBytes returns 0 and the next growBuffer starts a new buffer with
                    // both positions reset.
                    if ((this.readPos += min) >= this.writePos) {
                        this.buffer = null;
                    }
                }
                return;
            default:
                if (this.buffer != null) {
                    int min = Math.min(this.availableBytes(), count);
                    System.arraycopy(this.buffer, this.readPos, target, 0, min);
                    if ((this.readPos += min) >= this.writePos) {
                        this.buffer = null;
                    }
                }
                return;
        }
    }

    public final void reset() {
        switch (this.mode) {
            case 0:
                this.buffer = null;
                this.writePos = 0;
                this.readPos = 0;
                this.linePos = 0;
                this.modulus = 0;
                this.eof = false;
                return;
            default:
                this.buffer = null;
                this.writePos = 0;
                this.readPos = 0;
                this.linePos = 0;
                this.modulus = 0;
                this.eof = false;
                return;
        }
    }

    /**
     * Null until growBuffer first runs, and null again after readBuffer drains it.
     */
    public byte[] buffer;
    /**
     * End of the written data; readBuffer copies from readPos up to here.
     */
    public int writePos;
    public int readPos;
    public boolean eof;
    /**
     * Input bytes per unit; the constructor sets it to 3, with unitEncodedSize 4.
     */
    public final int unitBytes;
    /**
     * Always a multiple of unitEncodedSize; 0 means output is not wrapped.
     */
    public final int lineLength;
    public final int lineSeparatorLength;
    public final int unitEncodedSize;
    public int modulus;
    public int linePos;

    /**
     * Allocates a fresh 8192-byte buffer with both positions at 0 when none exists; otherwise
     * copies the current bytes into an array twice as long and keeps both positions.
     */
    public final void growBuffer() {
        switch (this.mode) {
            case 0: {
                byte[] current = this.buffer;
                if (current == null) {
                    this.buffer = new byte[8192];
                    this.writePos = 0;
                    this.readPos = 0;
                } else {
                    byte[] grown = new byte[current.length * 2];
                    System.arraycopy(current, 0, grown, 0, current.length);
                    this.buffer = grown;
                }
                return;
            }
            default: {
                byte[] current = this.buffer;
                if (current == null) {
                    this.buffer = new byte[8192];
                    this.writePos = 0;
                    this.readPos = 0;
                } else {
                    byte[] grown = new byte[current.length * 2];
                    System.arraycopy(current, 0, grown, 0, current.length);
                    this.buffer = grown;
                }
                return;
            }
        }
    }
}
