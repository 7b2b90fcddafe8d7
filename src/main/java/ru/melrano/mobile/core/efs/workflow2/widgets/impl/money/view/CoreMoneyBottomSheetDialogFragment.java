/*
 * Shows a bottom-sheet list of currencies and reports which one the user taps. createContentView
 * reads the items, the checked ISO code, the title and the subtitle from the fragment arguments,
 * then fills a RecyclerView whose rows draw the checked currency in the brand colour. A tapped
 * row's ISO code is posted as a fragment result to the parent fragment manager under this class's
 * name, and the sheet is dismissed. Title, subtitle and checked code stay null until
 * createContentView has read them.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.money.view;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.common.ThemeAttrs;
import helpers.CollectionUtils2;

import java.util.ArrayList;

import ru.pellalor.nova.components.activity.SberBottomSheetDialogFragment;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.data.MoneyItem;
import ru.melrano.mobile.core.models.data.base.money.Currency;

public final class CoreMoneyBottomSheetDialogFragment extends SberBottomSheetDialogFragment {

    @Nullable
    public String title;
    /**
     * Matched against each row's ISO code in onBindViewHolder to choose the highlight; it is
     * cleared again in onDismiss.
     */
    @Nullable
    public String checkedCurrencyIsoCode;
    @Nullable
    public String subtitle;

    @Nullable
    @Override
    public final CharSequence getTitle() {
        return title;
    }

    @Nullable
    @Override
    public final CharSequence getSubtitle() {
        return subtitle;
    }

    @NonNull
    @Override
    public final View createContentView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller
        // attaches the view.
        View view = inflater.inflate(R.layout.ds_recycler, parent, false);

        // Получаем аргументы фрагмента
        Bundle args = getArguments();
        // Without arguments, the empty layout is returned and the title, subtitle and checked code
        // keep their previous values.
        if (args != null) {
            ArrayList<MoneyItem> moneyItems = args.getParcelableArrayList("arg_items");
            this.checkedCurrencyIsoCode = args.getString("arg_checked_currency_iso_code");
            this.title = args.getString("arg_title");
            this.subtitle = args.getString("arg_subtitle");

            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            // If the recycler view is missing or the items are empty, no adapter is set and the
            // sheet shows no rows.
            if (recyclerView != null && !CollectionUtils2.isEmpty(moneyItems)) {
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                recyclerView.setAdapter(
                        new ItemAdapter(
                                moneyItems,
                                isoCode -> {
                                    // The result reuses the argument's key
                                    // "arg_checked_currency_iso_code"; a listener registered on
                                    // the parent fragment manager with this class's name as
                                    // request key receives it.
                                    Bundle result = new Bundle();
                                    result.putString("arg_checked_currency_iso_code", isoCode);
                                    getParentFragmentManager().setFragmentResult(
                                            CoreMoneyBottomSheetDialogFragment.class.getName(), result);
                                    // Dismissing after the result is posted also runs onDismiss,
                                    // which clears the checked code.
                                    dismiss();
                                }
                        )
                );
            }
        }
        return view;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // After this, rows bound again highlight nothing until createContentView reads the
        // arguments once more.
        this.checkedCurrencyIsoCode = null;
    }

    public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        public final ArrayList<MoneyItem> items;
        @NonNull
        public final SelectionListener listener;

        public ItemAdapter(@NonNull final ArrayList<MoneyItem> items, @NonNull final SelectionListener selectionListener) {
            // The adapter keeps its own copy, so later changes to the argument list do not change
            // the rows.
            this.items = new ArrayList<>(items);
            this.listener = selectionListener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.wf2_widgets_api_widget_core_money_bottom_sheet_dialog_item, parent, false);
            // Every holder shares the one listener; the holder decides what ISO code it reports.
            return new ItemViewHolder(view, this.listener);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            MoneyItem moneyItem = this.items.get(position);
            Currency currency = moneyItem.getCurrency();
            itemViewHolder.currencySymbolView.setText(currency.getDisplaySymbol());
            itemViewHolder.currencyTitleView.setText(moneyItem.getTitle());
            itemViewHolder.isoCodeView.setText(currency.getIsoCode());
            // equals is called on the item's code, so a null checked code matches no row; the
            // match is case-sensitive, e.g. a checked "USD" highlights the "USD" row but not a
            // "usd" row.
            if (currency.getIsoCode().equals(checkedCurrencyIsoCode)) {
                @ColorInt int color = ThemeAttrs.resolveColor(R.attr.ds_textColorBrand, itemViewHolder.itemView.getContext());
                itemViewHolder.currencyTitleView.setTextColor(color);
                itemViewHolder.isoCodeView.setTextColor(color);
            } else {
                // Holders are recycled, so restoring the default colours stops a reused row that
                // was highlighted from staying in the brand colour.
                itemViewHolder.currencyTitleView.setTextColor(itemViewHolder.defaultTitleColors);
                itemViewHolder.isoCodeView.setTextColor(itemViewHolder.defaultIsoCodeColors);
            }
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final TextView currencySymbolView;
        @NonNull
        public final TextView currencyTitleView;
        @NonNull
        public final TextView isoCodeView;
        private final ColorStateList defaultTitleColors;
        private final ColorStateList defaultIsoCodeColors;

        public ItemViewHolder(View view, SelectionListener listener) {
            super(view);

            this.currencySymbolView = view.findViewById(R.id.wf2_widget_core_money_bottom_sheet_dialog_item_currency_symbol_text_view);
            this.currencyTitleView = view.findViewById(R.id.wf2_widget_core_money_bottom_sheet_dialog_item_currency_title_text_view);
            this.isoCodeView = view.findViewById(R.id.wf2_widget_core_money_bottom_sheet_dialog_item_iso_code_text_view);
            // The default colours are captured before any highlight, so they are the layout's own
            // colours used for the reset.
            this.defaultTitleColors = this.currencyTitleView.getTextColors();
            this.defaultIsoCodeColors = this.isoCodeView.getTextColors();
            // The click reports the text last written to the ISO code view by onBindViewHolder,
            // not an item looked up by position.
            view.setOnClickListener(v -> listener.onSelect(isoCodeView.getText().toString()));
        }
    }

    /**
     * Connects a row click to the fragment, whose implementation posts the result and dismisses
     * the sheet.
     */
    public interface SelectionListener {
        void onSelect(@NonNull String isoCode);
    }
}
