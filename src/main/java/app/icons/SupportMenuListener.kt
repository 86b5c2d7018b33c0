/*
 * Single no-argument callback for when the support menu is dismissed.
 */
package app.icons

interface SupportMenuListener {
    fun onDismiss()
}
