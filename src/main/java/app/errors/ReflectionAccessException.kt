/*
 * Wraps an IllegalAccessException so callers catch one app-specific exception type.
 */
package app.errors

class ReflectionAccessException : Exception {
  constructor(cause: IllegalAccessException) : super(cause)
}
