package chatnotifier

/** DismissibleState under the name that the first commit's imports give it. */
typealias ChatNotifier = chat.DismissibleState
