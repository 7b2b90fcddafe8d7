/*
 * Renders a daily review section by wrapping its data in a fragment delegate and attaching that
 * delegate to the host under the section's id.
 */
package dailyreview;

import inv.requkler.cell.CellContainer;
import app.section.ComponentRenderer;
import composite.CompositeSection;
import inv.feature.market.main.composite.data.model.section.DailyReviewSection;
import inv.feature.market.main.composite.presentation.sections.dailyreview.DailyReviewFragmentDelegate;
import inv.library.composite.ui.CompositeHost;

public final class DailyReviewSectionBinder implements ComponentRenderer {
    @Override
    public final void render(CompositeHost host, CellContainer container, CompositeSection section) {
        // Any section that is not a DailyReviewSection fails here with ClassCastException.
        DailyReviewSection reviewSection = (DailyReviewSection) section;
        DailyReviewFragmentDelegate delegate = new DailyReviewFragmentDelegate(host, container, reviewSection.getData());
        host.attachDelegate(reviewSection.getId(), delegate);
    }
}
