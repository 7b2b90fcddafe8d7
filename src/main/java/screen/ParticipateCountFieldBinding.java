package screen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

/**
 * View binding for layout {@code buyback_participate_count_field}: the share count input, the
 * count available under it and the link that sets the count to all of it. The counter delegate
 * names that link both maxCount and setAllText; both fields hold the same view.
 */
public final class ParticipateCountFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignTextInputBaseField countField;

  @NonNull
  public final TextView secondaryView;

  @NonNull
  public final TextView setAllText;

  @NonNull
  public final TextView maxCount;

  private ParticipateCountFieldBinding(@NonNull LinearLayout rootView,
      @NonNull DesignTextInputBaseField countField, @NonNull TextView secondaryView,
      @NonNull TextView setAllText) {
    this.rootView = rootView;
    this.countField = countField;
    this.secondaryView = secondaryView;
    this.setAllText = setAllText;
    this.maxCount = setAllText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipateCountFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count;
      DesignTextInputBaseField countField = ViewBindings.findChildViewById(rootView, id);
      if (countField == null) {
        break missingId;
      }

      id = R.id.secondary;
      TextView secondaryView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryView == null) {
        break missingId;
      }

      id = R.id.set_all_text;
      TextView setAllText = ViewBindings.findChildViewById(rootView, id);
      if (setAllText == null) {
        break missingId;
      }

      return new ParticipateCountFieldBinding((LinearLayout) rootView, countField, secondaryView, setAllText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
