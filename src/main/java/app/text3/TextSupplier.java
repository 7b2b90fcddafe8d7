/*
 * Function0 that returns the string given at construction on every call, unchanged.
 */
package app.text3;

import kotlin.jvm.functions.Function0;

public final class TextSupplier implements Function0<CharSequence> {

    final String name;

    public TextSupplier(String name) {
        this.name = name;
    }

    @Override
    public final CharSequence invoke() {
        return this.name;
    }
}
