/*
 * Wraps the dialog_lesson_term layout, a LinearLayout with a title, a description and a
 * MaterialButton. inflate builds the tree and sends its root to bind. bind resolves the button,
 * then the description, then the title, and returns a binding only when all three are there.
 * Otherwise it throws a NullPointerException carrying the resource name of the first absent one.
 */
package inv.feature.tutorials.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code dialog_lesson_term}.
 */
public final class DialogLessonTermBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogDictionaryButton;

  @NonNull
  public final TextView dialogDictionaryDescription;

  @NonNull
  public final TextView dialogDictionaryTitle;

  private DialogLessonTermBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton dialogDictionaryButton, @NonNull TextView dialogDictionaryDescription, @NonNull TextView dialogDictionaryTitle) {
    this.rootView = rootView;
    this.dialogDictionaryButton = dialogDictionaryButton;
    this.dialogDictionaryDescription = dialogDictionaryDescription;
    this.dialogDictionaryTitle = dialogDictionaryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLessonTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLessonTermBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, which gives it the parent's layout
    // params. Passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_lesson_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLessonTermBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.dialog_dictionary_button;
      // Declared as MaterialButton, so a view with this id of another type fails with
      // ClassCastException on this assignment, before the null check.
      MaterialButton dialogDictionaryButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogDictionaryButton == null) {
        break missingId;
      }

      id = R.id.dialog_dictionary_description;
      TextView dialogDictionaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDictionaryDescription == null) {
        break missingId;
      }

      id = R.id.dialog_dictionary_title;
      TextView dialogDictionaryTitle = ViewBindings.findChildViewById(rootView, id);
      // For example, with the button and description present but no title, this is the break
      // taken, and the message ends in the resource name for dialog_dictionary_title.
      if (dialogDictionaryTitle == null) {
        break missingId;
      }

      return new DialogLessonTermBinding((LinearLayout) rootView, dialogDictionaryButton, dialogDictionaryDescription, dialogDictionaryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
