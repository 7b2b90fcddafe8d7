/*
 * A single stateless instance that is an AdapterItem, with no members of its own.
 */
package app.ui.listeners2

import app.welvelio.state.AdapterItem

object DefaultListeners : AdapterItem {
}
