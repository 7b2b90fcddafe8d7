/*
 * Builds a Moshi factory that picks the SolleVelListResponse subtype from the selectionType label:
 * "regular" gives RegularList and "thematic" gives ThematicList.
 */
package app.graphql.adapter;

import java.util.Locale;

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import inv.feature.infoservice.sollevel.impl.data.model.SolleVelListResponse;

public final class SolleVelListResponseAdapterFactory {

    /**
     * Labels are lower-cased with Locale.ROOT so the match does not depend on the device locale.
     */
    public static final PolymorphicJsonAdapterFactory<SolleVelListResponse> FACTORY =
            PolymorphicJsonAdapterFactory.of(SolleVelListResponse.class, "selectionType")
                    .withSubtype(SolleVelListResponse.RegularList.class
                            , "REGULAR".toLowerCase(Locale.ROOT))
                    .withSubtype(SolleVelListResponse.ThematicList.class
                            , "THEMATIC".toLowerCase(Locale.ROOT));
}
