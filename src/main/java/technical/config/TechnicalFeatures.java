package technical.config;

/**
 * Flags and settings of the technical area. The shown implementation reads configuration on every
 * call, so values are not cached here.
 */
public interface TechnicalFeatures {

    public String getTimeCacheGraphQl();

    /**
     * Feature flag for the instrument GraphQL cache.
     *
     * @return
     *      {@code true} if enabled, else {@code false}.
     */
    public boolean isInstrumentGqlCacheEnabled();

    /**
     * Feature flag for using the instrument GraphQL cache from the technical domain.
     *
     * @return
     *      {@code true} if enabled, else {@code false}.
     */
    public boolean isUseInstrumentGqlCacheFromTechnicalDomain();

    /**
     * Feature flag that controls sharing socket flows.
     */
    public boolean isShareSocketFlows();
}
