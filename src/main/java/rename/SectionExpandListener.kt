package rename

import app.portfolio.rename.PortfolioSettingsItemListener

/** The accounts' header reports its taps to the settings screen's account header listener. */
typealias SectionExpandListener = PortfolioSettingsItemListener.AccountRenameItemListener
