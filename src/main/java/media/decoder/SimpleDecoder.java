/*
 * Runs decoding on its own thread between two fixed buffer pools. The caller takes an empty input
 * buffer with dequeueInputBuffer, fills it and hands it back through queueInputBuffer. The decode
 * thread pairs each queued input with a free output buffer, calls the subclass's decode and queues
 * the result for dequeueOutputBuffer. All shared state is guarded by lock, which is also the
 * wait/notify monitor for the decode thread. A decode error is stored and rethrown by the caller's
 * next call, flush returns in-flight buffers to their pools, and release stops the thread.
 */
package media.decoder;

import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayDeque;

import checks.LifecycleScopes;

import subtitle.InputBuffer;
import subtitle.SubtitleDecoder;
import subtitle.SubtitleOutputBuffer;

public abstract class SimpleDecoder<I extends DecoderInputBuffer, O extends OutputBuffer, E extends DecoderException> implements Decoder2 {
  /**
   * Used as a stack: indices below availableInputCount hold free buffers, and buffers are popped
   * and pushed at that top index.
   */
  public final I[] availableInputBuffers;
  public final O[] availableOutputBuffers;
  public final DecodeThread decodeThread;
  public final ArrayDeque<I> queuedInputBuffers;
  public final ArrayDeque<O> queuedOutputBuffers;
  public final Object lock;
  public int availableInputCount;
  public int availableOutputCount;
  /**
   * The one input buffer the caller currently holds; it is null when none is out, and at most one
   * may be out at a time.
   */
  public I dequeuedInputBuffer;
  /**
   * Once the decode thread sets it, every later dequeue or queue call rethrows it.
   */
  public SubtitleDecoderException exception;
  /**
   * Set by flush and cleared by the next decode, which receives the old value as wasFlushed.
   */
  public boolean flushed;
  public boolean released;

  /**
   * Fills the given arrays in place with fresh buffers and starts the decode thread. The instance
   * must therefore be a SubtitleDecoder, or the casts throw ClassCastException.
   */
  public SimpleDecoder(I[] inputBuffers, O[] outputBuffers) {
    this.lock = new Object();
    this.queuedInputBuffers = new ArrayDeque<>();
    this.queuedOutputBuffers = new ArrayDeque<>();
    this.availableInputBuffers = inputBuffers;
    this.availableInputCount = inputBuffers.length;
    for (int i = 0; i < this.availableInputCount; i++) {
      this.availableInputBuffers[i] = (I) new InputBuffer();
    }
    this.availableOutputBuffers = outputBuffers;
    this.availableOutputCount = this.availableOutputBuffers.length;
    for (int i2 = 0; i2 < this.availableOutputCount; i2++) {
      this.availableOutputBuffers[i2] = (O) new SubtitleOutputBuffer((SubtitleDecoder) this);
    }
    this.decodeThread = new DecodeThread((SubtitleDecoder)this);
    this.decodeThread.start();
  }

  @Override
  public final Object dequeueOutputBuffer() throws DecoderException {
    synchronized (this.lock) {
      if (this.exception != null) {
        throw this.exception;
      }
      // Returns null rather than blocking when nothing has been decoded yet.
      return this.queuedOutputBuffers.isEmpty() ? null : this.queuedOutputBuffers.removeFirst();
    }
  }

  @Override
  public final void queueInputBuffer(InputBuffer inputBuffer) throws DecoderException {
    DecoderInputBuffer buffer = inputBuffer;
    synchronized (this.lock) {
      if (this.exception != null) {
        throw this.exception;
      }
      // Only the buffer most recently handed out by dequeueInputBuffer may be queued back.
      LifecycleScopes.checkArgument(buffer == this.dequeuedInputBuffer);
      ((ArrayDeque) this.queuedInputBuffers).addLast(buffer);
      // Wakes the decode thread only when its wait condition now holds.
      if (!this.queuedInputBuffers.isEmpty() && this.availableOutputCount > 0) {
        this.lock.notify();
      }
      this.dequeuedInputBuffer = null;
    }
  }

  @Override
  public final Object dequeueInputBuffer() throws DecoderException {
    DecoderInputBuffer buffer = null;
    synchronized (this.lock) {
      if (this.exception != null) {
        throw this.exception;
      }
      // A second dequeue before the first buffer is queued fails this state check.
      LifecycleScopes.checkState(this.dequeuedInputBuffer == null);
      if (this.availableInputCount == 0) {
        buffer = null;
      } else {
        // Pops from the top of the free stack: with three free buffers, index 2 is returned and
        // the count drops to 2. With none free, null is returned.
        I[] buffers = this.availableInputBuffers;
        int index = this.availableInputCount - 1;
        this.availableInputCount = index;
        buffer = buffers[index];
      }
      this.dequeuedInputBuffer = (I) buffer;
    }
    return buffer;
  }

