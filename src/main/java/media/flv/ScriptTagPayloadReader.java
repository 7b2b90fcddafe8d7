/*
 * Parses the AMF0-encoded onMetaData script tag of an FLV file into a duration and lists of
 * keyframe times and byte positions. parsePayload checks the tag's leading string name, reads the
 * ECMA array that follows through the recursive readAmfValue, and converts seconds to
 * microseconds. Values of unknown type come back null and are left out of arrays and maps. The
 * reader is built on a DiscardingTrackOutput, and FlvExtractor reads durationUs and the two arrays
 * directly.
 */
package media.flv;

import com.google.android.exoplayer2.extractor.flv.TagPayloadReader;

import media.bytes.ParsableBuffer;
import media.extractor.DiscardingTrackOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScriptTagPayloadReader extends TagPayloadReader {
    private static final int AMF_TYPE_BOOLEAN = 1;
    private static final int AMF_TYPE_DATE = 11;
    private static final int AMF_TYPE_ECMA_ARRAY = 8;
    private static final int AMF_TYPE_NUMBER = 0;
    private static final int AMF_TYPE_OBJECT = 3;
    private static final int AMF_TYPE_STRICT_ARRAY = 10;
    private static final int AMF_TYPE_STRING = 2;
    /**
     * Byte offsets from the keyframes' filepositions list, index-aligned with keyFrameTimesUs;
     * both stay empty until a valid list is parsed.
     */
    public long[] keyFramePositionsUs;
    public long[] keyFrameTimesUs;

    public ScriptTagPayloadReader() {
        super(new DiscardingTrackOutput());
        // Starts unset; only a positive parsed duration replaces it.
        this.durationUs = -9223372036854775807L;
        this.keyFrameTimesUs = new long[0];
        this.keyFramePositionsUs = new long[0];
    }

    /**
     * Reads one value whose type byte has already been consumed, recursing into arrays and
     * objects. Numbers and dates are 8-byte doubles, and unknown types return null without
     * consuming anything.
     */
    public static Serializable readAmfValue(int type, ParsableBuffer localscratch) {
        if (type == AMF_TYPE_NUMBER) {
            return Double.longBitsToDouble(localscratch.readLong());
        }
        if (type == AMF_TYPE_BOOLEAN) {
            return localscratch.readUnsignedByte() == 1;
        }
        if (type != AMF_TYPE_STRING) {
            if (type != AMF_TYPE_ECMA_ARRAY) {
                if (type != AMF_TYPE_OBJECT) {
                    if (type == AMF_TYPE_STRICT_ARRAY) {
                        int count = localscratch.readUnsignedIntToInt();
                        // Capacity is capped by the bytes left, so a large declared count cannot
                        // force a large allocation up front; the loop still runs count times.
                        ArrayList<Object> list = new ArrayList<>(Math.max(0, Math.min(count, localscratch.limit - localscratch.position)));
                        for (int i = 0; i < count; i++) {
                            Serializable value = readAmfValue(localscratch.readUnsignedByte(), localscratch);
                            if (value != null) {
                                list.add(value);
                            }
                        }
                        return list;
                    }
                    if (type != AMF_TYPE_DATE) {
                        return null;
                    }
                    // A date holds milliseconds as a double, followed by a two-byte time zone that
                    // is skipped.
                    Date date = new Date((long) Double.valueOf(Double.longBitsToDouble(localscratch.readLong())).doubleValue());
                    localscratch.skipBytes(2);
                    return date;
                }
                // Each object entry is a key then a typed value; the end marker also follows a
                // key, so the key is read before the type is checked.
                HashMap<String, Object> map = new HashMap<>();
                while (true) {
                    String key = readAmfString(localscratch);
                    int type2 = localscratch.readUnsignedByte();
                    // 9 marks the end of an AMF object
                    if (type2 == 9) {
                        break;
                    }
                    Object value = readAmfValue(type2, localscratch);
                    if (value != null) {
                        map.put(key, value);
                    }
                }
                return map;
            }
            return readAmfEcmaArray(localscratch);
        }
        return readAmfString(localscratch);
    }

    /**
     * A two-byte length followed by that many bytes, decoded with the platform default charset.
     */
    public static String readAmfString(ParsableBuffer localscratch) {
        int size = localscratch.readUnsignedShort();
        int position = localscratch.position;
        localscratch.skipBytes(size);
        return new String(localscratch.data, position, size);
    }

    /**
     * Works like a strict array but keyed, with the same capacity cap; null values are dropped.
     */
    public static HashMap<String, Object> readAmfEcmaArray(ParsableBuffer localscratch) {
        int count = localscratch.readUnsignedIntToInt();
        HashMap<String, Object> ecmaArray = new HashMap<>(Math.max(0, Math.min(count, localscratch.limit - localscratch.position)));
        for (int i = 0; i < count; i++) {
            String key = readAmfString(localscratch);
            int type = localscratch.readUnsignedByte();
            Object value = readAmfValue(type, localscratch);
            if (value != null) {
                ecmaArray.put(key, value);
            }
        }
        return ecmaArray;
    }

    public long durationUs;

    /**
     * Every path returns false, so results reach callers only through durationUs and the keyframe
     * arrays. The name must be onMetaData and must be followed by an ECMA array.
     */
    public final boolean parsePayload(long timeUs, ParsableBuffer data) {
        if (data.readUnsignedByte() != AMF_TYPE_STRING) {
            return false;
        }
        if (!"onMetaData".equals(readAmfString(data))) {
            return false;
        }
        // No bytes left after the name means there is no metadata array.
        if (data.limit - data.position == 0) {
            return false;
        }
        if (data.readUnsignedByte() != AMF_TYPE_ECMA_ARRAY) {
            return false;
        }
        HashMap<String, Object> metadata = readAmfEcmaArray(data);
        Object durationObject = metadata.get("duration");
        // Duration is given in seconds, so 12.5 becomes 12,500,000 µs; zero or a negative value
        // leaves durationUs unset.
        if (durationObject instanceof Double) {
            double duration = (Double) durationObject;
            if (duration > 0.0) {
                this.durationUs = (long) (duration * 1000000.0);
            }
        }
        Object keyframesObject = metadata.get("keyframes");
        if (keyframesObject instanceof Map) {
            Map<String, Object> keyframes = (Map<String, Object>) keyframesObject;
            Object positions = keyframes.get("filepositions");
            Object times = keyframes.get("times");
            if ((positions instanceof List<?>) && (times instanceof List<?>)) {
                List<Object> positionValues = (List<Object>) positions;
                List<Object> timeValues = (List<Object>) times;
                // Lists of unequal length are cut to the shorter one: times [0.0, 2.5] with
                // positions [13.0, 90000.0] give [0, 2500000] µs and [13, 90000].
                int count = Math.min(timeValues.size(), positionValues.size());
                this.keyFrameTimesUs = new long[count];
                this.keyFramePositionsUs = new long[count];
                for (int i = 0; i < count; i++) {
                    Object value = timeValues.get(i);
                    Object positionValue = positionValues.get(i);
                    if ((value instanceof Double) && (positionValue instanceof Double)) {
                        this.keyFrameTimesUs[i] = (long) ((Double) value * 1000000.0);
                        this.keyFramePositionsUs[i] = ((Double) positionValue).longValue();
                    } else {
                        this.keyFrameTimesUs = new long[0];
                        this.keyFramePositionsUs = new long[0];
                        return false;
                    }
                }
                return false;
            }
            return false;
        }
        return false;
    }
}
