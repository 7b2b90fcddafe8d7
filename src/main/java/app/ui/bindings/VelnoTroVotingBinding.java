/*
 * Binds the voting screen. inflate builds it from its layout and hands the root to bind, which
 * finds the answer and clear buttons, their container, the error field, the progress container,
 * the list and the toolbar. The progress container, a FrameLayout, is wrapped in a
 * VelnoTroProgressBinding, so callers reach it through that binding's container field. Every view
 * is checked before the private constructor runs, so no field is null.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code corp_actions_voting}.
 */
public final class VelnoTroVotingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button answerButton;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final Button clearAnswerButton;

  @NonNull
  public final DesignZeroContentField error;

  @NonNull
  public final VelnoTroProgressBinding progress;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind.
   */
  private VelnoTroVotingBinding(@NonNull LinearLayout rootView, @NonNull Button answerButton, @NonNull LinearLayout buttonsContainer, @NonNull Button clearAnswerButton, @NonNull DesignZeroContentField error, @NonNull VelnoTroProgressBinding progress, @NonNull RecyclerView rvItems, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.answerButton = answerButton;
    this.buttonsContainer = buttonsContainer;
    this.clearAnswerButton = clearAnswerButton;
    this.error = error;
    this.progress = progress;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelnoTroVotingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelnoTroVotingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand lets the parent supply the root's layout params while
    // bind receives the root itself. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.corp_actions_voting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelnoTroVotingBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id set to that view. If
    // answer_button and error are both missing, only answer_button is named.
    missingId: {
      id = R.id.answer_button;
      Button answerButton = ViewBindings.findChildViewById(rootView, id);
      if (answerButton == null) {
        break missingId;
      }
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }
      id = R.id.clear_answer_button;
      Button clearAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAnswerButton == null) {
        break missingId;
      }
      id = R.id.error;
      DesignZeroContentField error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      id = R.id.progress;
      // The progress view must be a FrameLayout, because the generic lookup casts it on assignment
      // and throws ClassCastException otherwise.
      FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // Built only once the FrameLayout was found, so the wrapper never holds null.
      VelnoTroProgressBinding progress = new VelnoTroProgressBinding(progressView);
      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new VelnoTroVotingBinding((LinearLayout) rootView, answerButton, buttonsContainer, clearAnswerButton, error, progress, rvItems, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
