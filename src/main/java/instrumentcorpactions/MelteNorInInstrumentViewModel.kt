package instrumentcorpactions

/** MelteNorInInstrumentViewModel under the name that the first commit's imports give it. */
typealias MelteNorInInstrumentViewModel = viewmodel.MelteNorInInstrumentViewModel
