/*
 * Holds a ResourceText instance for code that needs localized strings.
 */
package ibo.details.mapping;

import app.resources.ResourceText;

public final class IboResourcesHolder {
    public final ResourceText resources;

    public IboResourcesHolder(ResourceText resourceText) {
        this.resources = resourceText;
    }
}
