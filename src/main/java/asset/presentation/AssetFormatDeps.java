/*
 * Bundles the TalkbackDescriber and ResourceText that AssetPresentationMapper needs for contract
 * rows: amounts with currency, quantities, and localized unit and price labels.
 */
package asset.presentation;

import androidx.annotation.NonNull;

import app.format4.TalkbackDescriber;

import app.resources.ResourceText;

public final class AssetFormatDeps {

    public final TalkbackDescriber moneyFormatter;

    public final ResourceText resourceProvider;

    public AssetFormatDeps(
        @NonNull TalkbackDescriber moneyFormatter,
        @NonNull ResourceText resourceProvider
    ) {
        this.moneyFormatter = moneyFormatter;
        this.resourceProvider = resourceProvider;
    }
}
