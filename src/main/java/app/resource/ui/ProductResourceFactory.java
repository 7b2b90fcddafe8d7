/*
 * Builds selectable product rows for resource lists. The factory inflates the read-only resource
 * layout and hands each holder the click callback, icon padding and money formatter. On bind the
 * holder parses the resource details into an amount for the spoken value, picks a divider from the
 * item's divider type, fills name, value, id, type, aside text, icon and status, and makes the row
 * clickable only for resources that are not editable. Clicks report the resource last bound.
 */
package app.resource.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.formatting.BulletTextFormatter;
import amount.AmountFormatter;
import app.money.speech.Locales;
import app.money.speech.MoneySpeechFormatter;
import app.ui.recycler2.BindingViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import ui.common.ThemeAttrs;
import ui.common.ViewResourcesKt;

import ru.pellalor.nova.components.icon.Icon;
import ru.pellalor.nova.components.layouts.DesignSelectableFrameLayout;
import ru.pellalor.nova.components.readonly.DesignProductResourceField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.ResourceItem;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.utils.CoreResourceUtils;
import ru.melrano.mobile.core.models.data.base.money.Currency;

public final class ProductResourceFactory implements ResourceViewFactory {

	@NonNull
	public final Function1<EfsResource, Unit> onClick;
	@NonNull
	public final MoneySpeechFormatter moneyFormatter;
	/**
	 * Passed to the icon drawable and icon visibility setters of every row.
	 */
	public final int padding;

	public ProductResourceFactory(@NonNull Function1<? super EfsResource, Unit> onClick, int padding, @NonNull MoneySpeechFormatter moneyFormatter) {
		this.onClick = (Function1<EfsResource, Unit>) onClick;
		this.padding = padding;
		this.moneyFormatter = moneyFormatter;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
		View view = inflater.inflate(R.layout.ds_selectable_field_readonly_resource, parent, false);
		return new ProductResourceViewHolder(view, onClick, padding, moneyFormatter);
	}

	public static final class ProductResourceViewHolder extends BindingViewHolder implements View.OnClickListener {
		@NonNull
		public final Function1<EfsResource, Unit> onClick;
		@NonNull
		public final DesignProductResourceField productField;
		@NonNull
		public final DesignSelectableFrameLayout selectableLayout;
		@NonNull
		public final MoneySpeechFormatter moneyFormatter;
		public final int padding;
		public EfsResource resource;

		public ProductResourceViewHolder(@NonNull View itemView, @NonNull Function1<? super EfsResource, Unit>
				onClick, int padding, @NonNull MoneySpeechFormatter moneyFormatter) {
			super(itemView);

			this.onClick = (Function1<EfsResource, Unit>) onClick;
			this.padding = padding;
			this.moneyFormatter = moneyFormatter;

			productField = itemView.findViewById(R.id.product_basic_field);
			selectableLayout = itemView.findViewById(R.id.selectable_layout);
		}

