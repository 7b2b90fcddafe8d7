/*
 * Wraps the fmt_course_list screen: a LinearLayout root with a toolbar, the course list, a shimmer
 * placeholder and an included error cell. inflate builds the tree and hands it to bind, which
 * checks the four children in order and throws naming the first missing one. The error cell's root
 * is passed on to CoreuiCellErrorBinding.bind, so the field holds a nested binding, not a view.
 */
package inv.feature.tutorials.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import inv.coreui.databinding.CoreuiCellErrorBinding;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_course_list}.
 */
public final class FmtCourseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView courseList;

  // The layout holds a ru.pellalor.nova.components.editable.DesignSeekBarField; typed here by the supertype that the build compiles.
  @NonNull
  public final CoreuiCellErrorBinding errorView;

  @NonNull
  public final ShimmerFrameLayout shimmerTitle;

  @NonNull
  public final MaterialToolbar toolbarCourses;

  private FmtCourseListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView courseList, @NonNull CoreuiCellErrorBinding errorView, @NonNull ShimmerFrameLayout shimmerTitle, @NonNull MaterialToolbar toolbarCourses) {
    this.rootView = rootView;
    this.courseList = courseList;
    this.errorView = errorView;
    this.shimmerTitle = shimmerTitle;
    this.toolbarCourses = toolbarCourses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtCourseListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching gives the root the parent's layout params. The
    // optional addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.fmt_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtCourseListBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.course_list;
      // A course_list view that is not a RecyclerView fails the cast at this assignment instead of
      // reaching the null check.
      RecyclerView courseList = ViewBindings.findChildViewById(rootView, id);
      if (courseList == null) {
        break missingId;
      }

      id = R.id.error_view;
      // The error_view id names only the included root. Its inner parts are resolved by
      // CoreuiCellErrorBinding.bind on the next line, and anything that call raises leaves bind
      // before shimmer_title and toolbar_courses are checked.
      View errorViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (errorViewRoot == null) {
        break missingId;
      }
      CoreuiCellErrorBinding errorView = CoreuiCellErrorBinding.bind(errorViewRoot);

      id = R.id.shimmer_title;
      ShimmerFrameLayout shimmerTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_courses;
      MaterialToolbar toolbarCourses = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCourses == null) {
        break missingId;
      }

      // Reached once the list, error cell, shimmer and toolbar all exist; the LinearLayout cast of
      // the root is the last thing that can fail.
      return new FmtCourseListBinding((LinearLayout) rootView, courseList, errorView, shimmerTitle, toolbarCourses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
