/*
 * Marker whose class is the qualifier for the API Retrofit binding.
 */
package inv.network.di

@Retention(AnnotationRetention.SOURCE)
annotation class ApiClient
