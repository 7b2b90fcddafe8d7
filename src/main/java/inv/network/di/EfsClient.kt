/*
 * Marker whose class is the qualifier for the second Retrofit binding.
 */
package inv.network.di

@Retention(AnnotationRetention.SOURCE)
annotation class EfsClient
