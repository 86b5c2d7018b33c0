package app.model2

/**
 * Links one contact to one location; -1 marks an unset id.
 */
data class ContactableLocation(
	/**
	 * The contact Id.
	 */
	val contactId: Int = -1,

	/**
	 * The location Id.
	 */
	val locationId: Int = -1
)
