/*
 * A callback with one success method and one error method, each given a String.
 */
package app.repository

interface TextCallback {
    fun onSuccess(text: String)
    fun onError(error: String)
}
