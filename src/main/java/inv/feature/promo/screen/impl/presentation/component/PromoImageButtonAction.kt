package inv.feature.promo.screen.impl.presentation.component

import app.component.ClickAction
import app.component.ImageButton2

/** The action of the image button, under the name the promo button reads. */
internal val ImageButton2.action: ClickAction get() = clickAction
