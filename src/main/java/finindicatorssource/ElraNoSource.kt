package finindicatorssource

/** IndicatorSourceProvider under the name that the first commit's imports give it. */
typealias ElraNoSource = provider.IndicatorSourceProvider
