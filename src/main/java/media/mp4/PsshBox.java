/*
 * Writes and reads 'pssh' boxes as byte arrays. parse checks the layout that build writes and
 * returns null when a size, type or version check fails; extractData keeps only data for the
 * expected system id.
 */
package media.mp4;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.UUID;

import util.Logger;
import util.ParsableBuffer;

public final class PsshBox {

    public static final class PsshData {
        public final byte[] data;
        public final UUID systemId;
        public final int version;

        public PsshData(UUID systemId, int version, byte[] data) {
            this.systemId = systemId;
            this.version = version;
            this.data = data;
        }
    }

    public static byte[] build(UUID systemId, UUID[] keyIds, byte[] data) {
        // 32 bytes cover size, type, version and flags, the 16-byte system id, and the 4-byte data
        // size. Key ids add a count plus 16 bytes each, so two key ids with no data give 32 + 4 +
        // 32 = 68.
        int size = 32;
        if (data != null) size += data.length;
        if (keyIds != null) size += 4 + keyIds.length * 16;

        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.putInt(size);
        buffer.putInt(1886614376); // 'pssh'
        buffer.putInt(keyIds != null ? 0x01000000 : 0);
        buffer.putLong(systemId.getMostSignificantBits());
        buffer.putLong(systemId.getLeastSignificantBits());

        if (keyIds != null) {
            buffer.putInt(keyIds.length);
            for (UUID id : keyIds) {
                buffer.putLong(id.getMostSignificantBits());
                buffer.putLong(id.getLeastSignificantBits());
            }
        }
        // With null or empty data the data size is never written, but the last four bytes of the
        // zero-filled buffer already read as size 0.
        if (data != null && data.length != 0) {
            buffer.putInt(data.length);
            buffer.put(data);
        }
        return buffer.array();
    }

    public static PsshData parse(byte[] bytes) {
        ParsableBuffer reader = new ParsableBuffer(bytes);
        if (reader.limit < 32) return null;
        reader.setPosition(0);
        // After this read the position is 4, so the size field must equal the whole array length.
        if (reader.readInt() != reader.limit - reader.position + 4) return null;
        if (reader.readInt() != 1886614376) return null;
        int version = (reader.readInt() >> 24) & 0xFF;
        if (version > 1) {
            Logger.log();
            return null;
        }
        UUID systemId = new UUID(reader.readLong(), reader.readLong());
        if (version == 1) {
            // skip the key ids
            reader.skipBytes(reader.readSize() * 16);
        }
        int dataLength = reader.readSize();
        // The data must end exactly at the end of the array; trailing bytes reject the box.
        if (dataLength != reader.limit - reader.position) return null;
        byte[] data = new byte[dataLength];
        reader.readBytes(0, data, dataLength);
        return new PsshData(systemId, version, data);
    }

    /**
     * Returns null for unparsable input or for a different system id.
     */
    public static byte[] extractData(UUID uuid, byte[] bytes) {
        PsshData psshData = parse(bytes);
        if (psshData == null) return null;
        if (!uuid.equals(psshData.systemId)) {
            uuid.toString();
            Objects.toString(psshData.systemId);
            Logger.log();
            return null;
        }
        return psshData.data;
    }
}
