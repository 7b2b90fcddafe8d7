package instruments

/** AppModule under the name that the first commit's imports give it. */
typealias InstrumentsFeatureApi = app.di16.AppModule
