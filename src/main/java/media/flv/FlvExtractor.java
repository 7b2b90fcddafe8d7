/*
 * Reads an FLV stream tag by tag as a small state machine: the file header first, then a loop that
 * skips the four-byte previous-tag size, reads an 11-byte tag header and handles that tag's
 * payload. The header's flags decide which of the two payload readers are created on tracks from
 * the ExtractorOutput. Script data feeds ScriptTagPayloadReader, whose duration and keyframe lists
 * become a KeyframeSeekMap; otherwise an unseekable map is sent before the first media payload.
 * read returns 0 after each tag handed to a reader and -1 when input ends at a header, while
 * skipped tags just loop; init supplies the output that read checks for.
 */
package media.flv;

import app.util.LifecycleScopes;
import com.google.android.exoplayer2.extractor.flv.a_2;
import com.google.android.exoplayer2.extractor.flv.b_2;
import media.bytes.ParsableBuffer;
import media.extractor.DefaultExtractorInput;
import media.extractor.Extractor;
import media.extractor.ExtractorInput;
import media.extractor.ExtractorOutput;
import media.extractor.KeyframeSeekMap;
import media.extractor.PositionHolder;
import media.extractor.SeekMap;

import java.io.IOException;

public final class FlvExtractor implements Extractor {
    private static final int STATE_READING_FLV_HEADER = 1;
    private static final int STATE_READING_TAG_DATA = 4;
    private static final int STATE_READING_TAG_HEADER = 3;
    private static final int STATE_SKIPPING_TO_TAG_HEADER = 2;
    private static final int TAG_TYPE_AUDIO = 8;
    private static final int TAG_TYPE_SCRIPT_DATA = 18;
    private static final int TAG_TYPE_VIDEO = 9;
    public ExtractorOutput extractorOutput;
    /**
     * Set by the first payload that reports a format change; it fixes timestampOffset, and a seek
     * to 0 clears it.
     */
    public boolean firstFrameSeen;
    public b_2 audioReader;
    public a_2 videoReader;
    /**
     * Keeps a second seek map from going out through selvoVio; once it is set, script tags are
     * skipped too.
     */
    public boolean sentSelvoVio;
    /**
     * Bytes to skip before the next tag header, consumed in STATE_SKIPPING_TO_TAG_HEADER.
     */
    public int pendingSkip;
    public int state = 1;
    /**
     * Added to every tag time once the first frame is seen.
     */
    public long timestampOffset;
    public long tagTimestamp;
    public int tagType;
    public int tagDataSize;
    public final ParsableBuffer scratch = new ParsableBuffer(4);
    public final ParsableBuffer flvHeaderBuffer = new ParsableBuffer(9);
    public final ParsableBuffer tagHeaderBuffer = new ParsableBuffer(11);
    /**
     * Grown on demand by readTagPayload and reused across tags.
     */
    public final ParsableBuffer tagDataBuffer = new ParsableBuffer();
    public final ScriptTagPayloadReader metadataReader = new ScriptTagPayloadReader();

