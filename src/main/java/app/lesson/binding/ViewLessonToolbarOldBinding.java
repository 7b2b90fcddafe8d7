/*
 * Binds the old lesson toolbar's layout. bind finds the subtitle and the title under the given
 * root, then wraps them with the root cast to LinearLayout. The constructor only stores its
 * arguments, and getRoot returns that same LinearLayout.
 */
package app.lesson.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code view_lesson_toolbar_old}, the old lesson toolbar's content.
 */
public final class ViewLessonToolbarOldBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView viewLessonToolbarSubtitle;

  public final TextView viewLessonToolbarTitle;

  public ViewLessonToolbarOldBinding(LinearLayout rootView, TextView viewLessonToolbarSubtitle, TextView viewLessonToolbarTitle) {
    this.rootView = rootView;
    this.viewLessonToolbarSubtitle = viewLessonToolbarSubtitle;
    this.viewLessonToolbarTitle = viewLessonToolbarTitle;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  public static ViewLessonToolbarOldBinding bind(View rootView) {
    int id;
    // The subtitle is looked up before the title. If both are absent, the exception names the
    // subtitle id, because the break leaves id at the first failure.
    missingId: {
      id = R.id.view_lesson_toolbar_subtitle;
      TextView viewLessonToolbarSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewLessonToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.view_lesson_toolbar_title;
      TextView viewLessonToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewLessonToolbarTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after both lookups
      // succeed.
      return new ViewLessonToolbarOldBinding((LinearLayout) rootView, viewLessonToolbarSubtitle, viewLessonToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
