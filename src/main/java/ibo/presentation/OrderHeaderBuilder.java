/*
 * Assembles the order screen header from order details. The issuer logo and short name come from
 * the issuer details, the subtitle and amount are formatted from string resources, and the badge,
 * title and background style pass through unchanged.
 */
package ibo.presentation;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import inv.design.components.icons.BadgeType;
import inv.feature.dcm.initial.info.api.domain.models.IboOrderDetails;
import inv.feature.dcm.initial.info.api.domain.models.IssuerDetails;

import app.singletons.IboOrderHeaderViewState;

import app.resources.ResourceText;

import ru.melrano.investor.R;

public final class OrderHeaderBuilder {
	public final ResourceText resources;

	public OrderHeaderBuilder(ResourceText resources) {
		this.resources = resources;
	}

	public final IboOrderHeaderViewState buildOrderHeader(IboOrderDetails state, BadgeType badge, String title,
			DesignProductCollapsingAppBarLayout.BackgroundStyle style) {
		// The details and the issuer details must be non-null, because a null in this chain throws
		// before anything is built.
		IssuerDetails details = state.getDetails().getIssuerDetails();
		String logo = details.getLogoUrl();
		String issuerName = details.getShortName();

		Object[] args = new Object[]{issuerName};
		ResourceText res = this.resources;
		// The issuer name fills the subtitle resource, and the order's total amount fills the amount
		// resource.
		String subtitle = ResourceText.ResourceTextDefaults.formatDefault(res,
				R.string.ibo_order_header_subtitle, args);

		String amount = ResourceText.ResourceTextDefaults.formatDefault(res,
				R.string.ibo_order_result_amount, new Object[]{state.getTotalAmount()});

		return new IboOrderHeaderViewState(logo, badge, issuerName, title, subtitle, amount, style);
	}
}
