package app.raldanex.state;

/**
 * Holds a {@link ThemedDrawableLoader} together with a {@link DrawableResolver}.
 */
public final class ThemedDrawableHolder {

    /**
     * Used together, the resolver turns names into the ids that the loader draws.
     */
    public final ThemedDrawableLoader drawableLoader;
    public final DrawableResolver resolver;

    public ThemedDrawableHolder(ThemedDrawableLoader drawableLoader, DrawableResolver resolver) {
        this.drawableLoader = drawableLoader;
        this.resolver = resolver;
    }
}
