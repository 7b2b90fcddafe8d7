package app.notification3

/** NotificationBriefData under the name that the first commit's imports give it. */
typealias NotificationBriefData = app.notification2.NotificationBriefData
