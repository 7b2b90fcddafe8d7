/*
 * Reads a JPEG stream that may embed a video/mp4 item described by XMP data in an APP1 segment,
 * and hands that embedded part to a nested x9.h_2 reader. c() checks the first markers. f() is a
 * state machine: state 0 reads a marker, 1 reads a segment length, 2 reads a segment body, 4 moves
 * to the embedded start and probes the delegate, 5 forwards to the delegate, and 6 ends. h() must
 * run before f(), because every finishing path dereferences the output it stores. Positions cross
 * the delegate boundary shifted by brataVioOffset, through OffsetInput and OffsetOutput.
 */
package app.bratavio;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata;

import fb.f0_2;
import fb.v_2;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParserException;

import p9.h_2;
import p9.i_2;
import p9.j_2;
import p9.t_2;
import p9.u_2;
import p9.w_2;

public final class BrataVioExtractor implements h_2 {
    /**
     * Once the embedded item is accepted, this same output is wrapped in an OffsetOutput and given
     * to the delegate.
     */
    public j_2 extractorOutput;
    /**
     * Created lazily in state 4 and dropped when a(0, ...) resets the reader.
     */
    public x9.h_2 mp4Extractor;
    /**
     * Stays null until a parsed APP1 segment yields all four positions. Once it is set, later APP1
     * segments are read but no longer parsed.
     */
    public MotionPhotoMetadata brataVioMetadata;
    /**
     * The last marker read, either by c() or by state 0. State 2 uses it to decide whether to
     * parse the segment.
     */
    public int marker;
    /**
     * Payload size of the current segment, excluding its two length bytes.
     */
    public int segmentLength;
    public int state;
    /**
     * Shared scratch space of size 6, the largest single read in this class (the six bytes checked
     * in c()). Every read overwrites it.
     */
    public final v_2 scratchBuffer = new v_2(6);
    /**
     * -1 means no embedded item has been located. State 0 uses this to choose between state 4 and
     * finishing.
     */
    public long brataVioOffset = -1;
    /**
     * The input seen by the last state-5 call. A different instance forces a new wrapper.
     */
    public i_2 lastInput;
    public OffsetInput inputWrapper;

    @Override
    public final void a(long position, long timeUs) {
        // Position 0 restarts parsing from state 0 and discards the delegate, while
        // brataVioMetadata and brataVioOffset keep their values. Any other position is forwarded
        // to the delegate only in state 5 and is ignored otherwise.
        if (position == 0L) {
            this.state = 0;
            this.mp4Extractor = null;
        } else {
            if (this.state != 5) return;
            x9.h_2 extractor = this.mp4Extractor;
            extractor.getClass();
            extractor.a(position, timeUs);
        }
    }

    /**
     * Accepts only a stream that starts with the start-of-image marker, then optionally one APP0
     * segment, then an APP1 segment whose first six payload bytes pass the final check. It reads
     * through d() and i(), and as a side effect leaves the second marker in the marker field.
     */
    @Override
    public final boolean c(i_2 input) throws IOException {
        p9.e defaultInput = (p9.e) input;
        int unsignedShort = readUnsignedShort(defaultInput);
        // JPEG start-of-image marker
        if (unsignedShort != 65496) return false;
        unsignedShort = readUnsignedShort(defaultInput);
        this.marker = unsignedShort;
        unsignedShort = this.marker;
        v_2 buffer = this.scratchBuffer;
        // Skip an APP0 segment if present
        if (unsignedShort == 65504) {
            buffer.z(2);
            byte[] byArray = buffer.a;
            defaultInput.d(byArray, 0, 2, false);
            // The APP0 length counts its own two bytes, which were already read, so length - 2
            // more bytes are passed over. A length of 16 passes 14.
            defaultInput.i(buffer.x() - 2, false);
            this.marker = readUnsignedShort(defaultInput);
            unsignedShort = this.marker;
        }
        // The APP1 segment must carry the "Exif" identifier
        if (unsignedShort != 65505) return false;
        defaultInput.i(2, false);
        buffer.z(6);
        byte[] byArray = buffer.a;
        defaultInput.d(byArray, 0, 6, false);
        // t() and then x() are read from the six bytes. Both must equal the expected values, and
        // the second must be 0.
        return buffer.t() == 1165519206L && buffer.x() == 0;
    }

    /**
     * Reads two bytes through d() into scratchBuffer and returns its x() value, overwriting
     * whatever the buffer held.
     */
    public final int readUnsignedShort(p9.e input) throws IOException {
        v_2 buffer = this.scratchBuffer;
        buffer.z(2);
        byte[] byArray = buffer.a;
        input.d(byArray, 0, 2, false);
        return buffer.x();
    }

