/*
 * Contract for turning portfolio assets into a list of account entries for one currency code.
 */
package ibo.presentation;

import java.util.ArrayList;

import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo;

import app.portfolio.slices.GlobalAssets;

public interface AccountInfoMapper {
	ArrayList<IboAccountInfo> buildAccountInfos(final GlobalAssets assets, final String currency);
}
