/*
 * Bundles a resource text source with a percent formatter so both travel as one value.
 */
package ibo.presentation;

import app.resources.ResourceText;

public final class ResourcesAndMapper {
	public final ResourceText resources;
	public final PercentFormatter mapper;

	public ResourcesAndMapper(ResourceText resources, PercentFormatter mapper) {
		this.resources = resources;
		this.mapper = mapper;
	}
}
