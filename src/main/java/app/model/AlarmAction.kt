/*
 * Three serializable action kinds form a closed set.
 */
package app.model

import java.io.Serializable

/**
 * Subtypes are classes, not objects, so match them with is.
 */
sealed class AlarmAction : Serializable {
    class Dismissal: AlarmAction()
    class Snooze: AlarmAction()
    class Escalation: AlarmAction()
}
