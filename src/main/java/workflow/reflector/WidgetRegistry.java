/*
 * Provides static lookup tables that a workflow reflector uses to find view holder creators by
 * view class, view binders by presenter class and presenters by name. The tables are filled once
 * when the class is initialized and shared by every instance.
 */
package workflow.reflector;

import app.widget.title.WidgetTitleViewBinder;
import app.widget.title.WidgetTitlePresenter;
import app.widget.title.WidgetTitleViewHolderCreator;
import app.widget3.NoopWidgetView;
import app.widget3.WidgetViewHolderCreator;

import java.util.HashMap;

import ru.melrano.mobile.core.efs.workflow2.processor.WorkflowReflector;

public final class WidgetRegistry implements WorkflowReflector {
   public static final HashMap presentersByName;
   public static final HashMap bindersByClass;
   public static final HashMap holdersByClass;

   static {
      presentersByName = new HashMap();
      bindersByClass = new HashMap();
      holdersByClass = new HashMap();
      holdersByClass.put(WidgetTitlePresenter.WidgetTitleView.class, new WidgetTitleViewHolderCreator());
      holdersByClass.put(NoopWidgetView.class, new WidgetViewHolderCreator());
      bindersByClass.put(WidgetTitlePresenter.class, new WidgetTitleViewBinder());
      // The card widget's registrations wait in wip (WidgetRegistryOutlines) until its classes exist.
   }

   @Override
   public Object getViewBinder(Class<?> aClass) {
      // Returns null for any class without a registration; only WidgetTitlePresenter is registered
      // in this class.
      return bindersByClass.get(aClass);
   }

   @Override
   public Object getViewHolderForView(Class<?> aClass) {
      return holdersByClass.get(aClass);
   }

   @Override
   public Object getWidgetPresenters(String s) {
      // Nothing in this class adds to presentersByName, so lookups here return null unless other
      // code fills the public map.
      return presentersByName.get(s);
   }
}