    @Override
    public final void init(ExtractorOutput output) {
        this.extractorOutput = output;
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        // Peeks without consuming: the signature, then the version and flag bytes, then the header
        // size, and finally the four bytes at that offset.
        ParsableBuffer scratch = this.scratch;
        ((DefaultExtractorInput) input).peekFully(scratch.data, 0, 3, false);
        scratch.setPosition(0);
        // 0x464C56 is the "FLV" signature
        if (scratch.readUnsignedInt24() != 4607062) {
            return false;
        }
        ((DefaultExtractorInput) input).peekFully(scratch.data, 0, 2, false);
        scratch.setPosition(0);
        // The mask 250 covers every flag bit except the two that read treats as audio (1) and
        // video (4), so any other flag set rejects the stream.
        if ((scratch.readUnsignedShort() & 250) != 0) {
            return false;
        }
        ((DefaultExtractorInput) input).peekFully(scratch.data, 0, 4, false);
        scratch.setPosition(0);
        int headerSize = scratch.readInt();
        // The header size counts from the start of the stream, so the peek position is rewound to
        // 0 before advancing by it; the first previous-tag size found there must be zero.
        DefaultExtractorInput input_ = (DefaultExtractorInput) input;
        input_.peekBufferPosition = 0;
        input_.advancePeekPosition(headerSize, false);
        ((DefaultExtractorInput) input).peekFully(scratch.data, 0, 4, false);
        scratch.setPosition(0);
        return scratch.readInt() == 0;
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        boolean readTag;
        LifecycleScopes.checkNotNull(this.extractorOutput);
        while (true) {
            int state = this.state;
            if (state != STATE_READING_FLV_HEADER) {
                if (state == STATE_SKIPPING_TO_TAG_HEADER) {
                    DefaultExtractorInput eInput = (DefaultExtractorInput) input;
                    // Skips whatever pendingSkip holds, then expects a tag header.
                    int cnt = this.pendingSkip;
                    eInput.skipFully(cnt);
                    this.pendingSkip = 0;
                    this.state = STATE_READING_TAG_HEADER;
                } else if (state == STATE_READING_TAG_HEADER) {
                    ParsableBuffer scratch = this.tagHeaderBuffer;
                    DefaultExtractorInput eInput = (DefaultExtractorInput) input;
                    // When readFully reports end of input here, read stops with -1.
                    if (eInput.readFully(scratch.data, 0, 11, true)) {
                        scratch.setPosition(0);
                        this.tagType = scratch.readUnsignedByte();
                        this.tagDataSize = scratch.readUnsignedInt24();
                        // Milliseconds from the header are scaled to microseconds below: a 24-bit
                        // value of 1024 with extension byte 0 gives 1,024,000.
                        this.tagTimestamp = scratch.readUnsignedInt24();
                        // The extension byte holds the upper 8 bits of the millisecond timestamp.
                        this.tagTimestamp = (scratch.readUnsignedByte() << 24 | this.tagTimestamp) * 1000L;
                        // The remaining three bytes of the 11-byte header are not used.
                        scratch.skipBytes(3);
                        this.state = STATE_READING_TAG_DATA;
                    } else {
                        return -1;
                    }
                } else {
                    if (state != STATE_READING_TAG_DATA) {
                        throw new IllegalStateException();
                    }
                    // Before the first frame, a tag's raw time is used only if metadata supplied a
                    // duration (durationUs no longer holds its unset starting value), else 0;
                    // afterwards times are shifted by timestampOffset.
                    long timeUs = 0;
                    if (this.firstFrameSeen) {
                        timeUs = this.timestampOffset + this.tagTimestamp;
                    } else {
                        ScriptTagPayloadReader metadataReader = this.metadataReader;
                        if (metadataReader.durationUs != -9223372036854775807L) {
                            timeUs = this.tagTimestamp;
                        }
                    }
                    int tagType = this.tagType;
                    boolean hasOutputFormatChanged = false;
                    // Each reader branch first sends an unseekable map if no seek map has gone out
                    // yet, then hands the buffered payload to the reader; hasOutputFormatChanged
                    // comes from the reader's results.
                    if (tagType == TAG_TYPE_AUDIO && this.videoReader != null) {
                        if (!this.sentSelvoVio) {
                            this.extractorOutput.selvoVio(new SeekMap.Unseekable(-9223372036854775807L));
                            this.sentSelvoVio = true;
                        }
                        a_2 videoReader = this.videoReader;
                        ParsableBuffer payloadData = readTagPayload((DefaultExtractorInput) input);
                        videoReader.a(payloadData);
                        hasOutputFormatChanged = videoReader.b(timeUs, payloadData);
                        readTag = true;
                    } else if (this.tagType == TAG_TYPE_VIDEO && this.audioReader != null) {
                        if (!this.sentSelvoVio) {
                            this.extractorOutput.selvoVio(new SeekMap.Unseekable(-9223372036854775807L));
                            this.sentSelvoVio = true;
                        }
                        b_2 audioReader = this.audioReader;
                        ParsableBuffer payloadData = readTagPayload((DefaultExtractorInput) input);
                        hasOutputFormatChanged = audioReader.a(payloadData) && audioReader.b(timeUs, payloadData);
                        readTag = true;
                    } else if (this.tagType != TAG_TYPE_SCRIPT_DATA || this.sentSelvoVio) {
                        DefaultExtractorInput inputz = (DefaultExtractorInput) input;
                        int size = this.tagDataSize;
                        inputz.skipFully(size);
                        readTag = false;
                    } else {
                        // The first script tag before any seek map is parsed as metadata; a known
                        // duration turns its keyframe arrays into a KeyframeSeekMap.
                        ParsableBuffer payloadData = readTagPayload((DefaultExtractorInput) input);
                        ScriptTagPayloadReader metadataReader = this.metadataReader;
                        metadataReader.parsePayload(timeUs, payloadData);
                        if (metadataReader.durationUs != -9223372036854775807L) {
                            ExtractorOutput output = this.extractorOutput;
                            output.selvoVio(new KeyframeSeekMap(metadataReader.durationUs, metadataReader.keyFramePositionsUs, metadataReader.keyFrameTimesUs));
                            this.sentSelvoVio = true;
                        }
                        readTag = true;
                    }
                    // The first frame fixes the offset: with no metadata duration, a first frame
                    // at 5,000,000 µs gives an offset of -5,000,000, so a later tag at 5,040,000
                    // maps to 40,000; with a duration the offset is 0.
                    if (!this.firstFrameSeen && hasOutputFormatChanged) {
                        this.firstFrameSeen = true;
                        ScriptTagPayloadReader metadataReader2 = this.metadataReader;
                        this.timestampOffset = metadataReader2.durationUs == -9223372036854775807L ? -this.tagTimestamp : 0;
                    }
                    // Each tag is followed by the four-byte size of the tag just read.
                    this.pendingSkip = 4;
                    this.state = STATE_SKIPPING_TO_TAG_HEADER;
                    if (readTag) {
                        return 0;
                    }
                }
            } else {
                ParsableBuffer headerBuffer = this.flvHeaderBuffer;
                boolean gotHeader = ((DefaultExtractorInput) input).readFully(headerBuffer.data, 0, 9, true);
                if (gotHeader) {
                    headerBuffer.setPosition(0);
                    // Skips the signature and version to reach the flags byte.
                    headerBuffer.skipBytes(4);
                    int flags = headerBuffer.readUnsignedByte();
                    boolean isVideoPresent = (flags & 4) != 0;
                    boolean isAudioPresent = (flags & 1) != 0;
                    // Readers are created only once, so re-reading the header after a seek to 0
                    // keeps the existing tracks.
                    if (isVideoPresent && this.videoReader == null) {
                        this.videoReader = new a_2(this.extractorOutput.track(8, 1));
                    }
                    if (isAudioPresent && this.audioReader == null) {
                        this.audioReader = new b_2(this.extractorOutput.track(9, 2));
                    }
                    this.extractorOutput.endTracks();
                    int headerSize = headerBuffer.readInt();
                    // The skip covers any header bytes past the 9 already read plus the first
                    // four-byte previous-tag size, so a 9-byte header gives a skip of 4.
                    this.pendingSkip = (headerSize - 9) + 4;
                    this.state = STATE_SKIPPING_TO_TAG_HEADER;
                } else {
                    return -1;
                }
            }
        }
    }

