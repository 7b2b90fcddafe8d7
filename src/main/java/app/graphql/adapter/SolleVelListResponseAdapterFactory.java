package app.graphql.adapter;

import java.util.Locale;

import inv.feature.infoservice.sollevel.impl.data.model.SolleVelListResponse;

public final class SolleVelListResponseAdapterFactory {

    public static final qg.b_2<SolleVelListResponse> FACTORY =
            qg.b_2.b(SolleVelListResponse.class, "selectionType")
                    .d(SolleVelListResponse.RegularList.class
                            , "REGULAR".toLowerCase(Locale.ROOT))
                    .d(SolleVelListResponse.ThematicList.class
                            , "THEMATIC".toLowerCase(Locale.ROOT));
}
