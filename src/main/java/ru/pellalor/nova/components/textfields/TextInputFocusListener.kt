/*
 * Reacts to focus changes on one text input: it starts a label update in the input's coroutine
 * scope, turns on hint animation, animates the input's padding, and then passes the new focus
 * state to the optional callback.
 */
package ru.pellalor.nova.components.textfields

import android.view.View
import focus.FocusCallback
import kotlinx.coroutines.launch
import ru.melrano.investor.R

class TextInputFocusListener(
  private val textInput: DesignTextInputBaseField,
  private val listener: FocusCallback?
) : View.OnFocusChangeListener {
  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    // The update is launched and not awaited, so it may finish after the callback below has run.
    textInput.scope.launch { updateLabelOnFocusChange(textInput, hasFocus) }
    textInput.inputLayout.isHintAnimationEnabled = true
    val padding = textInput.resources.getDimension(R.dimen.ds_margin_small).toInt()
    // animatePadding gets (padding, 0) only when focus leaves an empty field; in every other case
    // it gets (0, padding).
    if (!hasFocus) {
      if (textInput.getValueText().isNullOrEmpty()) {
        textInput.animatePadding(padding, 0)
      } else {
        textInput.animatePadding(0, padding)
      }
    } else {
      textInput.animatePadding(0, padding)
    }
    listener?.onFocusChanged(hasFocus)
  }
}
