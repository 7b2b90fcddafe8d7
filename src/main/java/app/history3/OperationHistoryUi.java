/*
 * Maps operation-history items to what a row shows: a theme color for the status, a localized
 * title for the type, and an icon. getOperationIcon returns either a string for an image request
 * (Left) or a drawable resource id (Right), and loadIcon takes that same Either to fill an
 * ImageView. The methods are stateless static helpers, and the only things they share are the
 * theme, resources and image loader reached through the Context or Resources passed in.
 */
package app.history3;

import app.format3.PathResolver;
import app.history.Either;
import app.imageloader.ImageLoaderHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;

import coil.util.CoilUtils;

import inv.network.entity.portfolio.OperationHistoryItem;

import ru.melrano.investor.R;

import ui.avatar2.LetterAvatarDrawable;
import ui.common.ThemeAttrs;

public final class OperationHistoryUi {

    /**
     * Sorts the statuses into three theme color attributes: pending states, cancelled or failed
     * states (IN_PROGRESS_CLIENT_CANCEL counts here), and executed states (partial executions
     * count here). A null status throws NullPointerException at the switch.
     */
    @SuppressLint("ResourceType")
    public static final int getStatusColor (OperationHistoryItem.Status status, Context context) {
        int attrRes;
        switch (status) {
            case CANCELLING:
            case ACCEPTED:
            case IN_PROGRESS:
                attrRes = R.attr.historyStatusInProgress;
                break;
            case CANCELED:
            case REJECTED:
            case SERVICE_ERROR:
            case IN_PROGRESS_CLIENT_CANCEL:
                attrRes = R.attr.historyStatusCanceled;
                break;
            case EXECUTED:
            case PARTIALLY_EXECUTED:
            case PARTIALLY_EXECUTED_CLIENT_CANCEL:
                attrRes = R.attr.historyStatusExecuted;
                break;
            default:
                // Statuses without a case still reach ThemeAttrs.resolveColor, with -1 as the
                // attribute.
                attrRes = -1;
                break;
        }
        return ThemeAttrs.resolveColor(attrRes, context);
    }

    /**
     * Left values go through the shared Coil image loader, and Right values are set at once as a
     * resource. A null iconUrl matches neither branch, so only the dispose step runs.
     */
    public static final void loadIcon (Either<String, Integer> iconUrl, ImageView imageView, String name) {
        // Cancels any request still running for this view before a new one starts, so a slow
        // earlier load for a reused row cannot finish later and replace the new icon.
        CoilUtils.dispose(imageView);
        if (iconUrl instanceof Either.Left) {
            Object url = ((Either.Left<String, Integer>) iconUrl).value;
            coil.ImageLoader imageLoader = ImageLoaderHolder.getImageLoader(imageView.getContext());
            // The request targets the view itself, so Coil applies the result to it when loading
            // ends.
            coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(imageView.getContext());
            builder.data(url);
            builder.target(imageView);
            // Only remote images are cut to a circle; the resource branch below applies no
            // transformation.
            builder.transformations(new coil.transform.CircleCropTransformation());
            // One letter avatar built from the name is used as the placeholder while loading, as
            // the image on error, and as the fallback for null data.
            LetterAvatarDrawable drawable = new LetterAvatarDrawable(imageView.getContext(), name);
            builder.placeholder(drawable);
            builder.error(drawable);
            builder.fallback(drawable);
            imageLoader.enqueue(builder.build());
        } else if (iconUrl instanceof Either.Right) {
            // The value is read through Number and intValue, so the boxed Integer is unwrapped
            // before it is used as a resource id.
            Number resID = (Number)((Either.Right<String, Integer>) iconUrl).value;
            imageView.setImageResource(resID.intValue());
        }
    }

