/*
 * Turns an entire text into a link: a URL string is wrapped in a default UrlAction, a click span
 * carrying that action is attached, and the text takes the theme's link color.
 */
package html.spans;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import cms.campaign.action.UrlAction;

import inv.feature.sbercmsservice.api.domain.models.actions.ActionType;

import text.spans.FragmentClickSpan;

import ui.common.ThemeAttrs;

public final class ActionSpanApplier implements SpanApplier {
    public final Context context;

    public ActionSpanApplier(Context context) {
        this.context = context;
    }

    @Override // html.spans.SpanApplier
    public final void apply(SpannableStringBuilder spannableStringBuilder, String str) {
        UrlAction urlAction;
        if (str != null) {
            urlAction = new UrlAction(ActionType.DEFAULT, str);
        } else {
            urlAction = null;
        }
        // A null string yields no action, so the text is left without either span.
        if (urlAction == null) {
            return;
        }
        int iResolveColor = ThemeAttrs.resolveColor(android.R.attr.textColorLink, this.context);
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and both spans cover the builder from 0 to its
        // current length.
        spannableStringBuilder.setSpan(new FragmentClickSpan(urlAction), 0, spannableStringBuilder.length(), 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(iResolveColor), 0, spannableStringBuilder.length(), 33);
    }
}
