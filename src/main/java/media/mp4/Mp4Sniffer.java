/*
 * Peeks at the leading boxes of an input to judge whether it looks like MP4, without consuming any
 * bytes. The scan walks box headers within a byte budget, descends into 'moov' by widening the
 * budget, stops at the first fragment box, checks 'ftyp' brands, and skips other payloads by
 * advancing the peek position.
 */
package media.mp4;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class Mp4Sniffer {
    /**
     * Brands accepted in an 'ftyp' box besides those tested directly in sniff; the search loop
     * hard-codes the length 29, so any entry added here also needs that bound changed.
     */
    public static final int[] KNOWN_TYPES = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};

    /**
     * Returns true only if an accepted brand was found and the fragmented result equals
     * expectIsom; timedTextEndian lets the directly tested brand be accepted.
     */
    public static boolean sniff(ExtractorInput extractorInput, boolean expectIsom, boolean timedTextEndian) throws IOException {
        boolean isFragmented = false;
        long inputLength = extractorInput.getLength();
        // The budget is 4096 bytes, or the whole input when its length is known and smaller.
        int limit = (int) (inputLength != -1 && inputLength <= 4096 ? inputLength : 4096);
        ParsableByteArray scratch = new ParsableByteArray(64);
        int bytesSearched = 0;
        boolean foundGoodFileType = false;
        while (bytesSearched < limit) {
            scratch.reset(8);
            if (extractorInput.peekFully(scratch.getData(), 0, 8, true)) {
                long atomSize = scratch.readUnsignedInt();
                int atomType = scratch.readInt();
                int headerSize = 8;
                // A size of 1 means a 64-bit size follows the type field, which makes a 16-byte
                // header.
                if (atomSize == 1) {
                    extractorInput.peekFully(scratch.getData(), 8, 8);
                    scratch.setLimit(16);
                    atomSize = scratch.readLong();
                    headerSize = 16;
                } else if (atomSize == 0) {
                    long fileEndPosition = extractorInput.getLength();
                    if (fileEndPosition != -1L) {
                        atomSize = (fileEndPosition - extractorInput.getPeekPosition()) + 8L;
                    }
                }
                long headerSize_1 = headerSize;
                if (atomSize < headerSize_1) {
                    return false;
                }
                bytesSearched += headerSize;
                // 'moov': its children are searched too
                if (atomType == 1836019574) {
                    // Only the 'moov' header is consumed, so its children are read as the next
                    // boxes; the budget grows by the whole box size, clipped to the input length.
                    limit += (int) atomSize;
                    if (inputLength != -1 && limit > inputLength) {
                        limit = (int) inputLength;
                    }
                // 'moof' or 'mvex'
                } else if (atomType == 1836019558 || atomType == 1836475768) {
                    isFragmented = true;
                    break;
                } else {
                    long child = atomSize;
                    // A payload that ends past the budget stops the scan. With limit 4096 and
                    // bytesSearched 8 after a 24-byte box's header, 24 + 8 - 8 = 24 is under the
                    // limit, so its 16 payload bytes are read or skipped and bytesSearched becomes
                    // 24.
                    if ((child + bytesSearched) - headerSize_1 < limit) {
                        int i = (int) (child - headerSize_1);
                        bytesSearched += i;
                        // 'ftyp'
                        if (atomType == 1718909296) {
                            if (i < 8) {
                                return false;
                            }
                            scratch.reset(i);
                            extractorInput.peekFully(scratch.getData(), 0, i);
                            // The payload is read as 4-byte words: word 0 is the major brand, word
                            // 1 is skipped, and the rest are compatible brands. The first accepted
                            // brand ends the loop.
                            int fileTypeBoxLength = i / 4;
                            int brand = 0;
                            while (true) {
                                if (brand >= fileTypeBoxLength) {
                                    break;
                                } else if (brand == 1) {
                                    // skip the minor version
                                    scratch.skipBytes(4);
                                } else {
                                    int brandToCheck = scratch.readInt();
                                    boolean isGoodBrand = false;
                                    // '3gp' prefix, or 'heic' when accepted
                                    if (brandToCheck >>> 8 != 3368816 && (brandToCheck != 1751476579 || !timedTextEndian)) {
                                        int b = 0;
                                        int[] knownTypes = KNOWN_TYPES;
                                        while (true) {
                                            if (b < 29) {
                                                if (knownTypes[b] == brandToCheck) {
                                                    isGoodBrand = true;
                                                    break;
                                                }
                                                b++;
                                            } else {
                                                break;
                                            }
                                        }
                                    } else {
                                        isGoodBrand = true;
                                    }
                                    if (isGoodBrand) {
                                        foundGoodFileType = true;
                                        break;
                                    }
                                }
                                brand++;
                            }
                            // An 'ftyp' box with no accepted brand rejects the input at once.
                            if (!foundGoodFileType) {
                                return false;
                            }
                        } else if (i != 0) {
                            extractorInput.advancePeekPosition(i);
                        }
                    } else {
                        break;
                    }
                }
            } else {
                break;
            }
        }
        if (foundGoodFileType) {
            if (expectIsom != isFragmented) {
                return false;
            }
        }
        return foundGoodFileType;
    }
}
