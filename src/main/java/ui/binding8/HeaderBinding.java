package ui.binding8;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

public final class HeaderBinding implements ViewBinding {
  public final DesignHeaderBasicField titleField;

  public final DesignHeaderBasicField subtitleField;

  public HeaderBinding(DesignHeaderBasicField titleField, DesignHeaderBasicField subtitleField) {
    this.titleField = titleField;
    this.subtitleField = subtitleField;
  }

  @Override
  public View getRoot() {
    return titleField;
  }
}
