package qualifier

/**
 * Qualifier of the corporate payouts' own HTTP client, Moshi and Retrofit instances; used only
 * through its class literal.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class CorpPayoutsQualifier
