/*
 * Renders one contact as a Groupie list card, binding a name, a picture, group labels, a location
 * line and phone details into a reused ContactDetailsBinding. Each bind first resets the optional
 * views and then picks a branch by the contact's runtime type; a shared phone section runs last
 * and decides which actions the card offers. Tapping the card toggles an action bar with phone and
 * info buttons, and tapping the picture opens a full-screen image preview. Helpers injected
 * through Koin supply display names, resident names, device names and the preferred-contact check.
 * release() dismisses any popup that the phone or info actions opened.
 */
package app.contacts4

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.xwray.groupie.viewbinding.BindableItem
import ch.nornetor.motica.care.R
import androidx.fragment.app.FragmentActivity
import ch.nornetor.moticacare.features.phone.TelephonyFragment.ContactPageListener
import app.ui.binding.ContactDetailsBinding
import app.call2.DialerHelper
import app.ui.contact.ContactIconResolver
import app.model.Contact
import app.model.ContactBase
import app.model.Choice2
import app.model.ResidentContact
import app.model.SiteReferent
import app.model.StaffContact
import app.model.VisitorContact
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.support2.ImagePreviewLauncher
import app.repository.DeviceRepository
import app.usecase3.ContactDisplayName
import app.usecase3.ContactDisplayNameResolver
import app.usecase3.PreferredContactCheck
import app.usecase3.ResidentNameLookup
import app.alarm.timeline.LabelledCardView
import app.alarm.timeline.PhoneContactView
import app.alarm.timeline.loadUserIcon

/**
 * The three flags come from the constructor and are fixed for the item's lifetime. contact is a
 * var, and the click handlers read its current value when they run.
 */
