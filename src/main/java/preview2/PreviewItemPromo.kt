package preview2

import app.home.content.HomeSection

/** Whether the item opens a promo document (rather than a slider or a story). */
val PreviewItem.isPromo: Boolean
    get() = document is HomeSection.Promo
