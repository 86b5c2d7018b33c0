/*
 * Bundles one message with the groups it belongs to.
 */
package app.model2

/**
 * Both fields are required because no defaults are given.
 */
data class MessageDataDetails(
    val messageData: MessageData,
    val groups: List<GroupData>,
)
