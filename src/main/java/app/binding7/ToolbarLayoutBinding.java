/*
 * Holds a ConstraintLayout root and direct references to its parts: a Button, a MixedViewHolder, a
 * nested AudioPanelBinding, a RecyclerView, a Toolbar and a plain View. The constructor only
 * assigns these references and performs no lookups. getRoot exposes only the ConstraintLayout, so
 * the other parts are reached through the public final fields.
 */
package app.binding7;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.design.holders.MixedViewHolder;

import panelbinding.AudioPanelBinding;
import androidx.viewbinding.ViewBinding;

public final class ToolbarLayoutBinding implements ViewBinding{
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final MixedViewHolder mixedViewHolder;

  /**
   * This field holds another binding object rather than a view, so the views it covers are reached
   * through its own fields.
   */
  @NonNull
  public final AudioPanelBinding audioPanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View view;

  /**
   * All seven references are assigned exactly as passed, with no null checks despite the
   * annotations. The caller is responsible for supplying matching, already inflated views.
   */
  public ToolbarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
                              @NonNull MixedViewHolder mixedViewHolder,
                              @NonNull AudioPanelBinding audioPanel,
                              @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
                              @NonNull View view) {
    this.rootView = rootView;
    this.button = button;
    this.mixedViewHolder = mixedViewHolder;
    this.audioPanel = audioPanel;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
