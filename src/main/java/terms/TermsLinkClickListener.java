/*
 * Handles clicks in the terms screen list, where only LinkCell items react. A click on one first
 * reports the link's title and parent term to the view model's analytics, then opens the link's
 * action URL from the fragment through openUrlSafely. The extra click argument is never used.
 */
package terms;

import android.view.View;

import app.cells.BindableItem;
import app.cells.ItemClickListener;
import app.glossary.model.GlossaryItem;

import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.feature.tutorials.term.presentation.TermsFragment;
import inv.feature.tutorials.term.presentation.TermsViewModel;
import inv.feature.tutorials.term.presentation.cell.LinkCell;

import kotlin.reflect.KProperty;

public final class TermsLinkClickListener implements ItemClickListener {

   public final TermsFragment fragment;

   public TermsLinkClickListener(TermsFragment termsFragment) {
      fragment = termsFragment;
   }

   @Override
   // app.cells.ItemClickListener
   public final void onItemClick(BindableItem<?> bindableItem, View view, Object obj) {
      openLink(bindableItem, view);
   }

   public final void openLink(BindableItem<?> bindableItem, View view) {
      // Any item that is not a LinkCell falls through with no effect, so clicks on other cells in
      // the list are dropped without notice.
      if (bindableItem instanceof LinkCell) {
         KProperty<Object>[] properties = TermsFragment.delegatedProperties;
         TermsFragment termsFragment = fragment;
         TermsViewModel viewModel = termsFragment.getViewModel();
         LinkCell cell = (LinkCell) bindableItem;
         GlossaryItem.Link link = cell.link;
         // Tracking runs before the URL is opened, so the event is recorded whatever openUrlSafely
         // does afterwards.
         viewModel.analytics.trackRecommendedContentClick(link.getTitle(), link.getParentTerm());
         FragmentExtenstionsKt.openUrlSafely(termsFragment, ((LinkCell) bindableItem).link.getActionLink());
      }
   }
}