    /**
     * Types without a case get an empty string rather than an exception, while a null type throws
     * NullPointerException at the switch.
     */
    public static final String getOperationTitle (OperationHistoryItem.Type type, Resources res) {
        String operationTitle;
        switch (type) {
            case DIVIDEND_INPUT:
                operationTitle = res.getString(R.string.history_dividend_input);
                break;
            case COUPON:
                operationTitle = res.getString(R.string.history_coupon);
                break;
            case REDEMPTION:
                operationTitle = res.getString(R.string.history_redemption);
                break;
            case BUY:
                operationTitle = res.getString(R.string.history_buy);
                break;
            case SELL:
                operationTitle = res.getString(R.string.history_sell);
                break;
            case COMMISSION:
                operationTitle = res.getString(R.string.history_commission);
                break;
            case DIVIDEND_OUTPUT:
                operationTitle = res.getString(R.string.history_dividend_output);
                break;
            case TAX:
                operationTitle = res.getString(R.string.history_tax);
                break;
            case FUNDS_INPUT:
                operationTitle = res.getString(R.string.history_funds_input);
                break;
            case FUNDS_OUTPUT:
                operationTitle = res.getString(R.string.history_funds_output);
                break;
            case DEPO_INPUT:
                operationTitle = res.getString(R.string.history_depo_input);
                break;
            case DEPO_OUTPUT:
                operationTitle = res.getString(R.string.history_depo_output);
                break;
            case FUNDS_TRANSFER:
                operationTitle = res.getString(R.string.history_funds_transfer);
                break;
            case VARMARGIN_OUTPUT:
                operationTitle = res.getString(R.string.history_varmargin_output);
                break;
            case VARMARGIN_INPUT:
                operationTitle = res.getString(R.string.history_varmargin_input);
                break;
            case MARGINCONTRIB_OUTPUT:
                operationTitle = res.getString(R.string.history_margincontrib_output);
                break;
            case MARGINCONTRIB_INPUT:
                operationTitle = res.getString(R.string.history_margincontrib_input);
                break;
            // Both types map to the same stock-buyback string.
            case DEPOSITORY_BIDS:
            case DEPOSITORY_TEND:
                operationTitle = res.getString(R.string.history_corp_actions_stock_buyback);
                break;
            case DEPOSITORY_MEET:
                operationTitle = res.getString(R.string.history_corp_actions_meeting);
                break;
            case DEPO_REPORT:
                operationTitle = res.getString(R.string.history_reports);
                break;
            case IPO:
                operationTitle = res.getString(R.string.history_ipo);
                break;
            case SPO:
                operationTitle = res.getString(R.string.history_spo);
                break;
            case IBO:
                operationTitle = res.getString(R.string.history_ibo);
                break;
            default:
                operationTitle = "";
        }
        return operationTitle;
    }

    /**
     * Picks a fixed drawable for cash-movement types and an image string for instrument-related
     * types. For example, COUPON yields Right(ic_44_wallet), which loadIcon sets directly, while
     * BUY with a non-null logoBaseUrl yields Left of the resolved path, which loadIcon loads
     * through Coil.
     */
    public static final Either<String, Integer> getOperationIcon (OperationHistoryItem.Type type, String logoBaseUrl, PathResolver pathResolver, OperationHistoryItem.OrderType orderType) {
        Either<String, Integer> iconType;
        switch (type) {
            case REDEMPTION:
            case COUPON:
            case DIVIDEND_INPUT:
                iconType = new Either.Right<String, Integer>(Integer.valueOf(R.drawable.ic_44_wallet));
                break;
            case COMMISSION:
            case TAX:
            case DIVIDEND_OUTPUT:
                iconType = new Either.Right<String, Integer>(Integer.valueOf(R.drawable.ic_44_comission));
                break;
            case FUNDS_TRANSFER:
                iconType = new Either.Right<String, Integer>(Integer.valueOf(R.drawable.ic_44_transfer));
                break;
            case FUNDS_OUTPUT:
                iconType = new Either.Right<String, Integer>(Integer.valueOf(R.drawable.ic_44_withdraw));
                break;
            case FUNDS_INPUT:
                iconType = new Either.Right<String, Integer>(Integer.valueOf(R.drawable.ic_44_topup));
                break;
            case BUY:
            case SELL:
            case DEPO_INPUT:
            case DEPO_OUTPUT:
            case DEPOSITORY_MEET:
            case IPO:
            case SPO:
            case IBO:
                // The logo value goes through pathResolver.resolve. A null logoBaseUrl skips the
                // resolver and yields a Left holding an empty string.
                iconType = logoBaseUrl != null ? new Either.Left<String, Integer>(pathResolver.resolve(logoBaseUrl)) : new Either.Left<String, Integer>("");
                break;
            case DEPOSITORY_BIDS:
            case DEPOSITORY_TEND:
                // Unlike the case above, the logo value is used as given, without pathResolver.
                iconType = logoBaseUrl != null ? new Either.Left<String, Integer>(logoBaseUrl) : new Either.Left<String, Integer>("");
                break;
            case DEPO_REPORT:
                // orderType is read only for DEPO_REPORT. If it is null here, the nested switch
                // throws NullPointerException, and any other order type gets an empty Left.
                switch (orderType) {
                    case DEPO_REPORT_PERIOD:
                        iconType = new Either.Right<String, Integer>(Integer.valueOf(R.drawable.ic_36_calendar_checkmark_with_bg));
                        break;
                    case DEPO_REPORT_DATE:
                        iconType = new Either.Right<String, Integer>(Integer.valueOf(R.drawable.ic_36_document_with_bg));
                        break;
                    case DEPO_REPORT_PAYOUT:
                        iconType = new Either.Right<String, Integer>(Integer.valueOf(R.drawable.ic_36_falling_coin_with_bg));
                        break;
                    default:
                        iconType = new Either.Left<String, Integer>("");
                        break;
                }
                break;
            default:
                iconType = new Either.Left<String, Integer>("");
                break;
        }
        return iconType;
    }
}
