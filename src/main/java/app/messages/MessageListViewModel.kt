/*
 * Supplies the message list as live data, reordering the repository's data on every emission while
 * keeping the rest of the resource as it was. With showArchived false, its starting value,
 * messages are sorted with priority first and then newest first. Otherwise messages by other staff
 * come first and the user's own follow, each group newest first. Each comparator reverses its
 * natural order.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.core.Resource
import app.model.Message
import app.repository.MessageRepository
import app.repository.AppPreferences

class MessageListViewModel(
	private val messageRepository: MessageRepository,
	private val preferencesRepository: AppPreferences
) {

	private var showArchived: Boolean = false

	fun observeMessages(): LiveData<Resource<List<Message>>> {
		return Transformations.map(this.messageRepository.observeMessages()) { filterMessages(it) }
	}

	private fun filterMessages(resource: Resource<List<Message>>): Resource<List<Message>> {
		val resultList = if (showArchived) {
			val myMessages = resource.data
				?.filter { message -> message.staffId == preferencesRepository.getUserId() }
				?.sortedWith(OwnMessageDateComparator())

			val otherMessages = resource.data
				?.filter { message -> message.staffId != preferencesRepository.getUserId() }
				?.sortedWith(OtherMessageDateComparator())

			// If data is null, otherMessages is null too, so the result stays null and the cast is
			// never evaluated.
			otherMessages?.plus(myMessages as List<Message>)
		} else {
			// The second sort is stable, so priority (priority first) is the primary key and date
			// (descending) only breaks ties.
			resource.data
				?.sortedWith(MessageDateComparator())
				?.sortedWith(MessageNameComparator())
		}
		return resource.copy(data = resultList)
	}

	// reversed ordering
	class MessageDateComparator : Comparator<Message> {
		/**
		 * compareValues puts null before any value, so swapping the arguments sorts newest first
		 * and null dates last: dates 1, 3, 2 become 3, 2, 1.
		 */
		override fun compare(o1: Message, o2: Message): Int = compareValues(o2.date, o1.date)
	}

	// reversed ordering
	class MessageNameComparator : Comparator<Message> {
		override fun compare(o1: Message, o2: Message): Int = compareValues(o2.isPriority, o1.isPriority)
	}

	// reversed ordering
	class OwnMessageDateComparator : Comparator<Message> {
		override fun compare(o1: Message, o2: Message): Int = compareValues(o2.date, o1.date)
	}

	// reversed ordering
	class OtherMessageDateComparator : Comparator<Message> {
		override fun compare(o1: Message, o2: Message): Int = compareValues(o2.date, o1.date)
	}
}
