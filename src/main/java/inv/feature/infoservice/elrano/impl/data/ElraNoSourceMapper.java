/*
 * Holds an IndicatorSourceProvider and a lookup table that maps each IndicatorSource ordinal to a
 * case number. RUDATA maps to 1 and every other source to 0, so a switch over the table sends
 * those sources to its default branch.
 */
package inv.feature.infoservice.elrano.impl.data;

import inv.network.apollo.type.IndicatorSource;

import provider.IndicatorSourceProvider;

public final class ElraNoSourceMapper {
    public final IndicatorSourceProvider source;

    public ElraNoSourceMapper(IndicatorSourceProvider indicatorSourceProvider) {
        this.source = indicatorSourceProvider;
    }

    public static final class WhenMappings {
        public static final int[] $SwitchMap$inv$network$apollo$type$IndicatorSource;

        static {
            int[] mappings = new int[IndicatorSource.values().length];
            // Catching NoSuchFieldError lets class setup finish when RUDATA is absent from the
            // runtime enum.
            try {
                mappings[IndicatorSource.RUDATA.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            $SwitchMap$inv$network$apollo$type$IndicatorSource = mappings;
        }
    }
}
