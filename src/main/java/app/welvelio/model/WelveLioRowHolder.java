/*
 * Plain holder pairing a PathResolver with a WelveLioItemConverter, both fixed at construction.
 */
package app.welvelio.model;

import app.format3.PathResolver;

public final class WelveLioRowHolder {
    public final PathResolver source;
    public final WelveLioItemConverter converter;

    public WelveLioRowHolder(final PathResolver source, final WelveLioItemConverter converter) {
        this.source = source;
        this.converter = converter;
    }
}
