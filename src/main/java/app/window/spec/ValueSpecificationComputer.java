/*
 * Specification computer that already holds its value. compute returns that value unchanged.
 * require keeps this object when the condition accepts the value; otherwise it returns a
 * FailedSpecification carrying the value, the fixed tag "i", the message, the logger and the
 * verification mode.
 */
package app.window.spec;

import androidx.window.core.SpecificationComputer;
import kotlin.jvm.functions.Function1;

public final class ValueSpecificationComputer<T> extends SpecificationComputer<T> {
    public final T value;
    public final String tag;
    public final VerificationMode verificationMode;
    public final AgreementSlices logger;

    public ValueSpecificationComputer(final T value, final VerificationMode verificationMode, final AgreementSlices logger) {
        this.value = value;
        this.tag = "i";
        this.verificationMode = verificationMode;
        this.logger = logger;
    }

    @Override
    public T compute() {
        return this.value;
    }

    @Override
    public SpecificationComputer<T> require(final String message, final Function1<? super T, Boolean> condition) {
        return condition.invoke(this.value).booleanValue() ? this : new FailedSpecification<>(this.value, this.tag, message, this.logger, this.verificationMode);
    }
}
