/*
 * Converts between PhoneNumberData and PhoneNumber, translating the shared flag and the visibility
 * code in both directions.
 */
package app.mapper

import app.model.PhoneNumber
import app.model2.PhoneNumberData
import app.repository.RightsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PhoneNumbersMapper : KoinComponent {
    private val phoneNumberRepository by inject<RightsRepository>()

    private var loaded = false

    init {
        // The constructor starts this check but does not wait for it, so loaded stays false until
        // it completes.
        GlobalScope.launch(Dispatchers.IO) {
            loaded = phoneNumberRepository.hasRightNow(1071)
        }
    }

    // Visibility codes: 22069 when not shared, 22070 when shared or unknown
    fun toPhoneNumberType(data: PhoneNumberData): Int {
        // A non-null isShared wins over visibility. Only when isShared is null is visibility used,
        // and if that is null too, the result is 22070.
        return data.isShared?.let { if (it) 22070 else 22069 } ?: run { data.visibility
                ?: 22070 }
    }

    fun toPhoneNumber(data: PhoneNumberData?) = data?.run {
        PhoneNumber(
                id = data.id ?: -1,
                number = data.displayName,
                description = data.description ?: "",
                visibility = toPhoneNumberType(data))
    }

    fun toPhoneNumberData(phoneNumber: PhoneNumber?) = phoneNumber?.run {
        PhoneNumberData(
                id = phoneNumber.id,
                displayName = phoneNumber.number ?: "",
                description = phoneNumber.description,
                isShared = phoneNumber.visibility == 22070 || phoneNumber.visibility == 22071,
                visibility = phoneNumber.visibility)
    }

    /**
     * Returns null for a null list; otherwise one PhoneNumber per element, in order.
     */
    fun toPhoneNumbers(data: List<PhoneNumberData>?) = data?.mapNotNull { element -> toPhoneNumber(element) }
}
