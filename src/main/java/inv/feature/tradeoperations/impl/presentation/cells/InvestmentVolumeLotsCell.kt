/*
 * Binds a lots input row: a numeric field with plus and minus counters, a switch-mode button shown
 * only for buys, a title with the lot size, and an enter-all button for the available lots. Each
 * bind attaches a text watcher and a focus listener to the field's inner EditText and keeps both
 * in fields. onViewRecycled detaches them, so bind and recycle must alternate for a view. Edits
 * are reported as parsed Long values.
 */
package inv.feature.tradeoperations.impl.presentation.cells

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.cells.BindableItem
import app.viewbinding.TextFieldFormBinding
import focus.FocusCallback
import inv.feature.tradeoperations.api.domain.model.OrderDirection
import app.trade.order.InvestmentVolumeLotsVo
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import ru.melrano.investor.R

/**
 * Cell for input amount in lots
 */
internal class InvestmentVolumeLotsCell(
  @JvmField
  var model: InvestmentVolumeLotsVo,
  @JvmField
  val onSwitchModeClick: () -> Unit,
  val onEnterAllClick: () -> Unit,
  @JvmField
  val onLotsChanged: (lots: Long?) -> Unit,
  private val onCounterPlus: () -> Unit,
  @JvmField
  val onCounterMinus: () -> Unit,
) : BindableItem<TextFieldFormBinding>(0) {

  override fun getLayoutRes(): Int = R.layout.cell_investment_volume_lots

  override fun isSameItem(other: BindableItem<*>): Boolean {
    if (this === other) return true
    if (other::class.java != this::class.java) return false

    other as InvestmentVolumeLotsCell

    if (model != other.model) return false

    return true
  }

  /**
   * Set in bind2 and cleared on recycle. The focus listener reads it later, so a focus event after
   * recycle finds null and does nothing.
   */
  private var editText: EditText? = null
  private var textWatcher: LotsTextWatcher? = null

  override fun onViewRecycled(viewBinding: TextFieldFormBinding) {
    editText?.onFocusChangeListener = null
    editText?.removeTextChangedListener(textWatcher)
    textWatcher = null
    editText = null
  }

  override fun bind2(viewBinding: TextFieldFormBinding, position: Int) {
    viewBinding.secondaryButton.apply {
      isVisible = model.direction == OrderDirection.BUY
      text = model.switchText
      setOnClickListener { onSwitchModeClick() }
    }

    viewBinding.inputField.apply {
      setFocusChangeListener(FocusSelectionListener(this))
      // The value is set before the watcher is attached below, so filling the field from the model
      // does not echo back through onLotsChanged.
      setValueText(model.lots.toString())

      editText = findViewById(R.id.dtib_edit_text_view)

      editText?.setOnFocusChangeListener { _, hasFocus ->
        viewBinding.titleText.isActivated = hasFocus
      }

      setError(model.error)

      textWatcher = editText?.let { view ->
        LotsTextWatcher().also { view.addTextChangedListener(it) }
      }

      // Places the cursor after the last character of the text just set.
      editText?.setSelection(editText?.length() ?: 0)

      setCounterPlusButtonClickListener { onCounterPlus() }
      setCounterPlusButtonContentDescription(resources.getString(R.string.lots_add_one))
      setCounterMinusButtonClickListener { onCounterMinus() }
      setCounterMinusButtonContentDescription(resources.getString(R.string.lots_remove_one))
    }

    viewBinding.titleText.text =
      getContext2().getString(R.string.investment_volume_lots_subtitle).format(model.lotSize)

    // The title takes the warning style whenever the model reports an error, matching the error
    // state set on the field.
    viewBinding.titleText.setTextAppearance(
      if (model.error) {
        R.style.TextAppearance_DS_Footnote1_Warning
      } else {
        R.style.TextAppearance_DS_Footnote1_Secondary
      }
    )

    viewBinding.primaryButton.apply {
      // The plural form comes from availableLots mod 1000, while the full count fills the
      // placeholder. For example, 1234 lots picks the form for 234. A null count picks the form
      // for 0, and the button is hidden below.
      text = context.getString(R.string.investment_volume_lots_enter_all_subtitle).format(
        context.resources.getQuantityString(
          R.plurals.investment_volume_lots_plural,
          (model.availableLots ?: 0L).toLong().rem(1000).toInt(),
          model.availableLots,
        )
      )
      setOnClickListener { onEnterAllClick() }
      isVisible = model.availableLots != null
    }
  }

  override fun createBinding(view: View): TextFieldFormBinding {
    // id always holds the view being looked up, so the exception after the chain names the first
    // child that is missing.
    var id = R.id.lots
    val lots = ViewBindings.findChildViewById<DesignTextInputBaseField>(view, id)
    if (lots != null) {
      id = R.id.subtitleEnterAll
      val subtitleEnterAll = ViewBindings.findChildViewById<Button>(view, id)
      if (subtitleEnterAll != null) {
        id = R.id.subtitleLots
        val subtitleLots = ViewBindings.findChildViewById<TextView>(view, id)
        if (subtitleLots != null) {
          id = R.id.switchMode
          val switchMode = ViewBindings.findChildViewById<Button>(view, id)
          if (switchMode != null) {
            return TextFieldFormBinding(view as ConstraintLayout, lots, subtitleEnterAll, subtitleLots, switchMode)
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  private inner class LotsTextWatcher : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(text: Editable?) {
      // Any text that is not a plain Long, including an empty field, is reported as null.
      onLotsChanged(text.toString().toLongOrNull())
    }
  }

  private inner class FocusSelectionListener(private val textInputBaseField: DesignTextInputBaseField) :
    FocusCallback {
    override fun onFocusChanged(hasFocus: Boolean) {
      if (hasFocus) {
        editText?.apply {
          // post runs the selection on a later pass of the UI thread, after the focus change has
          // finished, which leaves the cursor at the end of the text.
          post { setSelection(editableText.length) }
        }
      }
    }
  }
}
