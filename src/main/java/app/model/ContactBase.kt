/*
 * Sealed common supertype of Contact and SiteReferent, giving both the same read-only fields and
 * making both Serializable and Parcelable.
 */
package app.model

import android.os.Parcelable

import java.io.Serializable

sealed class ContactBase : Serializable, Parcelable {

    abstract val id: Int
    abstract val name: String
    abstract val pictureUrl: String?
    abstract val phoneNumbers: List<PhoneNumber>
    abstract val preferredPhoneNumber: PhoneNumber?
    abstract val labels: List<Label>
    abstract val type: Int
    abstract val locationName: String?
}
