package app.util.function;

/**
 * Single-method mapping from one input to one output value.
 */
public interface Transformer<I, O> {
    O apply_3(I input);
}
