package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code total_progress}.
 */
public final class TotalProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lessonGroup;

  @NonNull
  public final ProgressBar lessonProgressBar;

  @NonNull
  public final TextView lessonValue;

  @NonNull
  public final LinearLayout testGroup;

  @NonNull
  public final ProgressBar testsProgressBar;

  @NonNull
  public final TextView testsValue;

  private TotalProgressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lessonGroup, @NonNull ProgressBar lessonProgressBar, @NonNull TextView lessonValue, @NonNull LinearLayout testGroup, @NonNull ProgressBar testsProgressBar, @NonNull TextView testsValue) {
    this.rootView = rootView;
    this.lessonGroup = lessonGroup;
    this.lessonProgressBar = lessonProgressBar;
    this.lessonValue = lessonValue;
    this.testGroup = testGroup;
    this.testsProgressBar = testsProgressBar;
    this.testsValue = testsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TotalProgressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.total_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TotalProgressBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.lesson_group;
      LinearLayout lessonGroup = ViewBindings.findChildViewById(rootView, id);
      if (lessonGroup == null) {
        break missingId;
      }

      id = R.id.lesson_progress_bar;
      ProgressBar lessonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (lessonProgressBar == null) {
        break missingId;
      }

      id = R.id.lesson_value;
      TextView lessonValue = ViewBindings.findChildViewById(rootView, id);
      if (lessonValue == null) {
        break missingId;
      }

      id = R.id.test_group;
      LinearLayout testGroup = ViewBindings.findChildViewById(rootView, id);
      if (testGroup == null) {
        break missingId;
      }

      id = R.id.tests_progress_bar;
      ProgressBar testsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (testsProgressBar == null) {
        break missingId;
      }

      id = R.id.tests_value;
      TextView testsValue = ViewBindings.findChildViewById(rootView, id);
      if (testsValue == null) {
        break missingId;
      }

      return new TotalProgressBinding((LinearLayout) rootView, lessonGroup, lessonProgressBar, lessonValue, testGroup, testsProgressBar, testsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
