package app.model2

/**
 * Links one contact to one group; -1 marks an unset id.
 */
data class ContactableGroup(
	/**
	 * The contact Id.
	 */
	val contactId: Int = -1,

	/**
	 * The group Id.
	 */
	val groupId: Int = -1
)
