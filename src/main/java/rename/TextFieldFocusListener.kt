package rename

import inv.feature.portfolio.settings.impl.presentation.cell.AccountCell

/**
 * Told by an account's name field after each edit: which account is being renamed, the name
 * typed so far and whether it is a valid name, so the screen can allow or refuse saving it.
 */
interface TextFieldFocusListener {
    fun onNameEdited(cell: AccountCell, name: String, valid: Boolean)
}
