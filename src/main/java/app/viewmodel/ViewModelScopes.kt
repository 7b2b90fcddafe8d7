package app.viewmodel

/** ViewModelScopes under the name that the first commit's imports give it. */
typealias ViewModelScopes = ui.ViewModelScopes
