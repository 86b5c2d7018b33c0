/*
 * Links one message id to one group id, using -1 when unset.
 */
package app.model2

data class MessageGroupData(
    val messageId: Int = -1,
    val groupId: Int = -1,
)
