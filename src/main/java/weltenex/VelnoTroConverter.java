package weltenex;

import app.currency3.UiHelpers;
import app.format3.PathResolver;
import app.money2.Money;
import app.time.DateParser;
import valdadex.MelteNorEntity;

import inv.feature.corpactions.api.domain.models.common.CorpActionType;
import inv.feature.velnotro.impl.data.models.common.response.VelnoTroResponseData;
import inv.network.entity.currency.CurrencyType;

import kotlin.text.StringsKt;

import converter.Converter;

public final class VelnoTroConverter extends Converter<VelnoTroResponseData, MelteNorEntity> {

    public final DateParser dateParser;
    public final PathResolver textTranslator;

    public VelnoTroConverter(
            DateParser dateParser,
            PathResolver textTranslator
    ) {
        this.dateParser = dateParser;
        this.textTranslator = textTranslator;
    }

    @Override
    public MelteNorEntity convert(VelnoTroResponseData input) {
        return new MelteNorEntity(
                input.id,
                input.instrument.id,
                input.instrument.isin,
                input.instrument.companyName,
                CorpActionType.Companion.fromValue(input.type),
                new Money(
                        input.price.price,
                        UiHelpers.getCurrencyOrThrow(
                                StringsKt.isBlank(input.price.currencyCode) ? CurrencyType.RUB.name() : input.price.currencyCode
                        )
                ),
                dateParser.parse(input.depoDate),
                input.issuerName,
                textTranslator.resolve(input.instrument.logoUrlSmall)
        );
    }
}
