/*
 * Builds screen-reader descriptions for the balance and profit-and-loss text views of a portfolio
 * header, and passes lifecycle callbacks unchanged to a wrapped Callback. When its text is
 * present, setBalanceDescription or setPnlDescription marks the view important, sets a spoken
 * description and notifies accessibility services; otherwise it marks the view unimportant and
 * clears the description. describeHeader supplies the header prefix for the balance text, and the
 * nested ViewAccessibilityUtils does the importance toggle for both.
 */
package app.accessibility2;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import app.errors3.PrimaryPortfolioItemHeaderVO;
import app.lifecycle.DateFormats;
import app.resources.ResourceText;
import app.callback.Callback;

import inv.accessibility.talkback.TalkbackHelper;

import java.util.Currency;

import kotlin.text.StringsKt;

import ru.melrano.investor.R;

public final class PortfolioAccessibilityHelper implements Callback {

    public final TalkbackHelper talkbackHelper;
    public final ResourceText resourceProvider;
    public final Callback delegate;

    public PortfolioAccessibilityHelper(final TalkbackHelper talkbackHelper, ResourceText resourceProvider,
                                        Callback delegate) {
        this.talkbackHelper = talkbackHelper;
        this.resourceProvider = resourceProvider;
        this.delegate = delegate;
    }

    /**
     * Each of the four lifecycle methods passes its argument straight to delegate and adds no
     * behaviour of its own.
     */
    @Override
    public void onStart(Object param) {
        delegate.onStart(param);
    }

    @Override
    public void onStop(Object param) {
        delegate.onStop(param);
    }

    @Override
    public void onError(Object param) {
        delegate.onError(param);
    }

    @Override
    public void onFinish(Object param) {
        delegate.onFinish(param);
    }

    /**
     * Does nothing below Android R, or unless the accessibility manager reports both enabled and
     * touch exploration on. Otherwise it sends one content-description change event from the view.
     */
    public static void sendContentChangedEvent(TextView view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Context context = view.getContext();
            AccessibilityManager accessibilityManager = context != null
                    ? (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE)
                    :
                    null;
            // Touch exploration being on is taken as the sign that a spoken-feedback reader is
            // running. A null context or manager counts as inactive.
            boolean isTalkBackActive = accessibilityManager != null && accessibilityManager.isEnabled()
                    && accessibilityManager.isTouchExplorationEnabled();
            if (isTalkBackActive) {
                AccessibilityEvent event = new AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
                event.setContentChangeTypes(AccessibilityEvent.CONTENT_CHANGE_TYPE_CONTENT_DESCRIPTION);
                view.sendAccessibilityEventUnchecked(event);
            }
        }
    }

    /**
     * Uses the formatted title-with-account resource when the account number is not blank, and the
     * bare title otherwise. A null header gives the empty string, so callers never receive null.
     */
    public String describeHeader(PrimaryPortfolioItemHeaderVO header) {
        String portfolioHeader = null;
        if (header != null) {
            StringBuilder headerBuilder = new StringBuilder();
            String accountNumber = header.getAccountNumber();
            if (!StringsKt.isBlank(accountNumber)) {
                Object[] formatArgs = {header.getTitle(), DateFormats.formatAccountNumber(accountNumber)};
                headerBuilder.append(ResourceText.ResourceTextDefaults.formatDefault(resourceProvider,
                                R.string.portfolio_header_title_description,
                                formatArgs)
                );
            } else {
                headerBuilder.append(header.getTitle());
            }
            portfolioHeader = headerBuilder.toString();
        }
        return portfolioHeader != null ? portfolioHeader : "";
    }

    final public void setBalanceDescription(
            CharSequence balance,
            Currency currency,
            PrimaryPortfolioItemHeaderVO header,
            TextView tvBalance
    ) {
        // Both a non-blank balance and a currency are needed. If either is missing, the view is
        // hidden from accessibility and its old description is cleared.
        if (!StringsKt.isBlank(balance) && currency != null) {
            ViewAccessibilityUtils.setImportantForTalkback(tvBalance, true);
            String portfolioHeader = describeHeader(header);
            String vocalizedBalance = talkbackHelper.vocalizeCurrency(balance.toString(), currency);
            Object[] formatArgs = {portfolioHeader, vocalizedBalance};
            CharSequence format = ResourceText.ResourceTextDefaults.formatDefault(resourceProvider, R.string.portfolio_header_balance_description, formatArgs);
            // Appending "" turns the formatted CharSequence into a String for the description.
            tvBalance.setContentDescription(format + "");
            // Sent after the description is set, so that a running reader picks up the new value.
            sendContentChangedEvent(tvBalance);
        } else {
            ViewAccessibilityUtils.setImportantForTalkback(tvBalance, false);
        }
    }

    final public void setPnlDescription(
            CharSequence pnlText,
            Currency pnlCurrency,
            TextView tvTotalPnl
    ) {
        // Only the text is checked here, unlike the balance path; pnlCurrency goes to vocalize as
        // it is, even when null.
        if (!StringsKt.isBlank(pnlText)) {
            ViewAccessibilityUtils.setImportantForTalkback(tvTotalPnl, true);
            // The label resource text and the vocalized amount are joined directly, with no
            // separator added here.
            tvTotalPnl.setContentDescription(ResourceText.ResourceTextDefaults.textDefault(resourceProvider, R.string.portfolio_cell_pnl_content_description)
                    + talkbackHelper.vocalize(pnlText.toString(), pnlCurrency));
            sendContentChangedEvent(tvTotalPnl);
        } else {
            ViewAccessibilityUtils.setImportantForTalkback(tvTotalPnl, false);
        }
    }

    public static final class ViewAccessibilityUtils {
        /**
         * Passing false also clears the content description, so a view hidden from accessibility
         * keeps no stale spoken text.
         */
        public static void setImportantForTalkback(TextView view, boolean isImportant) {
            if (isImportant) {
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                view.setContentDescription(null);
            }
        }
    }
}
