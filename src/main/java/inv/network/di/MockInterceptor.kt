/*
 * Marker whose class is the qualifier for the mock ApolloInterceptor.
 */
package inv.network.di

@Retention(AnnotationRetention.SOURCE)
annotation class MockInterceptor
