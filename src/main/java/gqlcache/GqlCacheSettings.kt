package gqlcache

/**
 * Whether the instrument GraphQL cache is on when the technical domain does not decide it
 * (NetworkLibraryImpl reads it when useInstrumentGqlCacheFromTechnicalDomain is off).
 */
interface GqlCacheSettings {
    fun isGqlCacheEnabledByDefault(): Boolean
}
