/*
 * Four support menu actions that an implementer must handle.
 */
package app.icons

interface SupportMenuActions {
    fun onPrimaryAction()
    fun onSecondaryAction()
    fun onTertiaryAction()
    fun onQuaternaryAction()
}
