package config

/** SessionDefinitionsModule under the name that the first commit's imports give it. */
typealias ConfigFeatureApi = app.di.session.SessionDefinitionsModule
