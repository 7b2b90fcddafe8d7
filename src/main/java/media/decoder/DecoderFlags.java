/*
 * Bit set of buffer flags; hasFlags needs every requested bit set, and the sign bit marks end of
 * stream.
 */
package media.decoder;

public abstract class DecoderFlags {
  public int flags;

  public final void addFlags(int flags2) {
    this.flags |= flags2;
  }

  public final boolean hasFlags(int flags2) {
    return (this.flags & flags2) == flags2;
  }

  public final boolean isEndOfStream() {
    return hasFlags(Integer.MIN_VALUE);
  }
}
