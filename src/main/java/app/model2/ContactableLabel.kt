package app.model2

/**
 * Links one contact to one label; -1 marks an unset id.
 */
data class ContactableLabel(
	/**
	 * The contact Id.
	 */
	val contactId: Int = -1,

	/**
	 * The label Id.
	 */
	val labelId: Int = -1
)
