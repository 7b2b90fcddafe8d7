/*
 * Displays one stock market indicator as a list row: its name, a circle-cropped logo loaded
 * through Coil, the current price and three price changes (current, month and year). The
 * constructor resolves every required child view once and bundles them into a LoadingStateView,
 * failing fast if the layout lacks one. bindItem reads from that binding and, depending on the
 * compact flag fixed at construction, formats each change either as signed text or as unsigned
 * text with a direction icon. Both formatters also tint the text with the direction's color
 * resource when one exists.
 */
package research.holder;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import androidx.viewbinding.ViewBindings;
import app.recycler.BaseViewHolder;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.bindings2.LoadingStateView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;

import inv.feature.infoservice.research.api.model.presentation.ResearchStockMarketIndicator;

import ru.melrano.investor.R;

public final class IndicatorViewHolder extends BaseViewHolder<ResearchStockMarketIndicator> {
    /**
     * Fixed per holder: true selects bindPriceChange (sign written into the text), false selects
     * bindPriceChangeWithIcon (direction drawable, no sign).
     */
    public final boolean compact;
    public final LoadingStateView binding;

    public IndicatorViewHolder(View view, boolean compact) {
        super(view);
        this.compact = compact;
        // id always names the view currently being looked up, so when the nested chain stops at a
        // null lookup the exception below reports exactly that view's resource name.
        int id = R.id.current_price;
        TextView currentPrice = (TextView) ViewBindings.findChildViewById(view, R.id.current_price);
        if (currentPrice != null) {
            id = R.id.current_price_change;
            TextView currentPriceChange = (TextView) ViewBindings.findChildViewById(view, R.id.current_price_change);
            if (currentPriceChange != null) {
                id = R.id.icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
                if (icon != null) {
                    id = R.id.month_price_change;
                    TextView monthPriceChange = (TextView) ViewBindings.findChildViewById(view, R.id.month_price_change);
                    if (monthPriceChange != null) {
                        id = R.id.month_price_change_title;
                        // The month and year title labels are only checked for presence; they are
                        // not passed into the binding, so nothing in this holder writes to them.
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.month_price_change_title) != null) {
                            id = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                            if (title != null) {
                                id = R.id.year_price_change;
                                TextView yearPriceChange = (TextView) ViewBindings.findChildViewById(view, R.id.year_price_change);
                                if (yearPriceChange != null) {
                                    id = R.id.year_price_change_title;
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.year_price_change_title) != null) {
                                        // Reached only when all eight lookups succeeded; the root
                                        // itself is cast to ConstraintLayout, so a layout with a
                                        // different root type fails here with a
                                        // ClassCastException.
                                        this.binding = new LoadingStateView((ConstraintLayout) view, currentPrice,
                                                currentPriceChange, icon, monthPriceChange, title, yearPriceChange);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reaching this point means some lookup returned null; e.g. if the icon is absent, id is
        // still R.id.icon and the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint({"SetTextI18n"})
    public static void bindPriceChange(TextView textView, ResearchStockMarketIndicator.PriceChange priceChange) {
        // 0 is View.VISIBLE; the view is shown even without data, so the dash placeholder appears
        // instead of an empty gap.
        textView.setVisibility(0);
        String str;
        if (priceChange != null) {
            // direction ordinal 0 gets a "+" sign, ordinal 1 a "-" sign
            int ordinal = priceChange.direction.ordinal();
            CharSequence value = priceChange.value;
            if (ordinal != 0) {
                // Any other ordinal gets no sign at all; e.g. value 2.5 with ordinal 2 becomes
                // "2.5%".
                if (ordinal != 1) {
                    str = value + "%";
                } else {
                    str = "-" + value + "%";
                }
            } else {
                str = "+" + value + "%";
            }
            if (str == null) {
                str = "\u2013";
            }
        } else {
            // A missing change renders as an en dash rather than a percentage.
            str = "\u2013";
        }
        textView.setText(str);
        // The color changes only when the direction supplies a color resource; otherwise the view
        // keeps whatever color it already had, including one left by a previous item bound to this
        // recycled view.
        if (priceChange != null) {
            ResearchStockMarketIndicator.PriceChange.Direction direction = priceChange.direction;
            if (direction != null) {
                Number colorRes = direction.colorRes();
                if (colorRes != null) {
                    int intValue = colorRes.intValue();
                    textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(), intValue));
                }
            }
        }
    }

    @SuppressLint({"SetTextI18n"})
    public final void bindPriceChangeWithIcon(TextView textView, ResearchStockMarketIndicator.PriceChange priceChange) {
        textView.setVisibility(0);
        String str;
        // Unlike bindPriceChange no sign is prepended, since the direction is carried by the icon;
        // value 2.5 becomes "2.5%" whatever the direction, and a null change becomes an en dash.
        if (priceChange == null || (str = priceChange.value + "%") == null) {
            str = "\u2013";
        }
        textView.setText(str);
        ResearchStockMarketIndicator.PriceChange.Direction direction;
        Number iconRes;
        Drawable drawable;
        if (priceChange != null && (direction = priceChange.direction) != null && (iconRes = direction.iconRes()) != null) {
            int intValue = iconRes.intValue();
            drawable = AppCompatResources.getDrawable(context, intValue);
        } else {
            drawable = null;
        }
        // Passing null when there is no icon clears the left drawable, so an icon from a
        // previously bound item does not stay on the recycled view.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
        // Tinting follows the same rule as bindPriceChange: with no color resource the existing
        // text color is kept.
        if (priceChange != null) {
            ResearchStockMarketIndicator.PriceChange.Direction direction2 = priceChange.direction;
            if (direction2 != null) {
                Number colorRes = direction2.colorRes();
                if (colorRes != null) {
                    int intValue = colorRes.intValue();
                    textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(), intValue));
                }
            }
        }
    }

    @Override // app.recycler.BaseViewHolder
    public final void bindItem(ResearchStockMarketIndicator obj) {
        ResearchStockMarketIndicator item = (ResearchStockMarketIndicator) obj;
        LoadingStateView this_with = this.binding;
        ((TextView) this_with.title).setText(item.name);
        ImageView icon = (ImageView) this_with.icon;
        // Coil loads the logo asynchronously; enqueue returns at once and the circle-cropped image
        // is set on the icon when the request completes.
        ImageLoader imageLoader = Coil.imageLoader(icon.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(icon.getContext());
        builder.data(item.logoUrl);
        builder.target(icon);
        builder.transformations(new CircleCropTransformation());
        imageLoader.enqueue(builder.build());
        ((TextView) this_with.currentPrice).setText(item.currentPrice);
        ResearchStockMarketIndicator.PriceChange currentPriceChange = item.currentPriceChange;
        ResearchStockMarketIndicator.PriceChange monthPriceChange = item.monthPriceChange;
        ResearchStockMarketIndicator.PriceChange yearPriceChange = item.yearPriceChange;
        // compact decides the formatting for all three changes together; the compact branch
        // returns early so the icon variant never runs after it.
        if (this.compact) {
            bindPriceChange((TextView) this_with.currentPriceChange, currentPriceChange);
            bindPriceChange((TextView) this_with.monthPriceChange, monthPriceChange);
            bindPriceChange((TextView) this_with.yearPriceChange, yearPriceChange);
            return;
        }
        bindPriceChangeWithIcon((TextView) this_with.currentPriceChange, currentPriceChange);
        bindPriceChangeWithIcon((TextView) this_with.monthPriceChange, monthPriceChange);
        bindPriceChangeWithIcon((TextView) this_with.yearPriceChange, yearPriceChange);
    }
}
