/*
 * Binds one account row of a portfolio list from an ActiveAccountViewState. It fills the title,
 * market label, formatted amount and an optional warning, sets the selection icon and its tint,
 * and shows a total that falls back from the amount to item.getTotal(). The views come from
 * MarketItemBinding.bind in the constructor. Clicks on the container reach this holder through a
 * throttled ClickDispatcher, attached only when the item is clickable. Styles are chosen by keys
 * in two static SparseIntArray tables.
 */
package accountstate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.views.MarketItemBinding;
import app.clicks2.ClickListeners;
import lifecycle.LifecycleScopes;
import app.recycler.BaseViewHolder;
import app.ui.listeners.ClickDispatcher;
import androidx.core.widget.ImageViewCompat;

import inv.util.format.Money;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melrano.investor.R;

import ui.common.ThemeAttrs;

public final class PortfolioItemHolder extends BaseViewHolder<ActiveAccountViewState> {
    public final MarketItemBinding binding;
    public final Function1<ActiveAccountViewState, Unit> onClick;
    /**
     * Key 0 gives the secondary caption and key 5 the critical caption for the warning text.
     */
    public static final SparseIntArray captionStyles = new SparseIntArray();
    /**
     * Key 8 gives the primary title style for an active total and key 3 the secondary one.
     */
    public static final SparseIntArray titleStyles = new SparseIntArray();

    static {
        captionStyles.append(0, R.style.TextAppearance_DS_Caption_Secondary);
        captionStyles.append(5, R.style.TextAppearance_DS_Caption_Critical);
        titleStyles.append(8, R.style.TextAppearance_DS_Title1);
        titleStyles.append(3, R.style.TextAppearance_DS_Title1_Secondary);
    }

    public PortfolioItemHolder(View itemView, Function1<? super ActiveAccountViewState, Unit> onClick) {
        super(itemView);
        this.onClick = (Function1<ActiveAccountViewState, Unit>) onClick;
        this.binding = MarketItemBinding.bind(itemView);
    }

    @Override
    public void bindItem(ActiveAccountViewState item) {
        MarketItemBinding binding = this.binding;
        TextView textView = binding.titleText;
        View view = this.itemView;
        textView.setText(AccountTitlesKt.accountTitle(view.getContext(), item.getName(), item.getNumber(), item.getAgreementType()));
        Context context = view.getContext();
        Integer titleRes = LifecycleScopes.getMarketLabelResId(item.getType());
        String marketTitle;
        if (titleRes != null) {
            marketTitle = context.getString(titleRes.intValue());
        } else {
            marketTitle = null;
        }
        // A type with no market label sets empty text rather than leaving the previous item's
        // label.
        String descText = marketTitle == null ? "" : marketTitle;
        binding.descText.setText(descText);
        Money money = item.getAmount();
        String amountText;
        // A null amount, or one whose format returns null, shows as empty text.
        if (money == null || (amountText = money.format()) == null) {
            amountText = "";
        }
        binding.amountText.setText(amountText);
        ImageView imageView = (ImageView) binding.expandView;
        Function1<ActiveAccountViewState, Unit> function1 = this.onClick;
        // Visibility here follows whether a click callback exists, but the later call driven by
        // isSelectAccountIconVisible sets it again and decides what shows.
        imageView.setVisibility(function1 != null ? 0 : 8);
        ConstraintLayout constraintLayout = (ConstraintLayout) binding.container;
        constraintLayout.setVisibility(item.isAccountsVisible() ? 0 : 8);
        constraintLayout.setEnabled(item.isAccountsClickable());
        if (item.isAccountsClickable()) {
            // Only clickable items get a listener; otherwise the container was disabled just
            // above.
            ClickListeners.setThrottledClickListener(new ClickDispatcher(16, item, this), constraintLayout);
        }
        Integer num2 = item.getSelectAccountIcon();
        if (num2 != null) {
            imageView.setImageResource(num2.intValue());
        }
        Integer num3 = item.getSelectAccountIconTintColor();
        if (num3 != null) {
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ThemeAttrs.resolveColor(num3.intValue(), this.context)));
        }
        // Runs after the tint colour is applied, so a disabled tint wins over any tint colour
        // given.
        if (item.isSelectAccountIconTintDisabled()) {
            ImageViewCompat.setImageTintList(imageView, null);
        }
        imageView.setVisibility(item.isSelectAccountIconVisible() ? 0 : 8);
        TextView warningText = (TextView) binding.warningView;
        CharSequence warning = "";
        Integer num4 = item.getWarnText();
        if (num4 != null) {
            // getText keeps any styling from the string resource, unlike getString.
            CharSequence text = this.context.getText(num4.intValue());
            if (text != null) {
                warning = text;
            }
        }
        warningText.setText(warning);
        warningText.setVisibility(num4 != null ? 0 : 8);
        if (Build.VERSION.SDK_INT <= 26) {
            warningText.requestLayout();
        }
        int captionKey;
        if (item.isWarnTextCritical()) {
            captionKey = 5;
        } else {
            captionKey = 0;
        }
        warningText.setTextAppearance(captionStyles.get(captionKey, 0));
        // A missing or non-positive amount falls back to the total.
        Money total = money;
        if (total != null) {
            // Example: an amount of 0 or -5 is replaced by item.getTotal(), while 100 is kept.
            // compareTo treats 0.00 and 0 as equal, which BigDecimal.equals would not.
            if (total.getValue().compareTo(new BigDecimal(0)) <= 0) {
                total = item.getTotal();
            }
        } else {
            total = item.getTotal();
        }
        TextView totalText = (TextView) binding.totalView;
        totalText.setText(AccountTitlesKt.formatMoney(total));
        int titleKey;
        if (!item.isTotalTextActive()) {
            titleKey = 3;
        } else {
            titleKey = 8;
        }
        totalText.setTextAppearance(titleStyles.get(titleKey, 0));
        Integer num5 = item.getItemBackground();
        // Background and elevation change only when the item asks for it; nothing here resets them
        // for other items.
        if (num5 != null) {
            binding.getRootLayout().setBackgroundResource(num5.intValue());
        }
        if (item.isZeroElevation()) {
            binding.getRootLayout().setElevation(0.0f);
        }
    }
}
