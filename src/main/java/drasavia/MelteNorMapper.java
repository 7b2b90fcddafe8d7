/*
 * Converts a MelteNorEntity into the view state of one list item. The id, instrument id and small
 * logo URL are copied over. The issuer name fills both the logo name and the title. The price and
 * end date become resource texts that carry the formatted value as their argument.
 */
package drasavia;

import app.clicks2.ResourceText;

import util.time.DateFormatters;

import valdadex.MelteNorEntity;

import meltenor.item.state.MelteNorItemViewState;

import converter.Converter;

import app.money2.MoneyKt;

import ru.melrano.investor.R;

public final class MelteNorMapper extends Converter {

    @Override
    public Object convert(Object entity) {
        // The cast is unchecked, so any input that is not a MelteNorEntity throws
        // ClassCastException here.
        return mapMelteNor((MelteNorEntity)entity);
    }

    public static MelteNorItemViewState mapMelteNor(MelteNorEntity entity) {
        int id = entity.id;
        String instrumentId = entity.instrumentId;
        String logoUrlSmall = entity.logoUrlSmall;
        String logoName = entity.issuerName;
        String title = entity.issuerName;

        ResourceText.ResIdText priceText = new ResourceText.ResIdText(
                R.string.corp_action_item_action_price_description,
                MoneyKt.format(entity.price, 0, 3)
        );

        String dateText = DateFormatters.format("d MMMM", entity.endDateTime);
        ResourceText.ResIdText actionDateText = new ResourceText.ResIdText(R.string.corp_action_item_action_date_description, dateText);

        return new MelteNorItemViewState(id, instrumentId, logoUrlSmall, logoName, title, priceText, actionDateText);
    }
}