class ContactCardItem(
    private val viewLifecycleOwner: LifecycleOwner,
    private val context: Context,
    var contact: ContactBase,
    private val listener: ContactPageListener? = null,
    private val inSearchMode: Boolean = false,
    private val shouldDisplayLocation: Boolean = false,
    private val alarmIsActiveForUser: Boolean = false,
) : BindableItem<ContactDetailsBinding>(),
    KoinComponent {

    /**
     * Only read when the search-mode location rule does not apply. When true, the location name
     * (or the unknown-location text) is shown instead of the hidden placeholder or no line at all.
     * It must be set before bind to take effect.
     */
    var locationVisible: Boolean = false
    private val lookupRepository: ResidentNameLookup by inject()
    private val groupRepository: DeviceRepository by inject()
    private val phoneRepository: ContactDisplayNameResolver by inject()
    private val visibilityPolicy: PreferredContactCheck by inject()
    private val statusFormatter: ContactDisplayName by inject()
    /**
     * Holds the last PhoneContactView opened from this card so release() can dismiss its popup.
     * Each phone or info click replaces the reference.
     */
    private var detailView: PhoneContactView? = null
    /**
     * Stays -1 until the first bind stores the adapter position.
     */
    private var position: Int = -1
    /**
     * onResidentClick reads the context through this property when it looks for a
     * FragmentActivity.
     */
    val cardContext: Context
        get() = context

    /**
     * Does nothing if neither action has opened a detail view yet.
     */
    fun release() {
        detailView?.dismissPopup()
    }

    /**
     * Groupie reuses the same views for different contacts, so this first block resets everything
     * the type branches may change. Without the reset, a card last bound to a staff member could
     * keep its role or location line.
     */
    override fun bind(contactBinding: ContactDetailsBinding, position: Int) {
        this.position = position
        // The old listener is cleared first; the one for this contact's type is set further down.
        contactBinding.contactIconArea.userIcon.setOnClickListener(null)
        contactBinding.roleLine.contactIcon.setImageResource(R.drawable.icon_user)
        contactBinding.phoneLine.contactIcon.setImageResource(R.drawable.icon_phone)
        contactBinding.roleLine.contactText.text = ""
        contactBinding.roleLine.root.visibility = View.GONE
        contactBinding.phoneLine.root.visibility = View.GONE
        contactBinding.locationLine.root.visibility = View.GONE
        contactBinding.cardView.setOnClickListener { toggleActions(contactBinding, it) }
        contactBinding.phoneAction.image.setImageResource(R.drawable.action_phone)
        contactBinding.phoneAction.title.text =
            context.getString(R.string.TRANSLATION_NEWAPP_CONTACT_PHONE_ACTION)
        contactBinding.phoneAction.root.setOnClickListener { onPhoneClick(it) }
        contactBinding.infoAction.image.setImageResource(R.drawable.action_info)
        contactBinding.infoAction.title.text =
            context.getString(R.string.TRANSLATION_NEWAPP_ALERT_ACTION_DETAILS)
        contactBinding.infoAction.root.setOnClickListener { onInfoClick(it) }
        contactBinding.contactName.text = contact.name
        loadUserIcon(contactBinding.contactIconArea.userIcon, contact.pictureUrl)
        contactBinding.locationLine.contactIcon.setImageResource(R.drawable.icon_location)
        // The handler is chosen from the contact's type at bind time: residents get a name lookup,
        // staff get their function as subtitle, and all others get no subtitle.
        contactBinding.contactIconArea.userIcon.setOnClickListener(
            when (contact) {
                is ResidentContact -> {
                    View.OnClickListener { onResidentClick(it) }
                }

                is StaffContact -> {
                    View.OnClickListener { onStaffClick(it) }
                }

                else -> {
                    View.OnClickListener { onOtherClick(it) }
                }
            }
        )
        // Group labels are added as child views, so without this clear a recycled card would keep
        // adding labels on each bind.
        contactBinding.contactGroupArea.removeAllViews()

        // Only the staff branch can show the status icon; every other type starts with it gone.
        val isStaff = contact is StaffContact
        if (!isStaff) {
            contactBinding.contactIconArea.statusIcon.visibility = View.GONE
        }

        when {
            // The branches are tested in order and the first match wins. A contact matching none
            // of them keeps the reset defaults.
            contact is StaffContact -> {
                val status = (contact as StaffContact).status
                // Both choice statuses map to no icon, and so does any status for which the
                // resolver returns null. The icon is then INVISIBLE rather than GONE, so it still
                // takes up its space.
                val statusIcon = when (status) {
                    is Choice2.ClosedChoice -> null
                    is Choice2.OpenChoice -> null
                    else -> ContactIconResolver.getStatusIcon(status)
                }
                if (statusIcon != null) {
                    contactBinding.contactIconArea.statusIcon.visibility = View.VISIBLE
                    contactBinding.contactIconArea.statusIcon.setImageResource(statusIcon)
                } else {
                    contactBinding.contactIconArea.statusIcon.visibility = View.INVISIBLE
                }
                contactBinding.roleLine.contactText.text =
                    statusFormatter.formatStaffName(contact as StaffContact)
                contactBinding.roleLine.root.visibility = View.VISIBLE
                contactBinding.phoneLine.root.visibility = View.VISIBLE
                // Group labels are added only for statuses other than the two choice variants.
                when (status) {
                    is Choice2.ClosedChoice -> {}
                    is Choice2.OpenChoice -> {}
                    else -> {
                        for (group in (contact as StaffContact).groups) {
                            // Color.parseColor throws IllegalArgumentException on a string it
                            // cannot parse, so every group color must be a valid color string such
                            // as "#RRGGBB".
                            LabelledCardView(contactBinding.contactGroupArea.context)
                                .addToParent(
                                    contactBinding.contactGroupArea,
                                    group.name,
                                    Color.parseColor(group.color)
                                )
                        }
                    }
                }
                // A located contact (or one with an active alarm) shows its location while searching
                if (inSearchMode && shouldDisplayLocation && ((contact as StaffContact).located || alarmIsActiveForUser)) {
                    contactBinding.locationLine.contactText.setText(
                        if ((contact as StaffContact).locationId <= 0 || contact.locationName.isNullOrEmpty()) {
                            context.getString(R.string.TRANSLATION_NEWAPP_UNKNOWN_LOCATION)
                        } else contact.locationName
                    )
                    contactBinding.locationLine.root.visibility = View.VISIBLE
                } else {
                    // Here the search rule failed. Without locationVisible, search mode shows the
                    // hidden-location placeholder and normal mode hides the line. With
                    // locationVisible, the name or the unknown text is shown.
                    if (!locationVisible) {
                        if (inSearchMode) {
                            contactBinding.locationLine.contactText.setText(
                                context.getString(R.string.TRANSLATION_NEWAPP_HIDDEN_LOCATION)
                            )
                            contactBinding.locationLine.root.visibility = View.VISIBLE
                        } else {
                            contactBinding.locationLine.root.visibility = View.GONE
                        }
                    } else {
                        contactBinding.locationLine.contactText.setText(
                            if (contact.locationName.isNullOrEmpty()) {
                                context.getString(R.string.TRANSLATION_NEWAPP_UNKNOWN_LOCATION)
                            } else contact.locationName
                        )
                        contactBinding.locationLine.root.visibility = View.VISIBLE
                    }
                }
            }

            // Uses the same location rules as staff, but the role line stays hidden and group
            // labels are always added, whatever the status.
            contact is ResidentContact -> {
                contactBinding.roleLine.root.visibility = View.GONE
                for (group in (contact as ResidentContact).groups) {
                    LabelledCardView(contactBinding.contactGroupArea.context)
                        .addToParent(contactBinding.contactGroupArea, group.name, Color.parseColor(group.color))
                }
                if (inSearchMode && shouldDisplayLocation && ((contact as ResidentContact).located || alarmIsActiveForUser)) {
                    contactBinding.locationLine.contactText.setText(
                        if ((contact as ResidentContact).locationId <= 0 || contact.locationName.isNullOrEmpty()) {
                            context.getString(R.string.TRANSLATION_NEWAPP_UNKNOWN_LOCATION)
                        } else contact.locationName
                    )
                    contactBinding.locationLine.root.visibility = View.VISIBLE
                } else {
                    if (!locationVisible) {
                        if (inSearchMode) {
                            contactBinding.locationLine.contactText.setText(
                                context.getString(R.string.TRANSLATION_NEWAPP_HIDDEN_LOCATION)
                            )
                            contactBinding.locationLine.root.visibility = View.VISIBLE
                        } else {
                            contactBinding.locationLine.root.visibility = View.GONE
                        }
                    } else {
                        contactBinding.locationLine.contactText.setText(
                            if (contact.locationName.isNullOrEmpty()) {
                                context.getString(R.string.TRANSLATION_NEWAPP_UNKNOWN_LOCATION)
                            } else contact.locationName
                        )
                        contactBinding.locationLine.root.visibility = View.VISIBLE
                    }
                }
            }

            // Plain contacts show neither a role nor a location, and they get no group labels.
            contact is Contact -> {
                contactBinding.roleLine.root.visibility = View.GONE
                contactBinding.locationLine.root.visibility = View.GONE
            }

            // The role line carries the email and appears only when the email is not blank. Each
            // responsibility becomes a green label named after the device that groupRepository
            // returns for its Int value.
            contact is SiteReferent -> {
                contactBinding.roleLine.root.visibility =
                    if (!(contact as SiteReferent).email.isNullOrBlank()) View.VISIBLE else View.GONE
                contactBinding.roleLine.contactText.text = (contact as SiteReferent).email
                for (responsibility in (contact as SiteReferent).responsibilities) {
                    LabelledCardView(contactBinding.contactGroupArea.context)
                        .addToParent(
                            contactBinding.contactGroupArea, groupRepository.getDeviceName(responsibility
                                .toInt()
                            ), ContextCompat.getColor(contactBinding.contactGroupArea.context, R.color.green)
                        )
                }
            }

            // Everything optional is hidden up front. That is why the not-in-search case below
            // needs no else branch: the line is already GONE.
            contact is VisitorContact -> {
                contactBinding.contactIconArea.statusIcon.visibility = View.GONE
                contactBinding.locationLine.root.visibility = View.GONE
                contactBinding.roleLine.root.visibility = View.GONE
                if (inSearchMode && shouldDisplayLocation && ((contact as VisitorContact).located || alarmIsActiveForUser)) {
                    contactBinding.locationLine.contactText.setText(
                        if ((contact as VisitorContact).getLocationId() <= 0 || contact.locationName.isNullOrEmpty()) {
                            context.getString(R.string.TRANSLATION_NEWAPP_UNKNOWN_LOCATION)
                        } else contact.locationName
                    )
                    contactBinding.locationLine.root.visibility = View.VISIBLE
                } else {
                    if (!locationVisible) {
                        if (inSearchMode) {
                            contactBinding.locationLine.contactText.setText(
                                context.getString(R.string.TRANSLATION_NEWAPP_HIDDEN_LOCATION)
                            )
                            contactBinding.locationLine.root.visibility = View.VISIBLE
                        }
                    } else {
                        contactBinding.locationLine.contactText.setText(
                            if (contact.locationName.isNullOrEmpty()) {
                                context.getString(R.string.TRANSLATION_NEWAPP_UNKNOWN_LOCATION)
                            } else contact.locationName
                        )
                        contactBinding.locationLine.root.visibility = View.VISIBLE
                    }
                }
            }
        }

        // This phone section runs for every contact type after its branch. It overrides the
        // phone-line visibility that the staff branch set.
        val phone = phoneRepository.getDisplayName(contact)
        val phoneAvailable: Int
        // There are three outcomes. A resolved name shows that text and the phone action. No name
        // but, for example, 2 numbers shows "2 " followed by the localized label, without the
        // phone action. No numbers at all hides the line. In both of the first two cases the info
        // action appears whenever phoneNumbers is not empty.
        if (phone != null) {
            contactBinding.phoneLine.root.visibility = View.VISIBLE
            contactBinding.phoneLine.contactIcon.visibility = View.VISIBLE
            contactBinding.phoneLine.contactText.text = phone
            contactBinding.phoneAction.root.visibility = View.VISIBLE
            contactBinding.infoAction.root.visibility =
                if (!contact.phoneNumbers.isEmpty()) View.VISIBLE else View.GONE
            // Marks that the card has something to act on. The click rule at the end of bind reads
            // this value.
            phoneAvailable = 1
        } else {
            contactBinding.phoneAction.root.visibility = View.GONE
            contactBinding.infoAction.root.visibility =
                if (!contact.phoneNumbers.isEmpty()) View.VISIBLE else View.GONE
            val size = contact.phoneNumbers.size
            if (size == 0) {
                contactBinding.phoneLine.root.visibility = View.GONE
                contactBinding.phoneLine.contactIcon.visibility = View.INVISIBLE
                contactBinding.phoneLine.contactText.text = ""
                phoneAvailable = 0
            } else {
                contactBinding.phoneLine.root.visibility = View.VISIBLE
                contactBinding.phoneLine.contactIcon.visibility = View.VISIBLE

                contactBinding.phoneLine.contactText.text =
                    size.toString() + " " + context.getString(R.string.TRANSLATION_REPORT_GDPR_FORGET_PHONE)
                phoneAvailable = 1
            }
        }
        // A recycled card may have been expanded, so every bind starts with the action bar
        // collapsed.
        contactBinding.contactActionBar.visibility = View.GONE
        contactBinding.contactActionSeparator.visibility = View.GONE
        // The card only expands its actions when there is a phone to act on
        contactBinding.cardView.isClickable =
            !(visibilityPolicy.isPreferredContact(contact) || phoneAvailable == 0)
    }

    override fun getLayout(): Int =
        R.layout.contact_cardview

    override fun initializeViewBinding(view: View): ContactDetailsBinding {
        return ContactDetailsBinding.bind(view)
    }

    /**
     * The bar's current visibility decides the new state, and the separator always follows the bar
     * so the two stay in step.
     */
    private fun toggleActions(contactBinding: ContactDetailsBinding, view: View) {
        val i: Int =
            if (contactBinding.contactActionBar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        contactBinding.contactActionBar.visibility = i
        contactBinding.contactActionSeparator.visibility = i
    }

    /**
     * The resolver is asked again at click time, so the result reflects the current contact. A
     * non-null result is used as the dialed number in a tel: URI and the listener is notified.
     * Otherwise the detail view opens instead.
     */
    private fun onPhoneClick(view: View) {
        val phone =
            phoneRepository.getDisplayName(contact)
        if (phone != null) {
            DialerHelper.placeCall(
                context, Uri.parse("tel:$phone")
            )
            listener?.onJournalSelected()
        } else {
            detailView = PhoneContactView(view.context, listener).apply { setContent(contact) }
        }
    }

    /**
     * Always opens the detail view for the current contact and keeps it so release() can dismiss
     * it.
     */
    private fun onInfoClick(view: View) {
        detailView = PhoneContactView(view.context, listener).apply { setContent(contact) }
    }

    /**
     * No preview opens when no resident name arrives, or when the context is not a FragmentActivity. A
     * null pictureUrl is passed as an empty string.
     */
    private fun onResidentClick(view: View) {
        val residentNameData = lookupRepository.getResidentName(contact.id)
        // The observer is tied to viewLifecycleOwner, so it stops when that lifecycle is
        // destroyed. Each click adds a new observer.
        residentNameData.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(residentName: String?) {
            if (residentName == null) return
            // The observer removes itself only after the first non-null name, so the preview opens
            // once per click. A null emission leaves it attached and waiting.
            residentNameData.removeObserver(this)
            (cardContext as? FragmentActivity)?.supportFragmentManager?.let { fm ->
                ImagePreviewLauncher.show(
                    containerId = R.id.full_screen,
                    fragmentManager = fm,
                    imageURL = contact.pictureUrl ?: "",
                    displayName = contact.name,
                    subText = residentName,
                )
            }
            }
        })
    }

    /**
     * Casts contact to StaffContact, matching bind, which attaches this handler only when the
     * contact was staff. A null function becomes an empty subtitle.
     */
    private fun onStaffClick(view: View) {
        (context as? FragmentActivity)?.supportFragmentManager?.let { fm ->
            ImagePreviewLauncher.show(
                containerId = R.id.full_screen,
                fragmentManager = fm,
                imageURL = contact.pictureUrl ?: "",
                displayName = contact.name,
                subText = (contact as StaffContact).function ?: "",
            )
        }
    }

    /**
     * This preview is opened without a subtitle; it is used for every type other than resident and
     * staff.
     */
    private fun onOtherClick(view: View) {
        (context as? FragmentActivity)?.supportFragmentManager?.let { fm ->
            ImagePreviewLauncher.show(
                containerId = R.id.full_screen,
                fragmentManager = fm,
                imageURL = contact.pictureUrl ?: "",
                displayName = contact.name,
            )
        }
    }
}
