package app.dto

/** The (empty) body of a notification confirmation. */
class NotificationConfirmation
