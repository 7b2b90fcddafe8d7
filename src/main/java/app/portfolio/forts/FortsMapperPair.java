/*
 * Pairs a FortsValueMapper with a FortsMapperHolder, both fixed at construction.
 */
package app.portfolio.forts;

public final class FortsMapperPair {
    public final FortsValueMapper mapper;
    public final FortsMapperHolder holder;

    public FortsMapperPair(FortsValueMapper mapper, FortsMapperHolder holder) {
        this.mapper = mapper;
        this.holder = holder;
    }
}
