/*
 * Binding over a DesignHeaderBasicField root plus one more such field; the constructor saves
 * headerField under the name secondField, and getRoot hands back the root view.
 */
package ui.binding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

public final class HeaderFieldsOtherBinding implements ViewBinding {
  @NonNull
  public final DesignHeaderBasicField rootView;

  @NonNull
  public final DesignHeaderBasicField secondField;

  public HeaderFieldsOtherBinding(@NonNull DesignHeaderBasicField rootView,
      @NonNull DesignHeaderBasicField headerField) {
    this.rootView = rootView;
    this.secondField = headerField;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
