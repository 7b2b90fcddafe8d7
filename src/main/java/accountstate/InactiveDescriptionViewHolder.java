/*
 * Binds a row for an account shown as inactive. bindItem fills the account title, the formatted
 * total and an optional description, then lets a warning text replace that description. The
 * description is built as styled text for each InactiveDescriptionType, and appendPhoneLink adds a
 * tinted phone icon and a tappable number whose span is the shared linkSpan, which routes taps to
 * onActionClick. Text appearances come from small integer keys looked up in the two static
 * SparseIntArray tables. The constructor throws unless it finds all three child views.
 */
package accountstate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ImageSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.binding.views.ListItemBinding;
import androidx.viewbinding.ViewBindings;
import app.clicks2.DispatchClickListener;
import app.recycler.BaseViewHolder;
import app.text.identity.DensityUtils;
import app.text4.TextFormatKt;
import app.ui.text2.LinkTouchMethod;
import ui.common.ThemeAttrs;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melrano.investor.R;

import share.app.view.InactiveDescriptionType;

public final class InactiveDescriptionViewHolder extends BaseViewHolder {
    public final ListItemBinding binding;
    public final ClickableLinkSpan linkSpan;
    public final Function0<Unit> onActionClick;
    public final Function1<String, Unit> onTextClick;
    /**
     * Key 0 is the secondary warning style and key 5 the critical one; bindItem picks the key from
     * isWarnTextCritical.
     */
    public static final SparseIntArray warningStyles = new SparseIntArray();
    /**
     * Keyed by the item's title style; a key without an entry returns the default 0 passed to get.
     */
    public static final SparseIntArray descriptionStyles = new SparseIntArray();

    static {
        warningStyles.append(0, R.style.TextAppearance_DS_Caption_Secondary);
        warningStyles.append(5, R.style.TextAppearance_DS_Caption_Critical);
        descriptionStyles.append(0, R.style.TextAppearance_DS_Body2_Secondary);
        descriptionStyles.append(8, R.style.TextAppearance_DS_Footnote1_Secondary);
    }

