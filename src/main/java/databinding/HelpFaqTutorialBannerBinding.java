/*
 * Inflates the FAQ tutorial banner layout, whose root is itself a card, and resolves its group
 * layout, icon, subtitle and title. bind first casts the root to MaterialCardView, then looks up
 * the four children in order and throws a NullPointerException naming the first id not found. The
 * card field and getRoot both return that one root object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code help_faq_tutorial_banner}: the FAQ's banner that opens the
 * textbook.
 */
public final class HelpFaqTutorialBannerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Public, so callers may build an instance without bind's lookups.
   */
  public HelpFaqTutorialBannerBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull LinearLayout groupLayout, @NonNull ImageView icon, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.groupLayout = groupLayout;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFaqTutorialBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFaqTutorialBannerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_faq_tutorial_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFaqTutorialBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class fails with a
      // ClassCastException before any missing child could be reported.
      MaterialCardView card = (MaterialCardView) rootView;
      // The card itself is not searched for by id; only its descendants are.
      id = R.id.group_layout;
      LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      // Last lookup; reaching it means the group layout, icon and subtitle were all found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // card is passed twice, filling both rootView and card with the same view.
      return new HelpFaqTutorialBannerBinding(card, card, groupLayout, icon, subtitle, title);
    }
    // On failure the message names the id left in id, e.g. the subtitle's id when the icon was
    // found but the subtitle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
