package inv.feature.melmero.impl.presentation.cells

import inv.design.components.card.DesignProductCardView

/** Shows the logo at [urlSvg], with [title] as its alternative text. */
internal fun DesignProductCardView.bindBadge(urlSvg: String?, title: String?) =
    DesignProductCardView.bindBadge(this, urlSvg, title)

internal fun DesignProductCardView.setTopTitle(text: String?) = DesignProductCardView.setTopTitle(this, text)

internal fun DesignProductCardView.setTopSubtitle(text: String?) = DesignProductCardView.setTopSubtitle(this, text)
