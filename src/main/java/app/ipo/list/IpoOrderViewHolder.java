/*
 * Binds one IPO order card: the constructor looks up every child view it needs and packs them into
 * an IpoOrderItemBinding, and bindItem copies an IpoOrderListViewState into that binding. The card
 * shows a logo, a title and a type chip, followed by four label/value rows for participated sum,
 * order collection time, status and commission. Labels come from string resources in the secondary
 * text style and values come from the state in the primary style; only the status value changes
 * style based on the state.
 */
package app.ipo.list;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import androidx.core.content.ContextCompat;

import databinding.IpoOrderItemBinding;

import inv.design.components.icons.BadgeType;
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;

import app.ipo.state.IpoOrderListViewState;
import androidx.viewbinding.ViewBindings;
import app.recycler.BaseViewHolder;

import ru.melrano.investor.R;

public final class IpoOrderViewHolder extends BaseViewHolder {

    /**
     * Built once in the constructor and reused for every bind, so bindItem never repeats the view
     * lookups.
     */
    public final IpoOrderItemBinding binding;

    public IpoOrderViewHolder(View view) {
        super(view);

        // Holds the ID currently being looked up, so the exception at the end names the first view
        // that was missing; for example a missing logo leaves i at R.id.logo.
        int i;

        // The root itself must be a MaterialCardView; it is passed first to the binding.
        MaterialCardView cardView = (MaterialCardView) view;
        i = R.id.chip;

        Chip chip = (Chip) ViewBindings.findChildViewById(view, R.id.chip);
        if (chip != null) {
            i = R.id.commission_left_text_view;
            TextView commissionLeftTextView = (TextView) ViewBindings.findChildViewById(view, R.id.commission_left_text_view);

            if (commissionLeftTextView != null) {
                i = R.id.commission_right_text_view;
                TextView commissionRightTextView = (TextView) ViewBindings.findChildViewById(view, R.id.commission_right_text_view);

                if (commissionRightTextView != null) {
                    i = R.id.divider_view;

                    // The divider is only required to exist; it is not kept in the binding.
                    if (ViewBindings.findChildViewById(view, R.id.divider_view) != null) {
                        i = R.id.logo;
                        DesignInstrumentLogoWithBadgeView logo = (DesignInstrumentLogoWithBadgeView) ViewBindings.findChildViewById(view, R.id.logo);

                        if (logo != null) {
                            i = R.id.order_time_left_text_view;
                            TextView orderTimeLeftTextView = (TextView) ViewBindings.findChildViewById(view, R.id.order_time_left_text_view);

                            if (orderTimeLeftTextView != null) {
                                i = R.id.order_time_right_text_view;
                                TextView orderTimeRightTextView = (TextView) ViewBindings.findChildViewById(view, R.id.order_time_right_text_view);

                                if (orderTimeRightTextView != null) {
                                    i = R.id.status_left_text_view;
                                    TextView statusLeftTextView = (TextView) ViewBindings.findChildViewById(view, R.id.status_left_text_view);

                                    if (statusLeftTextView != null) {
                                        i = R.id.status_right_text_view;
                                        TextView statusRightTextView = (TextView) ViewBindings.findChildViewById(view, R.id.status_right_text_view);

                                        if (statusRightTextView != null) {
                                            i = R.id.sum_left_text_view;
                                            TextView sumLeftTextView = (TextView) ViewBindings.findChildViewById(view, R.id.sum_left_text_view);

                                            if (sumLeftTextView != null) {
                                                i = R.id.sum_right_text_view;
                                                TextView sumRightTextView = (TextView) ViewBindings.findChildViewById(view, R.id.sum_right_text_view);

                                                if (sumRightTextView != null) {
                                                    i = R.id.title;
                                                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);

                                                    if (title != null) {
                                                        // Reached only when all twelve child lookups
                                                        // returned a view.
                                                        binding = new IpoOrderItemBinding(cardView, chip, commissionLeftTextView, commissionRightTextView, logo, orderTimeLeftTextView, orderTimeRightTextView, statusLeftTextView, statusRightTextView, sumLeftTextView, sumRightTextView, title);
                                                        // Returning here skips the throw below, which every
                                                        // failed lookup falls through to.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The message carries the full resource name of the missing ID, e.g. the entry for
        // R.id.title when only the title is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void bindItem(Object item) {
        // Any item that is not an IpoOrderListViewState fails here with ClassCastException.
        IpoOrderListViewState ipoOrderListViewState = (IpoOrderListViewState) item;

        IpoOrderItemBinding ipoOrderItemBinding = binding;

        // The row label strings are resolved through this inherited context.
        Context context = this.context;

        DesignInstrumentLogoWithBadgeView instrumentLogo = ipoOrderItemBinding.logo;
        String logoType = ipoOrderListViewState.iconUrl;

        // A missing icon URL is passed as an empty string, so loadLogo never receives null from
        // here.
        if (logoType == null) {
            logoType = "";
        }

        int i = DesignInstrumentLogoWithBadgeView.DEFAULT_ATTR_VALUE;

        Boolean orderIpo = true;

        // The name is passed along with the URL, and the orderIpo flag is fixed to true for every
        // order card.
        instrumentLogo.loadLogo(logoType, ipoOrderListViewState.name, orderIpo);

        instrumentLogo.setBadgeType(BadgeType.DEFAULT);

        TextView tvTitle = ipoOrderItemBinding.title;
        tvTitle.setText(ipoOrderListViewState.name);

        // The content description is the name and type joined by a space, e.g. "Alpha IPO" for
        // name Alpha and type IPO, because the chip that shows the type is hidden from
        // accessibility below.
        tvTitle.setContentDescription(ipoOrderListViewState.name + " " + ipoOrderListViewState.type);

        Chip chip = ipoOrderItemBinding.chip;

        // typeAttr is a theme attribute ID, not a color; it is resolved against the chip's theme
        // below.
        int colorInt = ipoOrderListViewState.typeAttr;

        // Fallback used when the attribute is not defined in the theme, which leaves the chip
        // background transparent.
        int colorFromAttr2 = R.color.ds_color_transparent;

        boolean result;

        TypedValue value = new TypedValue();

        {
            Context context0 = chip.getContext();
            Resources.Theme theme = context0.getTheme();

            // With resolveRefs set to true, a resolved attribute yields the color resource it
            // points to in value.resourceId.
            result = theme.resolveAttribute(colorInt, value, true);
        }

        if (result) {
            colorFromAttr2 = value.resourceId;
        }

        // getColorStateList accepts both a plain color resource and a selector resource, so either
        // kind of ID works here.
        chip.setChipBackgroundColor(ContextCompat.getColorStateList(chip.getContext(), colorFromAttr2));

        // Screen readers skip the chip; its text is already read as part of the title's content
        // description.
        chip.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        chip.setText(ipoOrderListViewState.type);

        TextView participatedSumTextView = ipoOrderItemBinding.sumLeftTextView;
        participatedSumTextView.setText(context.getString(R.string.ipo_list_participated_sum));

        TextView amountTextView = ipoOrderItemBinding.sumRightTextView;

        amountTextView.setText(ipoOrderListViewState.amount);

        amountTextView.setContentDescription(ipoOrderListViewState.amountContentDescription);

        // Each row pairs a label in the secondary style with a value in the primary style,
        // reapplied on every bind so a reused view does not keep the previous item's style.
        participatedSumTextView.setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary);
        amountTextView.setTextAppearance(R.style.TextAppearance_DS_Body1);

        TextView orderCollectionTextView = ipoOrderItemBinding.orderTimeLeftTextView;
        orderCollectionTextView.setText(context.getString(R.string.ipo_list_order_collection));

        TextView endRegistrationTextView = ipoOrderItemBinding.orderTimeRightTextView;
        endRegistrationTextView.setText(ipoOrderListViewState.endRegistration);

        orderCollectionTextView.setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary);
        endRegistrationTextView.setTextAppearance(R.style.TextAppearance_DS_Body1);

        TextView statusTitleTextView = ipoOrderItemBinding.statusLeftTextView;
        statusTitleTextView.setText(context.getString(R.string.ipo_list_status));

        TextView statusTextView = ipoOrderItemBinding.statusRightTextView;

        String str1 = ipoOrderListViewState.status;
        statusTextView.setText(str1);

        statusTitleTextView.setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary);

        // statusStyle may be null; null and any value other than 2 or 5 fall back to the plain
        // Body1 style.
        Integer statusStyle = ipoOrderListViewState.statusStyle;

        // Mapping: 2 gives the brand style and 5 the critical style, e.g. statusStyle 5 renders
        // the status in Body1_Critical.
        statusTextView.setTextAppearance(statusStyle != null && statusStyle.intValue() == 2
                ? R.style.TextAppearance_DS_Body1_Brand
                : statusStyle != null && statusStyle.intValue() == 5
                ? R.style.TextAppearance_DS_Body1_Critical
                : R.style.TextAppearance_DS_Body1);

        String commissionStr = context.getString(R.string.ipo_list_commission);

        TextView commissionLabelView = ipoOrderItemBinding.commissionLeftTextView;

        commissionLabelView.setText(commissionStr);

        TextView commissionValueView = ipoOrderItemBinding.commissionRightTextView;

        // The commission value carries its own content description from the state, like the amount
        // row above.
        commissionValueView.setText(ipoOrderListViewState.commission);
        commissionValueView.setContentDescription(ipoOrderListViewState.commissionContentDescription);
        commissionLabelView.setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary);
        commissionValueView.setTextAppearance(R.style.TextAppearance_DS_Body1);
    }

}
