/*
 * Holds a resource text source for code that needs only string lookups.
 */
package ibo.presentation;

import app.resources.ResourceText;

public final class ResourceHolder {
	public final ResourceText resources;

	public ResourceHolder(ResourceText resources) {
		this.resources = resources;
	}
}