    /**
     * Each call performs one step. It returns 0 to be called again, 1 with a target position in
     * positionHolder.a, or -1 once state 6 is reached. In state 5 it returns the delegate's own
     * result.
     */
    @Override
    public final int f(i_2 input, t_2 positionHolder) throws IOException {
        int state = this.state;
        v_2 buffer = this.scratchBuffer;
        if (state == 0) {
            buffer.z(2);
            byte[] byArray = buffer.a;
            ((p9.e) input).g(byArray, 0, 2, false);
            int marker = buffer.x();
            this.marker = marker;
            // This marker ends the segment walk. If an embedded item is known the reader moves to
            // state 4; otherwise it finishes without one.
            if (marker == 65498) {
                if (this.brataVioOffset != -1) {
                    this.state = 4;
                } else {
                    finishWithoutBrataVio();
                }
            } else if ((marker < 65488 || marker > 65497) && marker != 65281) {
                // Markers without a length field are skipped without reading a segment
                this.state = 1;
            }
            return 0;
        } else if (state == 1) {
            buffer.z(2);
            byte[] byArray = buffer.a;
            ((p9.e) input).g(byArray, 0, 2, false);
            int length = buffer.x();
            // A length below 2 can't cover its own length bytes, so parsing stops without an
            // embedded item.
            if (length < 2) {
                finishWithoutBrataVio();
                return 0;
            }
            // The length includes its own two bytes, so a value of 30 leaves 28 payload bytes for
            // state 2.
            this.segmentLength = length - 2;
            this.state = 2;
            return 0;
        } else if (state == 2) {
            // Only APP1 segments are read into memory and parsed. All others are consumed with
            // m().
            if (this.marker == 65505) {
                int segmentLength = this.segmentLength;
                byte[] segment = new byte[segmentLength];
                p9.e defaultInput = (p9.e) input;
                defaultInput.g(segment, 0, segmentLength, false);
                // Once metadata exists, later APP1 segments are read but not parsed.
                if (this.brataVioMetadata == null) {
                    MotionPhotoMetadata metadata = null;
                    String header;
                    int index;
                    if (segmentLength == 0) {
                        header = null;
                        index = 0;
                    } else {
                        // The header is the bytes before the first zero byte. index then steps
                        // past that zero, if there is one, so the XMP text starts right after it.
                        for (index = 0; index < segmentLength && segment[index] != 0; index++) {}
                        header = f0_2.n(0, segment, index);
                        if (index < segmentLength) {
                            index++;
                        }
                    }
                    // Only a segment whose header equals this string is treated as XMP.
                    if ("http://ns.adobe.com/xap/1.0/".equals(header)) {
                        String xmp;
                        if (segmentLength - index == 0) {
                            xmp = null;
                        } else {
                            int end;
                            // The XMP text likewise ends at the next zero byte or at the segment
                            // end.
                            for (end = index; end < segmentLength && segment[end] != 0; end++) {}
                            xmp = f0_2.n(index, segment, end - index);
                        }
                        if (xmp != null) {
                            long offset = defaultInput.c;
                            // If the input's field c holds -1, metadata stays null, because the
                            // backward walk needs a known end.
                            if (offset != -1L) {
                                XmpMetadata xmpMetadata;
                                try {
                                    // Parse failures of these three kinds are absorbed and treated
                                    // as no XMP data.
                                    xmpMetadata = ConstraintsProvider.parse(xmp);
                                } catch (XmlPullParserException | ParserException | NumberFormatException exception) {
                                    fb.n_2.f();
                                    xmpMetadata = null;
                                }
                                if (xmpMetadata != null) {
                                    List<XmpMetadata.ContainerItem> items = xmpMetadata.items;
                                    // At least two items are needed. Item 0 becomes the photo, and
                                    // the video is some later item.
                                    if (items.size() >= 2) {
                                        long photoStart = -1L;
                                        long photoSize = -1L;
                                        long videoStart = -1L;
                                        long videoSize = -1L;
                                        boolean videoFound = false;
                                        // Walk the container items backwards from the end of the stream
                                        for (int i = items.size() - 1; i >= 0; i--) {
                                            XmpMetadata.ContainerItem item = items.get(i);
                                            videoFound |= "video/mp4".equals(item.mimeType);
                                            long itemStart;
                                            if (i == 0) {
                                                offset -= item.length;
                                                itemStart = 0L;
                                            } else {
                                                itemStart = offset - item.padding;
                                            }
                                            long itemEnd = offset;
                                            offset = itemStart;
                                            if (videoFound && offset != itemEnd) {
                                                videoSize = itemEnd - offset;
                                                videoFound = false;
                                                videoStart = offset;
                                            }
                                            if (i == 0) {
                                                photoSize = itemEnd;
                                                photoStart = offset;
                                            }
                                        }
                                        // All four values must be found; otherwise metadata stays
                                        // null and no embedded item is used.
                                        if (videoStart != -1L && videoSize != -1L && photoStart != -1L && photoSize != -1L) {
                                            long presentationOffset = xmpMetadata.presentationOffset;
                                            metadata = new MotionPhotoMetadata(photoStart, photoSize, presentationOffset, videoStart, videoSize);
                                        }
                                    }
                                }
                            }
                            // Written only when XMP text was present. A null result lets a later
                            // APP1 segment try again.
                            this.brataVioMetadata = metadata;
                            if (metadata != null) {
                                // The embedded item's start is taken from the metadata's field d.
                                this.brataVioOffset = metadata.d;
                            }
                        }
                    }
                }
            } else {
                int segmentLength = this.segmentLength;
                ((p9.e) input).m(segmentLength);
            }
            this.state = 0;
            return 0;
        } else if (state == 4) {
            p9.e defaultInput = (p9.e) input;
            long position = defaultInput.d;
            long offset = this.brataVioOffset;
            // If the input's field d is not yet at brataVioOffset, the step returns 1 with that
            // target, so the caller repositions before the probe.
            if (position != offset) {
                positionHolder.a = offset;
                return 1;
            }
            // This one-byte read allows end of input. A false result ends the parse without an
            // embedded item.
            if (!defaultInput.d(buffer.a, 0, 1, true)) {
                finishWithoutBrataVio();
            } else {
                defaultInput.f = 0;
                if (this.mp4Extractor == null) {
                    this.mp4Extractor = new x9.h_2();
                }
                // The wrapper makes the delegate see brataVioOffset as position 0.
                OffsetInput offsetInput = new OffsetInput(defaultInput, this.brataVioOffset);
                this.inputWrapper = offsetInput;
                // If the delegate rejects the data, the reader finishes with only the image track.
                if (this.mp4Extractor.c(offsetInput)) {
                    // OffsetOutput adds brataVioOffset to every seek point the delegate
                    // reports.
                    this.mp4Extractor.r = new OffsetOutput(this.brataVioOffset, Objects.requireNonNull(this.extractorOutput));
                    Metadata.Entry[] entries = new Metadata.Entry[1];
                    MotionPhotoMetadata metadata = this.brataVioMetadata;
                    // Not null here: brataVioOffset is only set together with non-null
                    // metadata.
                    metadata.getClass();
                    entries[0] = metadata;
                    // Emits the image track with the metadata entry before the delegate writes any
                    // output of its own.
                    outputMetadata(entries);
                    this.state = 5;
                } else {
                    finishWithoutBrataVio();
                }
            }
            return 0;
        } else if (state == 5) {
            // State 4 does not set lastInput, so the first call here always rebuilds the wrapper.
            // Later calls rebuild only when a different input instance arrives, because the
            // wrapper keeps a reference to the input it wraps.
            if (this.inputWrapper == null || input != this.lastInput) {
                this.lastInput = input;
                long offset = this.brataVioOffset;
                this.inputWrapper = new OffsetInput((p9.e) input, offset);
            }
            x9.h_2 extractor = this.mp4Extractor;
            extractor.getClass();
            int result = extractor.f(this.inputWrapper, positionHolder);
            // Positions the delegate requests are relative to the wrapper, so brataVioOffset is
            // added back. A relative 500 with offset 4000 becomes 4500.
            if (result == 1) {
                positionHolder.a += this.brataVioOffset;
            }
            return result;
        } else if (state == 6) {
            return -1;
        } else {
            // Any state outside 0, 1, 2, 4, 5 and 6 is rejected.
            throw new IllegalStateException();
        }
    }

    @Override
    public final void h(j_2 output) {
        this.extractorOutput = output;
    }

    @Override
    public final void release() {
        x9.h_2 extractor = this.mp4Extractor;
        if (extractor != null) {
            extractor.getClass();
        }
    }

    /**
     * Emits the image track with no metadata entries, calls l() and b() on the output, and moves
     * to state 6 so every later f() returns -1. Every path that gives up on an embedded item runs
     * through here.
     */
    public final void finishWithoutBrataVio() {
        outputMetadata();
        j_2 output = this.extractorOutput;
        output.getClass();
        output.l();
        this.extractorOutput.b(new u_2.b_2(-9223372036854775807L));
        this.state = 6;
    }

    /**
     * Each call creates a track through q() and sets one Format on it. Builder field j gets the
     * image/jpeg type, and field i gets a Metadata wrapping the given entries, which may be none.
     */
    public final void outputMetadata(Metadata.Entry... entries) {
        j_2 output = this.extractorOutput;
        output.getClass();
        w_2 trackOutput = output.q(1024, 4);
        Format.Builder builder = new Format.Builder();
        builder.j = "image/jpeg";
        builder.i = new Metadata(entries);
        trackOutput.a(new Format(builder));
    }
}
