package app.compose.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.text5.InlineTextPlaceholder;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Represents [content] that is used as inline content for the placeholder [value] inside the text
 */
public final class ComposableTextEntry {

    public final InlineTextPlaceholder value;

    /**
     * composable content
     */
    public final Function3<String, Composer, Integer, Unit> content;

    public ComposableTextEntry(
        InlineTextPlaceholder value,
        ComposableLambdaImpl content
    ) {
        this.value = value;
        // Stored under its Function3 type and called with a String, the Composer and an Integer.
        this.content = (Function3) content;
    }
}
