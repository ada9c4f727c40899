package app.core.common.data.repository

/** Marks notifications read (PUT notification/v1) under the name the notification list uses. */
typealias DeleteNotificationResource = app.data.repository.NotificationSeenResource2
