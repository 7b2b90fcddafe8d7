/*
 * Builds a styled one-line header for a feed entry by appending up to three parts to one
 * SpannableStringBuilder: a coloured, clickable source title, a rounded badge with the entry type
 * title, and a trailing text. Each optional part is followed by the same spaced-dot separator, so
 * with both parts on the result reads "Source  ·  Type  ·  text". The builder is frozen into an
 * immutable SpannedString before it is returned.
 */
package app.feed.presentation;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;

import app.resource2.ColorResolver;
import app.ui.spans.RoundedBadgeSpan;
import app.ui.spans.TaggedClickSpan;

import inv.feature.feed.coreui.presentation.model.EntrySource;
import inv.feature.feed.coreui.presentation.model.EntryType;

import ru.melrano.investor.R;

public final class EntryHeaderFormatter {
    public final Context context;

    public EntryHeaderFormatter(Context context2) {
        this.context = context2;
    }

    /**
     * z turns the source title on and z2 the type badge; with both false, or with z false and
     * entryType null, the header is just str.
     */
    public final SpannedString buildHeader(EntrySource entrySource, EntryType entryType, String str, boolean z, boolean z2) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (z) {
            Object[] listArr2 = {new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this.context, entrySource.colorRes)), new TaggedClickSpan(entrySource)};
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append(this.context.getText(entrySource.titleRes));
            for (Object span : listArr2) {
                // SPAN_INCLUSIVE_EXCLUSIVE: the separator appended next does not
                // take the title's colour or click span.
                spannableStringBuilder.setSpan(span, length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            spannableStringBuilder.append("  ·  ");
        }
        // A null entryType skips the badge and its separator even when z2 is true, so callers pass
        // null to leave the type out.
        if (z2 && entryType != null) {
            Object[] listArr = {new RoundedBadgeSpan(new ColorResolver(R.attr.ds_investorBannerBackground11), new ColorResolver(R.attr.feedMainTypeTextColor), this.context.getResources().getDimension(R.dimen.ds_corner_radius_s), this.context.getResources().getDimension(R.dimen.ds_corner_radius_s)), new TaggedClickSpan(entryType)};
            int length2 = spannableStringBuilder.length();
            spannableStringBuilder.append(this.context.getText(entryType.titleRes));
            for (Object span2 : listArr) {
                spannableStringBuilder.setSpan(span2, length2, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            spannableStringBuilder.append("  ·  ");
        }
        spannableStringBuilder.append(str);
        return new SpannedString(spannableStringBuilder);
    }
}
