/*
 * Holds one ResourceText in a public final field, set by the constructor.
 */
package ipo.mapper;

import app.resources.ResourceText;

public final class ResourcesHolder {

	public final ResourceText resources;


	public ResourcesHolder(
			ResourceText resources
	) {
		super();
		this.resources = resources;
	}

}
