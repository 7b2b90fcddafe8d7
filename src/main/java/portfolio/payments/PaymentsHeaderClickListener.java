/*
 * Opens the header cell's actionTag in a browser when the section header is clicked, using the
 * header view's context.
 */
package portfolio.payments;

import android.content.Context;
import android.view.View;

import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.design.components.header.DesignSectionHeader;
import inv.feature.portfolio.main.composite.impl.presentation.sections.payments.PaymentsHeaderCell;

public final class PaymentsHeaderClickListener implements View.OnClickListener {
   public final DesignSectionHeader sectionHeader;
   public final PaymentsHeaderCell headerCell;

   public PaymentsHeaderClickListener(DesignSectionHeader sectionHeader, PaymentsHeaderCell headerCell) {
       this.sectionHeader = sectionHeader;
       this.headerCell = headerCell;
   }

   @Override
   public final void onClick(View view) {
      Context context = this.sectionHeader.getContext();
      // actionTag is read at click time, so the value current at the click is the one used.
      FragmentExtenstionsKt.openInBrowserSafely(context, this.headerCell.actionTag);
   }
}
