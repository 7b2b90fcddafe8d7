/*
 * Holds one PathResolver in a public final field named resources, set by the constructor.
 */
package ipo.mapper;

import app.format3.PathResolver;

public final class ProviderHolder {

	public final PathResolver resources;


	public ProviderHolder(
			PathResolver resources
	) {
		super();
		this.resources = resources;
	}

}
