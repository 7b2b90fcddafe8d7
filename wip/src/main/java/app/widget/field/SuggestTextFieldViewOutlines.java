package app.widget.field;

import mask.MaskValueListener;

/**
 * Moved unchanged out of SuggestTextFieldView (app/widget/field/SuggestTextFieldView.java): its
 * createValidator, which puts a mask listener (lg.a_2) on the field through
 * DesignTextInputBaseField.createMask with a mask.MaskValueListener. The listener type, createMask
 * and the interface method that it overrides (EditableFieldViewHolderOutlines) wait for the masked
 * date, card, INN and year fields that call it (all outside the build). It goes back when those
 * compile. The text field's createSuggestions is back in SuggestTextFieldView.
 */
final class SuggestTextFieldViewOutlines {

  @Override
  public lg.a_2 createValidator(String mask, MaskValueListener updateListener) {
    return textField.createMask(mask, updateListener);
  }

}
