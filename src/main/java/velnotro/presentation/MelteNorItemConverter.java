/*
 * Maps a MelteNorEntity to a MelteNorViewState for a list row. The corporate action type decides
 * whether a price line appears and which screen opens, and unsupported types throw instead of
 * giving a row. convert is the Converter entry point and casts its argument; the static
 * toViewState does the work and can be called without an instance.
 */
package velnotro.presentation;

import app.clicks2.ResourceText;
import app.meltenor.MelteNorViewState;
import util.time.DateFormatters;
import app.money2.MoneyKt;
import app.ui.scroll.EmptyFallbacks;
import meltenor.mapping.MelteNorNameMapper;
import valdadex.MelteNorEntity;

import inv.feature.corpactions.api.domain.models.common.CorpActionType;
import inv.feature.corpactionsbuybacks.api.presentation.FensaVioScreen;
import inv.feature.corpactionsmeeting.api.presentation.Screens;
import inv.util.result.CodeState;
import inv.util.result.InvestorResultException;

import java.time.LocalDateTime;

import kotlin.NoWhenBranchMatchedException;

import converter.Converter;

import ru.melrano.investor.R;

public final class MelteNorItemConverter extends Converter {

    public static MelteNorViewState toViewState(MelteNorEntity data) {
        // The switch goes by enum ordinal, so reordering or inserting CorpActionType constants
        // changes which branch each type takes.
        int ordinal = data.actionType.ordinal();
        final int melteNorId = data.id;
        // endDateTime supplies the date shown in both branches.
        LocalDateTime actionDate = data.endDateTime;
        CorpActionType melteNorType = data.actionType;
        MelteNorViewState state;
        // Ordinals 1-2 show a price and open the details screen; 3-7 open the meeting details screen.
        switch (ordinal) {
            case 0:
                // Ordinal 0 is rejected with an UNKNOWN code and an empty message.
                throw new InvestorResultException(CodeState.UNKNOWN, "", null);
            case 1:
            case 2: {
                String isin = data.isin;
                String instrumentId = data.instrumentId;
                String emitterRegNumber = data.issuerName;
                ResourceText melteNorTypeName = EmptyFallbacks.withDefault(MelteNorNameMapper.toNameRes(melteNorType));
                // The price is formatted by MoneyKt.format with the arguments 0 and 3 and then put
                // into the price description string resource.
                ResourceText.ResIdText priceDescription = new ResourceText.ResIdText(
                        R.string.corp_action_instrument_item_price_description,
                        MoneyKt.format(data.price, 0, 3)
                );
                // The pattern "d MMMM" shows the day without padding and the full month name, with
                // no year or time of day.
                ResourceText.ResIdText dateDescription = new ResourceText.ResIdText(
                        R.string.corp_action_item_action_date_description,
                        DateFormatters.format("d MMMM", actionDate)
                );
                String logoUrlSmall = data.logoUrlSmall;
                String emitterName = data.issuerName;
                // Price rows open FensaVioScreen, keyed by the entity id.
                FensaVioScreen screen = new FensaVioScreen(melteNorId);
                state = new MelteNorViewState(melteNorId, instrumentId, isin, logoUrlSmall, emitterName, emitterRegNumber, melteNorTypeName, priceDescription,
                        dateDescription, screen);
                break;
            }
            case 3:
            case 4:
            case 5:
            case 6:
            case 7: {
                String isin = data.isin;
                String instrumentId = data.instrumentId;
                String emitterRegNumber = data.issuerName;
                ResourceText melteNorTypeName = EmptyFallbacks.withDefault(MelteNorNameMapper.toNameRes(melteNorType));
                ResourceText.ResIdText dateDescription = new ResourceText.ResIdText(
                        R.string.corp_action_item_action_date_description,
                        DateFormatters.format("d MMMM", actionDate)
                );
                String logoUrlSmall = data.logoUrlSmall;
                String emitterName = data.issuerName;
                Screens.VelnoTroMeetingDetailsScreen screen = new Screens.VelnoTroMeetingDetailsScreen(melteNorId);
                // Meeting rows pass null for the price description, so no price line is built, and
                // they open the meeting details screen with the same id.
                state = new MelteNorViewState(melteNorId, instrumentId, isin, logoUrlSmall, emitterName, emitterRegNumber, melteNorTypeName, null,
                        dateDescription, screen);
                break;
            }
            default:
                // Ordinals above 7 land here and throw NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
        }
        return state;
    }

    /**
     * The cast throws ClassCastException for anything that isn't a MelteNorEntity.
     */
    @Override
    public final Object convert(Object o) {
        // The result is whatever toViewState builds, and any exception it throws reaches the
        // caller.
        return toViewState((MelteNorEntity) o);
    }

}
