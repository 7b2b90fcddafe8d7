/*
 * A talkback creator that never builds a talkback: every description gives null.
 */
package inv.workflow.widgets.impl.reflector

import app.widget.talkback.TalkbackCreator

class MoneyTalkbackHelperImpl: TalkbackCreator {
    override fun createTalkback(description: String): String? {
        return null
    }
}
