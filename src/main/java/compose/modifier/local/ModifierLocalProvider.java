/*
 * Pairs a ModifierLocalKey with the value of type T supplied under it.
 */
package compose.modifier.local;

public interface ModifierLocalProvider<T extends java.lang.Object> extends androidx.compose.ui.b_2.b_3 {
    ModifierLocalKey<T> getKey();

    T getValue();
}
