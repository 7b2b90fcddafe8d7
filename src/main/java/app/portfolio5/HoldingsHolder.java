/*
 * Carries a SelectionSupport over the list of CommonAsset holdings as a single final reference.
 */
package app.portfolio5;

import app.agreement.CommonAsset;

import java.util.List;

import selection.SelectionSupport;

public final class HoldingsHolder {
    public final SelectionSupport<List<CommonAsset>> holdings;

    public HoldingsHolder(SelectionSupport<List<CommonAsset>> holdings) {
        this.holdings = holdings;
    }
}
