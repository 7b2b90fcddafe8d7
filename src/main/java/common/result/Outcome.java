/*
 * Abstract result base type whose one nested subclass, EmptyOutcome, carries no data.
 */
package common.result;

public abstract class Outcome {

    public static final class EmptyOutcome extends Outcome {

    }
}
