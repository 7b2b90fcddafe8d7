package inv.feature.portfolio.pref.impl.presentation.model

import agreement.coordinator.AgreementCoordinatorTag

/** The sections of the portfolio settings list, in display order. */
enum class SettingsSections : AgreementCoordinatorTag {
    MAIN_SECTION,
    EXTRA_SECTION,
}
