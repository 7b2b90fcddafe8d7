/*
 * Contract for building purchase accounts from portfolio assets for one currency code.
 */
package ibo.details.mapping;

import app.portfolio.slices.GlobalAssets;

import java.util.ArrayList;

import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo;

public interface AccountsBuilder {
    ArrayList<IboAccountInfo> buildAccounts(GlobalAssets globalAssets, String str);
}
