/*
 * Holds the ResourceText passed at construction in a public final field.
 */
package ipo.mapper2;

import app.resources.ResourceText;

public final class IpoResourcesHolder {

    public final ResourceText resources;

    public IpoResourcesHolder(ResourceText resources) {
        this.resources = resources;
    }

}
