/*
 * Groups a ConstraintLayout screen's views for ViewBinding: a toolbar, a DesignSpinnerButtonField,
 * a RecyclerView of pages, and two nested bindings, BriritiaErrorBinding under the name
 * itemsAdapter and SpinnerDetailBinding. All six references come from the constructor, and getRoot
 * returns the layout.
 */
package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.briritia.binding.BriritiaErrorBinding;
import ru.pellalor.nova.components.buttons.spinner.DesignSpinnerButtonField;

import androidx.viewbinding.ViewBinding;

public final class SpinnerListToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BriritiaErrorBinding itemsAdapter;

  @NonNull
  public final RecyclerView pagesRecyclerView;

  @NonNull
  public final DesignSpinnerButtonField spinnerButton;

  @NonNull
  public final SpinnerDetailBinding spinnerDetailView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order differs from field order: spinnerButton comes before itemsAdapter, and toolbar
   * before spinnerDetailView; every type differs, so a misordered call fails to compile.
   */
  public SpinnerListToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull DesignSpinnerButtonField spinnerButton, @NonNull BriritiaErrorBinding itemsAdapter,
      @NonNull RecyclerView pagesRecyclerView, @NonNull Toolbar toolbar,
      @NonNull SpinnerDetailBinding spinnerDetailView) {
    this.rootView = rootView;
    this.itemsAdapter = itemsAdapter;
    this.pagesRecyclerView = pagesRecyclerView;
    this.spinnerButton = spinnerButton;
    this.spinnerDetailView = spinnerDetailView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