  public abstract SubtitleDecoderException decode(DecoderInputBuffer decoderInputBuffer, OutputBuffer outputBuffer, boolean wasFlushed);

  public final boolean decodeNext() throws InterruptedException {
    I inputBuffer;
    O outputBuffer;
    boolean wasFlushed;
    synchronized (this.lock) {
      // Wait until there is queued input and a free output buffer, or until released.
      while (!this.released && !(!this.queuedInputBuffers.isEmpty() && this.availableOutputCount > 0)) {
        // The loop rechecks its condition after every wakeup, so spurious wakeups do no harm.
        this.lock.wait();
      }
      if (this.released) {
        return false;
      }
      // Claims the oldest input and pops a free output buffer. It also takes a snapshot of flushed
      // under the lock, so decode can run without holding the lock.
      inputBuffer = this.queuedInputBuffers.removeFirst();
      outputBuffer = this.availableOutputBuffers[--this.availableOutputCount];
      wasFlushed = this.flushed;
      this.flushed = false;
    }
    // When h(4) holds, only flag 4 is copied and decode is skipped; otherwise the MIN_VALUE and
    // 134217728 flags are carried over before decoding.
    if (inputBuffer.h(4)) {
      outputBuffer.addFlags(4);
    } else {
      if (inputBuffer.i()) {
        outputBuffer.addFlags(Integer.MIN_VALUE);
      }
      if (inputBuffer.h(134217728)) {
        outputBuffer.addFlags(134217728);
      }
      SubtitleDecoderException err;
      // Runtime errors and OutOfMemoryError are wrapped, so every decode failure ends up in the
      // same stored exception.
      try {
        err = this.decode(inputBuffer, outputBuffer, wasFlushed);
      } catch (RuntimeException err2) {
        err = new SubtitleDecoderException("Unexpected decode error", err2);
      } catch (OutOfMemoryError err2) {
        err = new SubtitleDecoderException("Unexpected decode error", err2);
      }
      if (err != null) {
        synchronized (this.lock) {
          this.exception = err;
        }
        // Returning false ends the decode thread's loop.
        return false;
      }
    }
    synchronized (this.lock) {
      // flush may have run while decode was unlocked, so the output is then released instead of
      // queued; output flagged as end of stream is released the same way.
      if (this.flushed) {
        outputBuffer.releaseOutput();
      } else if (outputBuffer.isEndOfStream()) {
        outputBuffer.releaseOutput();
      } else {
        this.queuedOutputBuffers.addLast(outputBuffer);
      }
      // The input is reset with j() and pushed back on the free stack for the caller to reuse.
      inputBuffer.j();
      I[] buffers = this.availableInputBuffers;
      int index = this.availableInputCount;
      this.availableInputCount = index + 1;
      buffers[index] = inputBuffer;
    }
    return true;
  }

  @Override
  public final void flush() {
    // Pushes the held input buffer and every queued one back on the free stack after j(), and
    // releases every decoded output not yet taken. The flushed flag is passed to the next decode
    // as wasFlushed and makes an in-progress decode discard its output.
    synchronized (this.lock) {
      this.flushed = true;
      if (this.dequeuedInputBuffer != null) {
        this.dequeuedInputBuffer.j();
        I[] buffers = this.availableInputBuffers;
        int index = this.availableInputCount;
        this.availableInputCount = index + 1;
        buffers[index] = this.dequeuedInputBuffer;
        this.dequeuedInputBuffer = null;
      }
      while (!this.queuedInputBuffers.isEmpty()) {
        I buffer = this.queuedInputBuffers.removeFirst();
        buffer.j();
        I[] buffers = this.availableInputBuffers;
        int index = this.availableInputCount;
        this.availableInputCount = index + 1;
        buffers[index] = buffer;
      }
      while (!this.queuedOutputBuffers.isEmpty()) {
        this.queuedOutputBuffers.removeFirst().releaseOutput();
      }
    }
  }

  @Override
  public final void release() {
    synchronized (this.lock) {
      this.released = true;
      // notify wakes the decode thread from its wait so it sees released and returns false; join
      // then blocks until the thread has exited.
      this.lock.notify();
    }
    try {
      this.decodeThread.join();
    } catch (InterruptedException e) {
      // Restores the interrupt flag so the caller can still see the interruption.
      Thread.currentThread().interrupt();
    }
  }

  public final class DecodeThread extends Thread {
    public final SimpleDecoder owner;

    public DecodeThread(SubtitleDecoder decoder) {
      super("ExoPlayer:SimpleDecoder");
      this.owner = decoder;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
      SimpleDecoder simpleDecoder = this.owner;
      // getClass() fails fast if owner is null; the loop then runs decodeNext until it returns
      // false on release or error, and an interrupt during the wait is rethrown unchecked.
      simpleDecoder.getClass();
      try {
        while (simpleDecoder.decodeNext()) {
        }
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
