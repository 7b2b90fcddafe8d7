/*
 * Gives typed access to a LinearLayout that holds a header field and two DesignCardB1 cards. Both
 * inflate overloads lead into bind, which resolves the three children by id. It throws a
 * NullPointerException naming the first one that cannot be found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.cards.DesignCardB1;
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

/**
 * View binding for layout {@code ipo_useful_cards}.
 */
public final class IpoUsefulCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignCardB1 firstCard;

  @NonNull
  public final DesignHeaderBasicField header;

  @NonNull
  public final DesignCardB1 secondCard;

  /**
   * The constructor is private, so instances come only from bind, which ensures every field is
   * non-null.
   */
  private IpoUsefulCardsBinding(@NonNull LinearLayout rootView, @NonNull DesignCardB1 firstCard, @NonNull DesignHeaderBasicField header, @NonNull DesignCardB1 secondCard) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.header = header;
    this.secondCard = secondCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoUsefulCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoUsefulCardsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.ipo_useful_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoUsefulCardsBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Checked in the order first_card, header, second_card. The first absent id ends the block
    // with id still holding it.
    missingId: {
      id = R.id.first_card;
      DesignCardB1 firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.header;
      DesignHeaderBasicField header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.second_card;
      DesignCardB1 secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new IpoUsefulCardsBinding((LinearLayout) rootView, firstCard, header, secondCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
