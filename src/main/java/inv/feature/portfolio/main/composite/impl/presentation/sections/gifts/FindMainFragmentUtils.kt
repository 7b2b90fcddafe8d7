package inv.feature.portfolio.main.composite.impl.presentation.sections.gifts

import androidx.fragment.app.Fragment
import inv.feature.portfolio.main.composite.impl.presentation.fragment.PortfolioCompositePrimaryFragment

// Walks up the parent chain; falls back to the fragment itself when no primary portfolio fragment is found
val Fragment.findMainPortfolioFragment: Fragment
    get() = generateSequence(this) { it.parentFragment }
        .firstOrNull { it is PortfolioCompositePrimaryFragment } ?: this
