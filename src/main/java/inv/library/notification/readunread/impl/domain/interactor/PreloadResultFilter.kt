package inv.library.notification.readunread.impl.domain.interactor

import app.notification2.NotificationBriefData

private object PreloadResultFilter : (NotificationBriefData) -> Boolean {
    override fun invoke(input: NotificationBriefData): Boolean =
        input.pushType !in NotificationReadUnreadInteractorImpl.typeIds
}
