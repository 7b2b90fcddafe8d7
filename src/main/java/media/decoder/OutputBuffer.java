/*
 * Decoder output buffer with flags, a timeUs timestamp and an abstract release step.
 */
package media.decoder;

public abstract class OutputBuffer extends DecoderFlags {
  public long timeUs;

  public abstract void releaseOutput();

  public interface OutputBufferOwner<S extends OutputBuffer> {
  }
}