    /**
     * Position 0 restarts at the file header and forgets the first frame; any other position must
     * be the start of a tag header. Any pending skip is dropped.
     */
    @Override
    public final void seek(long pos, long timeUs) {
        int i = 0;
        if (pos == 0) {
            this.state = STATE_READING_FLV_HEADER;
            this.firstFrameSeen = false;
        } else {
            this.state = STATE_READING_TAG_HEADER;
        }
        this.pendingSkip = i;
    }

    @Override
    public final void release() {}

    /**
     * Loads the current tag's payload into the shared buffer, limited to tagDataSize. A tag larger
     * than the buffer grows it to the larger of twice its length and the tag size: a 100-byte
     * buffer with a 150-byte tag becomes 200 bytes, and with a 500-byte tag becomes 500.
     */
    public final ParsableBuffer readTagPayload(DefaultExtractorInput input) throws IOException {
        ParsableBuffer buffer = this.tagDataBuffer;
        if (this.tagDataSize > buffer.data.length) {
            byte[] bResUpdate = new byte[Math.max(buffer.data.length * 2, this.tagDataSize)];
            buffer.reset(0, bResUpdate);
        } else {
            buffer.setPosition(0);
        }
        buffer.setLimit(this.tagDataSize);
        input.readFully(buffer.data, 0, this.tagDataSize, false);
        return buffer;
    }
}
