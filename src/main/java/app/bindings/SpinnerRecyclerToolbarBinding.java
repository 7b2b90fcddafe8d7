/*
 * Holds the views of a ConstraintLayout screen: toolbar, spinner button, RecyclerView,
 * EmptyStateView, page description text and a nested BriritiaErrorBinding kept in itemsAdapter. It
 * implements a_2 rather than ViewBinding, and getRoot, marked @Override, returns the layout.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.briritia.binding.BriritiaErrorBinding;
import ru.pellalor.nova.components.buttons.spinner.DesignSpinnerButtonField;
import ui.binding4.EmptyStateView;

import z4.a_2;

public final class SpinnerRecyclerToolbarBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BriritiaErrorBinding itemsAdapter;

  @NonNull
  public final EmptyStateView emptyView;

  @NonNull
  public final TextView pageDescriptionText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DesignSpinnerButtonField spinnerButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments follow a different order than the fields: spinnerButton, itemsAdapter, recyclerView,
   * emptyView, pageDescriptionText, toolbar; their types all differ, so misordering will not
   * compile.
   */
  public SpinnerRecyclerToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull DesignSpinnerButtonField spinnerButton, @NonNull BriritiaErrorBinding itemsAdapter,
      @NonNull RecyclerView recyclerView, @NonNull EmptyStateView emptyView,
      @NonNull TextView pageDescriptionText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.itemsAdapter = itemsAdapter;
    this.emptyView = emptyView;
    this.pageDescriptionText = pageDescriptionText;
    this.recyclerView = recyclerView;
    this.spinnerButton = spinnerButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
