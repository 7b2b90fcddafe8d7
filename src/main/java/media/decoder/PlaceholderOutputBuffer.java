/*
 * Output buffer type whose releaseOutput throws a NullPointerException whenever it is called.
 */
package media.decoder;

public final class PlaceholderOutputBuffer extends OutputBuffer {
  @Override 
  public final void releaseOutput() {
    throw null;
  }
}
