/*
 * Turns market-data entities into display view states. convertAll sorts the entities by descending
 * priority, converts them through the base class, then flags the final item as last. convert
 * chooses a formatting rule from the entity's type ordinal and turns the string value into display
 * text. The text is left null when the value is missing or cannot be parsed. The percent format is
 * built once in the constructor and reused for every item.
 */
package app.welvelio.model;

import converter.Converter;
import app.invest.disclaimer.WelveLioMarketDataViewState;
import app.welvelio.format.WelveLioDateFormatter;
import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaMarketDataType;
import inv.network.entity.currency.CurrencyType;
import inv.util.format.Money;
import invest.entity.WelveLioMarketDataEntity;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import unnamed.CommonUtils2;
import app.locale.AppLocale;

public final class WelveLioItemConverter extends Converter<WelveLioMarketDataEntity, WelveLioMarketDataViewState> {
    public final DecimalFormat percentFormat;

    @Override
    public final List<WelveLioMarketDataViewState> convertAll(final List<? extends WelveLioMarketDataEntity> list) {
        List<WelveLioMarketDataEntity> sorted = CollectionsKt.sortedWith(list, new WelveLioDateComparator<>());
        List<WelveLioMarketDataViewState> result = super.convertAll(sorted);
        // An empty list is returned as is, with nothing flagged. Otherwise the last item after
        // sorting is flagged: priorities 2 and 5 give the order 5, 2, with the priority-2 item
        // marked last.
        if (!result.isEmpty()) {
            CollectionsKt.last(result).setLast(true);
        }

        return result;
    }

    @Override
    public final WelveLioMarketDataViewState convert(final WelveLioMarketDataEntity source) {
        final String name = source.name;
        final String systemName = source.systemName;
        final String hint = source.hint;
        final InvestIdeaMarketDataType type = source.type;
        String value;
        // Branches are chosen by enum ordinal, so reordering or inserting constants in
        // InvestIdeaMarketDataType changes which format each type gets. An ordinal above 4 throws
        // NoWhenBranchMatchedException.
        switch (type.ordinal()) {
            case 0: {
                final String value2 = source.value;
                value = null;
                if (value2 != null) {
                    final BigDecimal parseBigDecimalOrNull = CommonUtils2.parseBigDecimalOrNull(value2);
                    if (parseBigDecimalOrNull != null) {
                        // The quoted percent sign is literal, so the number is not scaled: "12.5"
                        // gives "12.5%", "0.456" gives "0.46%" (at most two decimals) and "7"
                        // gives "7%". The decimal separator follows the default locale.
                        value = this.percentFormat.format(parseBigDecimalOrNull);
                    }
                }
                break;
            }
            case 2: {
                final String value3 = source.value;
                value = null;
                if (value3 != null) {
                    final BigDecimal parseBigDecimalOrNull2 = CommonUtils2.parseBigDecimalOrNull(value3);
                    if (parseBigDecimalOrNull2 != null) {
                        final CurrencyType currency = source.currency;
                        String name2;
                        // Amounts without a currency are formatted as RUB.
                        if (currency == null || (name2 = currency.name()) == null) {
                            name2 = CurrencyType.RUB.name();
                        }

                        value = new Money(parseBigDecimalOrNull2, name2, 0, AppLocale.locale).format();
                    }
                }
                break;
            }
            case 3: {
                final String value4 = source.value;
                value = null;
                if (value4 != null) {
                    final BigDecimal parseBigDecimalOrNull3 = CommonUtils2.parseBigDecimalOrNull(value4);
                    if (parseBigDecimalOrNull3 != null) {
                        // Uses the default locale's number format, so grouping and separators
                        // follow the device settings.
                        value = NumberFormat.getNumberInstance().format(parseBigDecimalOrNull3);
                    }
                }
                break;
            }
            case 1: {
                final String value5 = source.value;
                value = null;
                if (value5 != null) {
                    final LocalDate parseLocalDateOrNull = CommonUtils2.parseLocalDateOrNull(value5);
                    if (parseLocalDateOrNull != null) {
                        value = WelveLioDateFormatter.format(parseLocalDateOrNull);
                    }
                }
                break;
            }
            case 4: {
                // The value is passed through unparsed and unformatted, null included.
                value = source.value;
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }

        // Every item starts with last set to false; only convertAll sets it.
        return new WelveLioMarketDataViewState(name, systemName, type, value, hint, false);
    }

    public WelveLioItemConverter() {
        final DecimalFormat format = new DecimalFormat("#'%'");
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(0);
        // At least one integer digit is shown, so 0.5 appears as "0.5%" rather than ".5%". With
        // zero minimum fraction digits, 3.10 appears as "3.1%".
        format.setMinimumIntegerDigits(1);
        this.percentFormat = format;
    }
}
