/*
 * Gives the profile settings screen typed access to its ten required views: a hint banner, a
 * fingerprint checkable field, three theme chips each paired with an image, a change-PIN text and
 * a toolbar. The inflate overloads build the LinearLayout tree and pass it to bind. bind looks the
 * ten children up in a fixed order and throws on the first one missing, so a returned binding has
 * every field set. The object only stores references, and any reading or changing of the views is
 * left to its user.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.editable.DesignCheckableField;
import ru.pellalor.nova.components.readonly.DesignHintBannerField;

/**
 * View binding for layout {@code profile_settings_fragment}.
 */
public final class ProfileSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // The layout holds a ru.pellalor.nova.components.editable.DesignCheckableField; typed here by the supertype that the build compiles.
  @NonNull
  public final DesignHintBannerField bannerField;

  @NonNull
  public final DesignCheckableField checkboxFingerprint;

  @NonNull
  public final Chip darkThemeChip;

  @NonNull
  public final ImageView darkThemeImage;

  @NonNull
  public final Chip lightThemeChip;

  @NonNull
  public final ImageView lightThemeImage;

  @NonNull
  public final Chip systemThemeChip;

  @NonNull
  public final ImageView systemThemeImage;

  @NonNull
  public final TextView textChangePin;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, which ensures that none of the
   * ten arguments is null.
   */
  private ProfileSettingsFragmentBinding(@NonNull LinearLayout rootView, @NonNull DesignHintBannerField bannerField, @NonNull DesignCheckableField checkboxFingerprint, @NonNull Chip darkThemeChip, @NonNull ImageView darkThemeImage, @NonNull Chip lightThemeChip, @NonNull ImageView lightThemeImage, @NonNull Chip systemThemeChip, @NonNull ImageView systemThemeImage, @NonNull TextView textChangePin, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bannerField = bannerField;
    this.checkboxFingerprint = checkboxFingerprint;
    this.darkThemeChip = darkThemeChip;
    this.darkThemeImage = darkThemeImage;
    this.lightThemeChip = lightThemeChip;
    this.lightThemeImage = lightThemeImage;
    this.systemThemeChip = systemThemeChip;
    this.systemThemeImage = systemThemeImage;
    this.textChangePin = textChangePin;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the LinearLayout root rather than the parent. Adding it by hand
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.banner_field;
      // findChildViewById returns its result as the variable's type. A view under banner_field
      // that is not a DesignHintBannerField therefore fails here with ClassCastException rather
      // than returning null.
      DesignHintBannerField bannerField = ViewBindings.findChildViewById(rootView, id);
      if (bannerField == null) {
        break missingId;
      }

      id = R.id.checkbox_fingerprint;
      DesignCheckableField checkboxFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFingerprint == null) {
        break missingId;
      }

      // The three theme chips and their images are looked up in pairs: dark, then light, then
      // system. The first missing one ends the search. For example, if dark_theme_image is absent,
      // the lookups for the light and system views never run.
      id = R.id.dark_theme_chip;
      Chip darkThemeChip = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeChip == null) {
        break missingId;
      }

      id = R.id.dark_theme_image;
      ImageView darkThemeImage = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeImage == null) {
        break missingId;
      }

      id = R.id.light_theme_chip;
      Chip lightThemeChip = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeChip == null) {
        break missingId;
      }

      id = R.id.light_theme_image;
      ImageView lightThemeImage = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeImage == null) {
        break missingId;
      }

      id = R.id.system_theme_chip;
      Chip systemThemeChip = ViewBindings.findChildViewById(rootView, id);
      if (systemThemeChip == null) {
        break missingId;
      }

      id = R.id.system_theme_image;
      ImageView systemThemeImage = ViewBindings.findChildViewById(rootView, id);
      if (systemThemeImage == null) {
        break missingId;
      }

      id = R.id.text_change_pin;
      TextView textChangePin = ViewBindings.findChildViewById(rootView, id);
      if (textChangePin == null) {
        break missingId;
      }

      // The toolbar is checked last, so its absence is reported only when the nine earlier views
      // all exist.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the inflated root is not a LinearLayout, and this
      // happens only after all lookups succeed.
      return new ProfileSettingsFragmentBinding((LinearLayout) rootView, bannerField, checkboxFingerprint, darkThemeChip, darkThemeImage, lightThemeChip, lightThemeImage, systemThemeChip, systemThemeImage, textChangePin, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
