package inv.feature.velnotro.api.presentation

/** MelteNorInfoDialog under the name that the first commit's imports give it. */
typealias MelteNorInfoDialog = inv.feature.corpactions.api.presentation.MelteNorInfoDialog
