/*
 * Looks up the info card's child views by id under a given root and keeps them in public fields
 * for screen code. bind walks the ids in a fixed order inside a labelled block; the first id whose
 * view is absent stops the walk, and that id becomes a resource name in the thrown exception. Only
 * when all nine are found does it cast the root to LinearLayout and call the private constructor,
 * so a built binding holds every view.
 */
package screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.cell.DesignPropertyCell;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignHintBannerField;

/**
 * View binding for layout {@code buyback_participate_info_card}: the participation message, the
 * hint banner and the order's figures (amount, commission, date) with the notice under them.
 * The figures' cells are typed as plain views, as their collector casts them.
 */
public final class InfoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView canParticipateCardViewField;

  @NonNull
  public final DesignHintBannerField infoHintField;

  @NonNull
  public final LinearLayout leadingView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View bodyGroup;

  @NonNull
  public final View trailingView;

  @NonNull
  public final View actionView;

  @NonNull
  public final View titleText;

  @NonNull
  public final View footerView;

  /**
   * The title arrives as a TextView, like the property cells in their concrete type, while its
   * field keeps it as a plain View.
   */
  private InfoCardBinding(@NonNull LinearLayout rootView, @NonNull TextView canParticipateCardViewField,
      @NonNull DesignHintBannerField infoHintField, @NonNull LinearLayout leadingView,
      @NonNull ImageView iconView, @NonNull DesignPropertyCell bodyGroup,
      @NonNull DesignPropertyCell trailingView, @NonNull DesignPropertyCell actionView,
      @NonNull TextView titleText, @NonNull View footerView) {
    this.rootView = rootView;
    this.canParticipateCardViewField = canParticipateCardViewField;
    this.infoHintField = infoHintField;
    this.leadingView = leadingView;
    this.iconView = iconView;
    this.bodyGroup = bodyGroup;
    this.trailingView = trailingView;
    this.actionView = actionView;
    this.titleText = titleText;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast and passed in.
    return rootView;
  }

  /**
   * The root must be the card's LinearLayout itself, since children are searched beneath it; a
   * root of another type passes every lookup and then fails the cast with ClassCastException.
   */
  @NonNull
  public static InfoCardBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so after a break it still names the view that was missing.
    int id;
    // Any break leaves this block and falls through to the exception below; the success path
    // returns from inside it.
    missingId: {
      id = R.id.can_participate_card_view_field;
      TextView canParticipateCardViewField = ViewBindings.findChildViewById(rootView, id);
      if (canParticipateCardViewField == null) {
        break missingId;
      }

      // The banner's id is hint_field, not a name matching the field it fills.
      id = R.id.hint_field;
      DesignHintBannerField infoHintField = ViewBindings.findChildViewById(rootView, id);
      if (infoHintField == null) {
        break missingId;
      }

      id = R.id.leading_view;
      LinearLayout leadingView = ViewBindings.findChildViewById(rootView, id);
      if (leadingView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.body;
      // The lookup takes its type from the variable, so a view of another class under body,
      // trailing_view or action_view throws ClassCastException at this assignment rather than
      // breaking out.
      DesignPropertyCell bodyGroup = ViewBindings.findChildViewById(rootView, id);
      if (bodyGroup == null) {
        break missingId;
      }

      id = R.id.trailing_view;
      DesignPropertyCell trailingView = ViewBindings.findChildViewById(rootView, id);
      if (trailingView == null) {
        break missingId;
      }

      id = R.id.action_view;
      DesignPropertyCell actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root's cast is checked only here, after every child has been found.
      return new InfoCardBinding((LinearLayout) rootView, canParticipateCardViewField, infoHintField,
          leadingView, iconView, bodyGroup, trailingView, actionView, titleText, footerView);
    }
    // getResourceName gives text of the form package:id/name, for example ending in id/footer_view
    // when that view is absent, so the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
