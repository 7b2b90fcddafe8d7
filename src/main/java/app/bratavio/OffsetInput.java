/*
 * Wraps another input so that a nested reader sees a later part of the stream as starting at zero.
 * j(), getPosition() and getLength() subtract the fixed offset. Every other call passes straight
 * through, because its arguments are buffer indices and byte counts, not stream positions. For
 * example, with offset 4000 a wrapped position of 4500 is reported as 500.
 */
package app.bratavio;

import java.io.IOException;

import p9.i_2;

// Reports positions relative to a start offset in the wrapped input.
public final class OffsetInput implements i_2 {
    public final i_2 delegate;
    public final long offset;

    /**
     * Only p9.e inputs are accepted, and when the wrapper is built their field d is checked
     * against offset through eq1.a_2.j.
     */
    public OffsetInput(p9.e input, long offset) {
        this.delegate = input;
        eq1.a_2.j(input.d >= offset);
        this.offset = offset;
    }

    @Override
    public final long j() {
        return this.delegate.j() - this.offset;
    }

    @Override
    public final long getPosition() {
        return this.delegate.getPosition() - this.offset;
    }

    @Override
    public final long getLength() {
        return this.delegate.getLength() - this.offset;
    }

    @Override
    public final int read(byte[] buffer, int bufferOffset, int length) throws IOException {
        return this.delegate.read(buffer, bufferOffset, length);
    }

    @Override
    public final boolean d(byte[] buffer, int bufferOffset, int length, boolean allowEndOfInput) throws IOException {
        return this.delegate.d(buffer, bufferOffset, length, allowEndOfInput);
    }

    @Override
    public final boolean g(byte[] buffer, int bufferOffset, int length, boolean allowEndOfInput) throws IOException {
        return this.delegate.g(buffer, bufferOffset, length, allowEndOfInput);
    }

    @Override
    public final void l(int length) throws IOException {
        this.delegate.l(length);
    }

    @Override
    public final void m(int length) throws IOException {
        this.delegate.m(length);
    }

    @Override
    public final void readFully(byte[] buffer, int bufferOffset, int length) throws IOException {
        this.delegate.readFully(buffer, bufferOffset, length);
    }

    @Override
    public final void f() {
        this.delegate.f();
    }

    @Override
    public final void h(int start, byte[] buffer, int length) throws IOException {
        this.delegate.h(start, buffer, length);
    }
}
