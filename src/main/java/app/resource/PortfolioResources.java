/*
 * Holds the app Resources together with a PathResolver so both can be passed as one object.
 */
package app.resource;

import android.content.res.Resources;

import app.format3.PathResolver;

public final class PortfolioResources {
    public final PathResolver helper;
    public final Resources resources;

    public PortfolioResources(Resources resources, PathResolver helper) {
        this.resources = resources;
        this.helper = helper;
    }
}