		@Override
		public void bind(@NonNull Object item) {
			ResourceItem.Resource resourceItem = (ResourceItem.Resource) item;
			this.resource = resourceItem.getResource();
			// The error text is what the value line shows; it also decides whether the row gets a
			// spoken sum description.
			@NonNull String errorText = this.resource.getErrorText();

			String sumLabel = productField.getContext().getString(R.string.ds_sum);

			String price = this.resource.getDetails();
			Currency currency = this.resource.getCurrency();

			String sumValue = "";
			// A sum is built only when both details and currency are present; otherwise it stays
			// empty.
			if (price != null && currency != null) {
				// Strips grouping spaces, non-breaking and plain, so "1 234,50" becomes "1234,50".
				price = StringsKt.replace(price, "\u00A0", "", false); // многопробел \u00A0
				price = StringsKt.replace(price, " ", "", false);
				// Both '.' and ',' become the RU_LOCALE decimal separator before parsing, so
				// "1234.50" and "1234,50" parse alike.
				price = new Regex("[.,]")
						.replace(price, String.valueOf(((DecimalFormat) NumberFormat.getInstance(Locales.RU_LOCALE)).getDecimalFormatSymbols().getDecimalSeparator()));
				BigDecimal decimal = AmountFormatter.parse(price, true);
				// Details that do not parse leave the sum empty.
				if (decimal != null) {
					sumValue = moneyFormatter.formatAmount(decimal, currency, false, false);
				}
			}
			// Empty when the error text is blank; otherwise the sum label, a space and the
			// formatted sum, which may itself be empty.
			String productValueContentDescription = StringsKt.isBlank(errorText) ? "" : (sumLabel + " " + ((sumValue)));

			String asideText = this.resource.getLink();
			boolean isEditable = this.resource.isEditable();
			@NonNull HashMap styleParams = CoreResourceUtils.getStyleParams(this.resource.getState());

			// Chooses by the divider type's ordinal: 0 hides the divider, 1 and 2 show divider
			// type 1, 3 shows divider type 0; any other ordinal leaves the divider as the row last
			// had it.
			switch (resourceItem.getDividerType().ordinal()) {
				case 1:
				case 2:
					productField.setDividerVisibility(View.VISIBLE);
					productField.setDividerType(1);
					break;

				case 0:
					productField.setDividerVisibility(View.GONE);
					break;

				case 3:
					productField.setDividerVisibility(View.VISIBLE);
					productField.setDividerType(0);
					break;
			}

			productField.setProductValueText(errorText);
			String subtitle = this.resource.getSubtitle();
			// A null subtitle is shown as an empty product name.
			productField.setProductNameText(subtitle != null ? subtitle : "");
			productField.setProductValueText(this.resource.getErrorText());
			productField.setProductValueContentDescription(productValueContentDescription);
			productField.setProductIdText(this.resource.getLabel());
			// The id's content description is built by BulletTextFormatter from the label.
			productField.setProductIdContentDescription(BulletTextFormatter.formatNumberEnds(productField.getContext(), this.resource.getLabel()));
			productField.setProductType(this.resource.getFormat());

			// A null or empty link hides the aside text; otherwise the link is shown there.
			if (asideText == null || asideText.length() == 0) {
				productField.setProductAsideValueTextVisibility(View.GONE);
			} else {
				productField.setProductAsideValueText(asideText);
				productField.setProductAsideValueTextVisibility(View.VISIBLE);
			}

			Icon icon = this.resource.getIcon().resolveIcon();
			// A drawable resource id of 0 means none, so setting the drawable is skipped while
			// visibility below is still applied.
			if (icon.getDrawRes() != 0) {
				productField.setIconDrawable(ViewResourcesKt.getDrawableSafe(productField.getContext(), icon.getDrawRes()), padding);
			}

			productField.setIconVisibility(padding, icon.getVisibility());
			// Tint is applied only when the icon declares one.
			if (icon.getHasColorTint()) {
				productField.setIconTintImageColor(icon.getColorTint());
			}

			Drawable bg = null;
			// Editable resources get no click listener and no ripple background; others use this
			// holder as listener and the theme's selectableItemBackground.
			if (isEditable) {
				productField.setOnClickListener(null);
			} else {
				productField.setOnClickListener(this);
				bg = ThemeAttrs.resolveDrawable(android.R.attr.selectableItemBackground, productField.getContext());
			}

			productField.setBackground(bg);
			// Set after the listener because setting a non-null listener makes a view clickable;
			// this leaves editable rows non-clickable.
			productField.setClickable(!isEditable);

			productField.setStatusText(this.resource.getHint());

			// Text styles come from the state's style map, with 3 for the status and 0 for value
			// and name when a key is missing.
			productField.setStatusTextStyle(CoreResourceUtils.getIntOrDefault(styleParams, "SUBTITLE_STYLE", 3));
			productField.setProductValueTextStyle(CoreResourceUtils.getIntOrDefault(styleParams, "VALUE_STYLE", 0));
			productField.setProductNameTextStyle(CoreResourceUtils.getIntOrDefault(styleParams, "NAME_STYLE",
					0));

			// Selection comes from the list item and sets the checked state of the surrounding
			// selectable layout.
			boolean selected = resourceItem.getSelected();
			selectableLayout.setChecked(selected);
		}

		public void onClick(View v) {
			// Ignores clicks before the first bind and on editable resources, matching the
			// listener setup in bind.
			if (!(this.resource == null || this.resource.isEditable())) onClick.invoke(this.resource);
		}
	}
}
