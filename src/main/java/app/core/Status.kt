/*
 * Marks a Resource as loaded, failed or still loading.
 */
package app.core

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
