/*
 * Holds one FortsValueMapper so it can be passed around as a single object.
 */
package app.portfolio.forts;

public final class FortsMapperHolder {
    public final FortsValueMapper mapper;

    public FortsMapperHolder(FortsValueMapper mapper) {
        this.mapper = mapper;
    }
}
