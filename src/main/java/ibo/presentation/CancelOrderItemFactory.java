/*
 * Builds cancel-order rows whose label comes from a string resource, with flag bits that can
 * override the hint and divider passed in.
 */
package ibo.presentation;

import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.cells.IboCancelOrderItemCell;

import app.resources.ResourceText;

public final class CancelOrderItemFactory {
	public final ResourceText resources;
	public final IboMakeCancelOrderConverter converter;

	public CancelOrderItemFactory(ResourceText resources, IboMakeCancelOrderConverter converter) {
		this.resources = resources;
		this.converter = converter;
	}

	// Bits 4 and 8 of flags select the defaults for hint and divider.
	public static IboCancelOrderItemCell createItemCell(final CancelOrderItemFactory factory, final int nameId, final String value, String hint, boolean divider, final int flags) {
		if ((flags & 4) != 0) {
			hint = "";
		}

		if ((flags & 8) != 0) {
			divider = true;
		}

		// Only the passed factory's resources are used. For example, flags 12 clears the hint and
		// forces a divider, while flags 0 keeps both as given.
		return new IboCancelOrderItemCell(factory.resources.getText(nameId, ""), value, hint, divider);
	}
}
