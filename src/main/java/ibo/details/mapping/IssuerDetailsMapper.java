/*
 * Builds the header view state from a details model: issuer short name, bond series and issuer
 * logo URL.
 */
package ibo.details.mapping;

import app.ibo.viewstate.IboHeaderViewState;

import converter.Converter;

import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel;
import inv.feature.dcm.initial.info.api.domain.models.IssuerDetails;

public final class IssuerDetailsMapper extends Converter<IboDetailsModel, IboHeaderViewState> {
    @Override // converter.Converter
    public final IboHeaderViewState convert(IboDetailsModel t) {
        IssuerDetails issuerDetails = t.getIssuerDetails();
        String str = issuerDetails.getShortName();
        String str2 = issuerDetails.getLogoUrl();
        String str3 = t.getBondSeries();
        // The constructor takes the series before the logo, the reverse of the order in which they
        // are read.
        return new IboHeaderViewState(str, str3, str2);
    }
}
