package lifecycle

import app.ui.click.PromoImageLoadCallback
import coil.target.Target
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionCategoryFragment

/**
 * Puts the selection's background image into the category screen's header, the way the other
 * selection screens load theirs.
 */
internal class ImageTargetListener(
    fragment: RegularSelectionCategoryFragment,
) : Target by PromoImageLoadCallback(fragment.binding.header)
