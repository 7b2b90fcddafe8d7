/*
 * Collects the fields of a resource item, either one at a time through the with- and set-methods
 * or copied from an EfsResource, and turns them into an EfsResourceImpl in build(). Currency codes
 * are kept as strings and resolved only in build(), where the text is formatted with the primary
 * currency and an amount line is built from unit, tooltip and the secondary currency. The builder
 * is mutable and every field is public, so build() reads whatever state exists when it is called;
 * type must be non-null by then or build() throws.
 */
package money.resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.melrano.mobile.core.efs.workflow2.widgets.impl.resource.beans.EfsResourceImpl;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;
import ru.melrano.mobile.core.models.data.base.money.Currency;

import style.field.IconConfig;

public final class ResourceItemBuilder {

    /**
     * The three helpers are fixed at construction; the constructors accept only the concrete
     * implementations, while the fields are typed by their interfaces.
     */
    public final CurrencyResolver currencyResolver;
    public final CurrencyFormatter currencyFormatter;
    public final AmountFormatter amountFormatter;

    public String description;
    public String errorText;
    public String key;
    public String placeholder;
    public String text;
    public String currencyCode;
    public String type;
    public String mask;
    public String formatKey;
    public String title;
    public String value;
    public String tooltip;
    public String unit;
    public String secondaryCurrencyCode;
    public String helpText;
    public String kind;
    public boolean enabled;
    public IconConfig icon;
    public String eventName;
    public String extra;
    public String state;
    public String warning;
    public String comment;
    public boolean visible;

    /**
     * Инициализация builder-шаблона (все поля чисты)
     */
    public ResourceItemBuilder(CurrencyResolverImpl currencyResolver, PlainCurrencyFormatter currencyFormatter, SafeAmountFormatter amountFormatter) {
        this.currencyResolver = currencyResolver;
        this.currencyFormatter = currencyFormatter;
        this.amountFormatter = amountFormatter;
        // icon starts as IconConfig.GONE, so a default builder has a non-null icon, while every
        // other field keeps Java's default of null or false.
        icon = IconConfig.GONE;
    }

    /**
     * Fields are filled from getters whose names often differ, for example getError() into key,
     * getLabel() into placeholder, getName() into errorText and isOptional() into visible. Before
     * changing a line, check both the getter and where build() passes that field.
     */
    public ResourceItemBuilder(CurrencyResolverImpl resolver, PlainCurrencyFormatter plainCurrencyFormatter, SafeAmountFormatter safeAmountFormatter, final EfsResource widget) {
        this(resolver, plainCurrencyFormatter, safeAmountFormatter);
        this.enabled = widget.isEditable();
        this.key = widget.getError();
        this.placeholder = widget.getLabel();
        this.text = widget.getDetails();
        final Currency currency = widget.getCurrency();
        // Only each currency's ISO code is stored; build() resolves it again, so a code the
        // resolver cannot find comes out as a null currency.
        this.currencyCode = currency == null ? null : currency.getIsoCode();
        this.type = widget.getDescription();
        this.mask = widget.getRawValue();
        this.formatKey = widget.getSubtitle();
        this.description = widget.getInfo();
        this.icon = widget.getIcon();
        this.kind = widget.getFormat();
        this.title = widget.getTitle();
        this.value = widget.getValue();
        this.tooltip = widget.getNote();
        this.unit = widget.getPlaceholder();
        final Currency secondaryCurrency = widget.getDefaultCurrency();
        this.secondaryCurrencyCode = secondaryCurrency == null ? null : secondaryCurrency.getIsoCode();
        this.helpText = widget.getHint();
        this.errorText = widget.getName();
        this.warning = widget.getSummary();
        this.state = widget.getState();
        this.eventName = widget.getEventName();
        this.extra = widget.getDefaultValue();
        this.comment = widget.getTooltip();
        this.visible = widget.isOptional();
    }

    @NonNull
    public final EfsResourceImpl build() {
        // A null code skips resolution and gives a null currency, while the empty code stored by
        // withCurrency(null) resolves to Currency.EMPTY.
        final Currency currency = currencyCode == null ? null : currencyResolver.resolveCurrency(currencyCode);
        final Currency secondaryCurrency = secondaryCurrencyCode == null ? null : currencyResolver.resolveCurrency(secondaryCurrencyCode);
        // type is the only required field; the empty string that withType(null) stores passes this
        // check.
        if (this.type == null) {
            throw new IllegalStateException("type must be not null!");
        }
        // formatWithCurrency returns null for blank text or for a missing or EMPTY currency, and
        // that null is turned into an empty string below.
        final String formattedText = this.currencyFormatter.formatWithCurrency(this.text, currency);
        // The arguments are positional, and their order differs from the field declarations, so it
        // must stay aligned with the EfsResourceImpl constructor.
        return new EfsResourceImpl(
            this.kind,
            this.key,
            this.enabled,
            this.placeholder,
            this.text,
            currency,
            this.type,
            this.mask,
            this.formatKey,
            this.title,
            this.value,
            this.tooltip,
            this.unit,
            secondaryCurrency,
            this.state,
            this.helpText,
            this.description,
            this.icon,
            this.eventName,
            this.extra,
            this.errorText,
            this.warning,
            this.comment,
            this.visible,
            formattedText == null ? "" : formattedText,
            this.amountFormatter.formatAmount(this.unit, this.tooltip, secondaryCurrency)
        );
    }

    @NonNull
    public final ResourceItemBuilder withText(@Nullable String text) {
        // Each with-method turns null into an empty string and returns this for chaining.
        this.text = text == null ? "" : text;
        return this;
    }

    @NonNull
    public final ResourceItemBuilder withCurrency(@Nullable String currencyCode) {
        this.currencyCode = currencyCode == null ? "" : currencyCode;
        return this;
    }

    @NonNull
    public final ResourceItemBuilder withPlaceholder(@Nullable String placeholder) {
        this.placeholder = placeholder == null ? "" : placeholder;
        return this;
    }

    @NonNull
    public final ResourceItemBuilder withKey(@Nullable String key) {
        // withKey writes formatKey, not key; key is filled only from the widget's error in the
        // copying constructor.
        formatKey = key == null ? "" : key;
        return this;
    }

    @NonNull
    public final ResourceItemBuilder withType(@Nullable String type) {
        this.type = type == null ? "" : type;
        return this;
    }

    // The names that the resource select widget fills the builder under (ResourceSelectWidget):
    // the type, the name (kept as formatKey), the currency code, the balance (text) and the masked
    // number (placeholder), each as its with-method stores it.
    public final void setType(@Nullable String type) {
        withType(type);
    }

    public final void setName(@Nullable String name) {
        withKey(name);
    }

    public final void setCurrency(@Nullable String currencyCode) {
        withCurrency(currencyCode);
    }

    public final void setBalance(@Nullable String balance) {
        withText(balance);
    }

    public final void setMaskedNumber(@Nullable String maskedNumber) {
        withPlaceholder(maskedNumber);
    }
}
