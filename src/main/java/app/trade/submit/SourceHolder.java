package app.trade.submit;

import app.resources.ResourceText;

/**
 * Wraps a single ResourceText in a final field so it can be passed around.
 */
public final class SourceHolder {
    public final ResourceText delegate;

    public SourceHolder(ResourceText delegate) {
        this.delegate = delegate;
    }
}