    public InactiveDescriptionViewHolder(View view, Function0 function0, Function1 function1) {
        super(view);
        this.onActionClick = function0;
        this.onTextClick = function1;
        int i = R.id.desc;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.desc);
        if (textView != null) {
            int i2 = R.id.title;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (textView2 != null) {
                int i3 = R.id.total;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.total);
                if (textView3 != null) {
                    this.binding = new ListItemBinding(0, textView, textView2, textView3, (ConstraintLayout) view);
                    // One span instance is created per holder and reused by every bind, so it
                    // always calls back into this holder.
                    this.linkSpan = new ClickableLinkSpan(this);
                    return;
                }
                String strResourceName = view.getResources().getResourceName(i3);
                throw new NullPointerException("Missing required view with ID: ".concat(strResourceName));
            }
            String strResourceName2 = view.getResources().getResourceName(i2);
            throw new NullPointerException("Missing required view with ID: ".concat(strResourceName2));
        }
        String strResourceName3 = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(strResourceName3));
    }

    @Override
    public void bindItem(Object o) {
        SpannedString description;
        int i;
        // The item must be an InactiveAccountViewState or the cast throws; its nested active state
        // supplies the title and total.
        InactiveAccountViewState data = (InactiveAccountViewState) o;
        ActiveAccountViewState activeState = data.getActiveState();
        ListItemBinding listItemBinding = this.binding;
        ((TextView) listItemBinding.valueView).setText(AccountTitlesKt.accountTitle(this.itemView.getContext(), activeState.getName(), activeState.getNumber(), activeState.getAgreementType()));
        Integer num = data.getTitleStyle();
        if (num != null) {
            ((TextView) listItemBinding.valueView).setTextAppearance(descriptionStyles.get(num.intValue(), 0));
        }
        ((TextView) listItemBinding.iconView).setText(AccountTitlesKt.formatMoney(activeState.getTotal()));
        TextView textView2 = (TextView) listItemBinding.titleView;
        InactiveDescriptionType inactiveDescriptionType = data.getDescriptionType();
        // 0 is View.VISIBLE and 8 is View.GONE: the description shows only when a description type
        // is set, though a warning text below can make it visible again.
        textView2.setVisibility(inactiveDescriptionType != null ? 0 : 8);
        Context context = this.context;
        if (inactiveDescriptionType != null) {
            // Each case builds its text in a fresh builder. Cases 0 and 2 end with the phone link,
            // case 3 adds a blank line and an action phrase in the brand text colour, and the
            // other cases are plain text. An ordinal outside 0 to 5 throws
            // NoWhenBranchMatchedException.
            switch (inactiveDescriptionType.ordinal()) {
                case 0:
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append(context.getString(R.string.iis_account_withdraw_desc));
                    appendPhoneLink(spannableStringBuilder);
                    description = new SpannedString(spannableStringBuilder);
                    break;
                case 1:
                    SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
                    spannableStringBuilder2.append(context.getString(R.string.block_withdraw_from_iis_warn));
                    description = new SpannedString(spannableStringBuilder2);
                    break;
                case 2:
                    SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder();
                    spannableStringBuilder3.append(context.getString(R.string.iis_account_transfer_desc));
                    appendPhoneLink(spannableStringBuilder3);
                    description = new SpannedString(spannableStringBuilder3);
                    break;
                case 3:
                    SpannableStringBuilder spannableStringBuilder4 = new SpannableStringBuilder();
                    spannableStringBuilder4.append(context.getString(R.string.iis_account_transfer_one_account_desc));
                    spannableStringBuilder4.append("\n\n");
                    TextFormatKt.appendColorSpan(spannableStringBuilder4, context.getString(R.string.iis_account_transfer_one_account_desc_action), ThemeAttrs.resolveColor(R.attr.ds_textColorBrand, context));
                    description = new SpannedString(spannableStringBuilder4);
                    break;
                case 4:
                    SpannableStringBuilder spannableStringBuilder5 = new SpannableStringBuilder();
                    spannableStringBuilder5.append(context.getString(R.string.block_transfer_from_iis_warn));
                    description = new SpannedString(spannableStringBuilder5);
                    break;
                case 5:
                    SpannableStringBuilder spannableStringBuilder6 = new SpannableStringBuilder();
                    spannableStringBuilder6.append(context.getString(R.string.iis_support_rub_only_warn));
                    description = new SpannedString(spannableStringBuilder6);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Without a description type the text is not replaced here and stays as the last bind
            // left it, while hidden.
            textView2.setText(description);
        }
        // Example: a critical warning gives key 5, so get returns
        // TextAppearance_DS_Caption_Critical; otherwise key 0 gives the secondary caption style.
        if (!activeState.isWarnTextCritical()) {
            i = 0;
        } else {
            i = 5;
        }
        textView2.setTextAppearance(warningStyles.get(i, 0));
        // Needed for the ClickableLinkSpan in the phone link to receive taps, because a TextView
        // without a movement method does not pass clicks to spans.
        textView2.setMovementMethod(LinkTouchMethod.instance);
        // The listener is cleared for every other type, so a recycled holder does not keep the
        // click of an earlier item.
        if (inactiveDescriptionType == InactiveDescriptionType.TRANSFER_FROM_IIS_ONLY_ONE_MARKET) {
            textView2.setOnClickListener(new DispatchClickListener(17, this, data));
        } else {
            textView2.setOnClickListener(null);
        }
        Number number = activeState.getWarnText();
        // Checked last, so a warning resource replaces any description text and makes the view
        // visible even when no description type was set.
        if (number != null) {
            textView2.setText(context.getString(number.intValue()));
            textView2.setVisibility(0);
        }
    }

    // Appends a phone icon followed by the clickable support phone number.
    public final void appendPhoneLink(SpannableStringBuilder builder) {
        Context context = this.context;
        // The same brand icon colour tints both the icon and the number text, so the two match.
        int color = ThemeAttrs.resolveColor(R.attr.ds_iconBrand, context);
        String str = context.getString(R.string.phone_sber);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ds_ic_24_phone);
        // The bounds scale the icon to an 18 dp square, which is the size ImageSpan draws it at.
        drawable.setBounds(0, 0, DensityUtils.dpToPx(18), DensityUtils.dpToPx(18));
        drawable.setTint(color);
        builder.append(" ");
        builder.append(" ");
        // The image replaces the second appended space: with a builder of length 4, the two spaces
        // bring it to 6 and the span covers [5, 6). Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        // and alignment 0 is DynamicDrawableSpan.ALIGN_BOTTOM.
        builder.setSpan(new ImageSpan(drawable, 0), builder.length() - 1, builder.length(), 17);
        builder.append(" ");
        TextFormatKt.appendColorSpan(builder, str, color);
        // Start is computed as if the number were the last str.length() characters of the builder.
        int start = builder.length() - str.length();
        // Continuing the example, a space brings the length to 7 and a 10-character number to 17,
        // so start is 7 and the link span covers [6, 17), taking in the space before the number.
        builder.setSpan(this.linkSpan, start - 1, builder.length(), 17);
    }
}
