package compose.modifier.local;

/**
 * A key for the value provided by a [ModifierLocalProvider] and consumed by a [ModifierLocalConsumer].
 *
 */
public final class ModifierLocalKey<T extends java.lang.Object> extends ModifierLocalKeyBase<T> {
    /**
     * This factory supplies the value whenever no provider of this key is found.
     */
    public ModifierLocalKey(kotlin.jvm.functions.Function0<? extends T> defaultFactory) {
        super(defaultFactory);
    }
}
