package ibo.presentation;

import java.util.ArrayList;

import app.portfolio.slices.GlobalAssets;

public interface AccountInfoMapper {
	/**
	 * Returns at most one entry per qualifying agreement for the given currency code.
	 */
	ArrayList buildAccountInfos(final GlobalAssets assets, final String currency);
}
