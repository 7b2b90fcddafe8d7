/*
 * Builds the deep link that opens an asset from an upcoming payout: the payout type picks
 * main_type, and the ticker and class code go in as query parameters, with isOpenAssetTab set to
 * true, on the base builder's link with authority asset.
 */
package deeplink;

import android.net.Uri;

import deeplink2.DeepLinks;

import inv.feature.portfolio.payouts.presentation.model.UpcomingPayoutVO;

import kotlin.NoWhenBranchMatchedException;

public final class AssetUriFactory {
    public static final Uri create(UpcomingPayoutVO.Type type, String ticker, String classCode) {
        // Ordinal 0 maps to bond and 1 to stock_and_dr; any other ordinal throws
        // NoWhenBranchMatchedException.
        int ordinal = type.ordinal();
        String mainType;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            mainType = "stock_and_dr";
        } else {
            mainType = "bond";
        }
        Uri.Builder builder = DeepLinks.createBaseBuilder();
        builder.authority("asset");
        builder.appendQueryParameter("main_type", mainType.toString());
        builder.appendQueryParameter("ticker", ticker.toString());
        builder.appendQueryParameter("classcode", classCode.toString());
        builder.appendQueryParameter("isOpenAssetTab", Boolean.TRUE.toString());
        return builder.build();
    }
}
