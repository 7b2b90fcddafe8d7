/*
 * A predicate that keeps only DTOs whose pushType is not among
 * NotificationReadUnreadInteractorImpl.typeIds.
 */
package inv.library.notification.readunread.impl.domain.interactor

import notificationdto.NotificationBriefDto

private object PreloadResultFilter : (NotificationBriefDto) -> Boolean {
    override fun invoke(input: NotificationBriefDto): Boolean =
        input.pushType !in NotificationReadUnreadInteractorImpl.typeIds
}
