/*
 * Groups two header fields as a view binding whose root is the primary field.
 */
package ui.holders;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

public final class HeaderFieldsHolder implements ViewBinding {
  public final DesignHeaderBasicField primaryField;
  public final DesignHeaderBasicField secondaryField;

  public HeaderFieldsHolder(DesignHeaderBasicField primaryField, DesignHeaderBasicField secondaryField) {
    this.primaryField = primaryField;
    this.secondaryField = secondaryField;
  }

  @Override
  public View getRoot() {
    // The secondary field is not returned here; callers reach it through its own field.
    return primaryField;
  }
}
