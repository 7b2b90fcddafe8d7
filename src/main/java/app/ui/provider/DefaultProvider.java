package app.ui.provider;

import instrument.view.ItemMarker;

/**
 * Stateless marker with a shared INSTANCE; it adds no members itself.
 */
public final class DefaultProvider implements ItemMarker
{
    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
