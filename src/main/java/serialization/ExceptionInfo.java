/*
 * Captures a Throwable as its localized message, its class name, a serialized stack trace and a
 * cause chain built recursively. The no-arg constructor instead preallocates three 256-slot
 * ByteWriter pools and a 32-element SolverVariable array.
 */
package serialization;

import serializer.AgreementSlices;

import androidx.constraintlayout.core.SolverVariable;

public final class ExceptionInfo {
    public Object cause;

    public final Object message;
    public final Object stackTrace;
    public final Object type;

    public ExceptionInfo(Throwable th, AgreementSlices iFunctionSerializer) {
        this.message = th.getLocalizedMessage();
        this.type = th.getClass().getName();
        this.stackTrace = iFunctionSerializer.serializeStackTrace(th.getStackTrace());
        Throwable cause = th.getCause();
        // One ExceptionInfo is built for each link of the getCause chain, and the last link has a
        // null cause.
        this.cause = cause != null ? new ExceptionInfo(cause, iFunctionSerializer) : null;
    }

    public ExceptionInfo() {
        this.message = new ByteWriter(256, 0);
        this.type = new ByteWriter(256, 0);
        this.stackTrace = new ByteWriter(256, 0);
        this.cause = new SolverVariable[32];
    }
}
