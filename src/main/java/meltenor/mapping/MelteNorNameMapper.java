/*
 * Maps a corporate action type to the string resource that names it in the UI.
 */
package meltenor.mapping;

import inv.feature.corpactions.api.domain.models.common.CorpActionType;

import ru.melrano.investor.R;

import app.clicks2.ResourceText;

public final class MelteNorNameMapper {

    // Types without a display name map to null
    public static ResourceText.ResIdText toNameRes(CorpActionType type) {
        ResourceText.ResIdText name;
        // The switch uses the enum's declaration position, so reordering or inserting
        // CorpActionType constants changes which name each type gets. A null type throws
        // NullPointerException here.
        switch (type.ordinal()) {
            // Ordinals 1 and 2 share the bids name; ordinal 0 and anything above 7 fall to the
            // default case.
            case 1:
            case 2:
                name = new ResourceText.ResIdText(R.string.corp_action_name_bids);
                break;
            case 3:
                name = new ResourceText.ResIdText(R.string.corp_action_name_voting_meet);
                break;
            case 4:
                name = new ResourceText.ResIdText(R.string.corp_action_name_voting_gmet);
                break;
            case 5:
                name = new ResourceText.ResIdText(R.string.corp_action_name_voting_xmet);
                break;
            case 6:
                name = new ResourceText.ResIdText(R.string.corp_action_name_voting_bmet);
                break;
            case 7:
                name = new ResourceText.ResIdText(R.string.corp_action_name_voting_omet);
                break;
            default:
                name = null;
                break;
        }
        return name;
    }
}
