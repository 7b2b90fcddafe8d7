package workflow.reflector;

import app.widget.card.WidgetCardBinder;
import app.widget.card.WidgetCardPresenter;
import app.widget.card.WidgetCardView;
import app.widget.card.WidgetCardViewHolder;

/**
 * Moved unchanged out of WidgetRegistry's static block (workflow/reflector/WidgetRegistry.java):
 * the card widget's holder and binder, whose classes (app.widget.card) exist nowhere yet. They go
 * back into that block when the card widget joins the build.
 */
public final class WidgetRegistryOutlines {

   static void register() {
      // card widget: view holder and binder
      WidgetRegistry.holdersByClass.put(WidgetCardView.class, new WidgetCardViewHolder());
      WidgetRegistry.bindersByClass.put(WidgetCardPresenter.class, new WidgetCardBinder());
   }
}
