/*
 * Buffer-exchange contract for a decoder: take an input buffer, fill and queue it, collect output
 * buffers, flush and release.
 */
package media.decoder;

import com.google.android.exoplayer2.decoder.DecoderException;

import subtitle.InputBuffer;

public interface Decoder2 <I, O, E extends DecoderException> {
  O dequeueOutputBuffer() throws E;

  void queueInputBuffer(InputBuffer inputBuffer) throws DecoderException;

  void release();

  I dequeueInputBuffer() throws E;

  void flush();
}
