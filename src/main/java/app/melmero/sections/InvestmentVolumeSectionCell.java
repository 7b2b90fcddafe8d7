/*
 * Renders an InvestmentVolumeSection by handing it to an InvestmentVolumeFragmentDelegate created
 * once per cell. Each render casts the section, attaches the delegate to the host context under
 * the section id if it is not yet attached, and then binds the section into the delegate's holder.
 */
package app.melmero.sections;

import androidx.annotation.NonNull;

import inv.requkler.cell.CellContainer;
import composite.CompositeSection;

import app.section.AbstractComponentRenderer;

import inv.feature.tradeoperations.impl.data.api.dto.sections.InvestmentVolumeSection;
import inv.feature.tradeoperations.impl.presentation.sections.investmentvolume.InvestmentVolumeFragmentDelegate;
import inv.library.composite.ui.CompositeHost;

public final class InvestmentVolumeSectionCell extends AbstractComponentRenderer {

    @NonNull
    public final InvestmentVolumeFragmentDelegate delegate;

    public InvestmentVolumeSectionCell(@NonNull final CompositeHost host, @NonNull final CellContainer container) {
        super(host, container);
        delegate = new InvestmentVolumeFragmentDelegate(host, container);
    }

    @Override
    public final void renderContent(@NonNull CompositeSection data) {
        // Throws ClassCastException if any other CompositeSection subtype reaches this cell.
        final InvestmentVolumeSection section = (InvestmentVolumeSection) data;

        // Attaches only while the delegate reports it is detached, so repeated renders bind new
        // data without attaching the same delegate again.
        if (!delegate.isAttached()) {
            context.attachDelegate(section.getId(), delegate);
        }

        delegate.sectionHolder.bind(section);
    }
}
