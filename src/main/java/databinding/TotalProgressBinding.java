/*
 * Holds the views of the textbook total-progress block: a progress bar and value text for lessons,
 * the same pair for tests, and a ConstraintLayout Group for each row. Nothing here inflates or
 * looks up views. The caller builds the object through the public constructor, using views it has
 * already found.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_textbook_total_progress: the lessons and tests progress bars with their values, and
 * the group of each row.
 */
public final class TotalProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar lessonProgressBar;

  @NonNull
  public final TextView lessonValue;

  @NonNull
  public final ProgressBar testsProgressBar;

  @NonNull
  public final TextView testsValue;

  @NonNull
  public final Group lessonGroup;

  @NonNull
  public final Group testGroup;

  /**
   * The lesson and tests arguments share types pairwise: ProgressBar, TextView and Group. Swapping
   * a lesson argument with its tests counterpart still compiles but binds the rows crosswise.
   */
  public TotalProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar lessonProgressBar, @NonNull TextView lessonValue,
                              @NonNull ProgressBar testsProgressBar, @NonNull TextView testsValue, @NonNull Group lessonGroup,
                              @NonNull Group testGroup) {
    this.rootView = rootView;
    this.lessonProgressBar = lessonProgressBar;
    this.lessonValue = lessonValue;
    this.testsProgressBar = testsProgressBar;
    this.testsValue = testsValue;
    this.lessonGroup = lessonGroup;
    this.testGroup = testGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
