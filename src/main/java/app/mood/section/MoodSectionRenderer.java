/*
 * Renders a mood-and-tendencies section. It casts the generic section, builds a
 * MoodAndTendenciesFragmentDelegate from the host, the cell container and the section data, and
 * attaches that delegate to the host under the section's id.
 */
package app.mood.section;

import androidx.annotation.NonNull;

import inv.feature.market.main.composite.data.model.section.MoodAndTendenciesSection;
import inv.feature.market.main.composite.presentation.sections.moodAndTendencies.MoodAndTendenciesFragmentDelegate;
import inv.library.composite.ui.CompositeHost;

import inv.requkler.cell.CellContainer;
import app.section.ComponentRenderer;
import composite.CompositeSection;

public final class MoodSectionRenderer implements ComponentRenderer {

	@Override
	public void render(@NonNull final CompositeHost host, @NonNull final CellContainer cellContainer,
					   @NonNull final CompositeSection section) {
		// The cast throws ClassCastException if a section of any other type reaches this renderer.
		MoodAndTendenciesSection castSection = (MoodAndTendenciesSection) section;
		MoodAndTendenciesFragmentDelegate delegate = new MoodAndTendenciesFragmentDelegate(host, cellContainer,
				castSection.getData());
		host.attachDelegate(castSection.getId(), delegate);
	}
}
