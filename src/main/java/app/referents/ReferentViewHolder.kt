/*
 * Binds a SiteReferent to a card showing its name, picture, email, responsibility labels and phone
 * details, and offers phone, info and edit actions. The init block sets icons, action labels and
 * click handlers once. bind then stores the current referent and edit listener, which those
 * handlers read at click time, so one holder can be reused for another referent. Tapping the card
 * toggles the action bar, and bind collapses it again. The phone and info actions dim the card
 * before dialing or opening the contact view, while edit only forwards the referent to the
 * listener.
 */
package app.referents

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.alarm.timeline.LabelledCardView
import app.alarm.timeline.PhoneContactView
import app.alarm.timeline.loadUserIcon
import app.call2.DialerHelper
import app.model.SiteReferent
import app.repository.DeviceRepository
import app.ui.binding.ReferentCardBinding
import app.usecase3.ContactDisplayNameResolver
import ch.nornetor.motica.care.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReferentViewHolder(
    view: View,
    viewLifecycleOwner: LifecycleOwner,
    private val binding : ReferentCardBinding
) : KoinComponent{

    interface EditReferentListener {
        fun onEditReferent(referent: SiteReferent)
    }

    /**
     * Null until bind runs, and every action handler checks it, so taps before the first bind do
     * nothing.
     */
    private var referent : SiteReferent? = null
    private var editListener:EditReferentListener? = null

    private val referentName = binding.referentName
    /**
     * Turns each responsibility id into the text of its label.
     */
    private val contactTypeLookup: DeviceRepository by inject()
    private val context: Context by inject()

    /**
     * Gives the single number to show and dial, or null when there is none; bind and the phone
     * action call it with the same referent, so they agree.
     */
    private val phoneNumberFormatter: ContactDisplayNameResolver by inject()
    private val userIcon = binding.referentIconArea.userIcon
    private val statusIcon = binding.referentIconArea.statusIcon
    private val emailRow = binding.emailLine.root
    private val emailIcon: ImageView = binding.emailLine.contactIcon
    private val phoneRow = binding.phoneLine.root
    private val phoneIcon: ImageView = binding.phoneLine.contactIcon
    private val groupArea: LinearLayout = binding.referentGroupArea
    private val actionBar: LinearLayout = binding.referentActionBar
    private val actionSeparator = binding.referentActionSeparator
    private val cardView: CardView = binding.referentCard

    private val phoneAction = binding.phoneAction.root
    private val infoAction = binding.infoAction.root
    private val editAction = binding.editAction.root

    fun bind(referent: SiteReferent, editReferentListener: EditReferentListener) {
        this.referent = referent
        this.editListener = editReferentListener
        referentName.text = referent.name
        loadUserIcon(userIcon, referent.pictureUrl)
        // Labels from the previously bound referent are cleared before new ones are added.
        groupArea.removeAllViews()
        statusIcon.visibility = View.GONE
        // A null or blank email hides the row; its text is still set.
        emailRow.visibility = if (referent.email.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.emailLine.contactText.text = referent.email
        for (groupId in referent.responsibilities) {
            LabelledCardView(groupArea.context)
                .addToParent(
                    groupArea, contactTypeLookup.getDeviceName(groupId),
                    ContextCompat.getColor(groupArea.context, R.color.green))
        }
        // Example: with three numbers and a null display value, the phone action is hidden, info
        // is shown, and the line reads "3" followed by the translated label.
        val phoneNumber = phoneNumberFormatter.getDisplayName(referent)
        if (phoneNumber != null) {
            phoneIcon.visibility = View.VISIBLE
            binding.phoneLine.contactText.text = phoneNumber
            phoneAction.visibility = View.VISIBLE
            // Info shows the full number list, so it appears whenever any number exists, whichever
            // branch runs.
            infoAction.visibility =
                if (referent.phoneNumbers.isEmpty()) View.GONE else View.VISIBLE
        } else {
            phoneAction.visibility = View.GONE
            infoAction.visibility =
                if (referent.phoneNumbers.isEmpty()) View.GONE else View.VISIBLE
            val numberCount = referent.phoneNumbers.size
            if (numberCount == 0) {
                // INVISIBLE rather than GONE keeps the row's layout space.
                phoneIcon.visibility = View.INVISIBLE
                binding.phoneLine.contactText.text = ""
            } else {
                phoneIcon.visibility = View.VISIBLE
                binding.phoneLine.contactText.text = "$numberCount ${context.getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_SITE_CONTACTS_REFERENT_PHONE_NUMBERS)}"
            }
        }
        // A rebound card always starts with its actions collapsed, whatever the previous referent
        // left open.
        actionBar.visibility = View.GONE
        actionSeparator.visibility = View.GONE
    }

    init {
        emailIcon.setImageResource(R.drawable.ic_email_black_24dp)
        phoneIcon.setImageResource(R.drawable.icon_phone)
        cardView.setOnClickListener {
            val visibility =
                if (actionBar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            actionBar.visibility = visibility
            actionSeparator.visibility = visibility
        }
        // Dims the card and, outside night mode, darkens the edit action once an action is used
        val changeActionUI =
            { view: View ->
                cardView.setCardBackgroundColor(
                    ContextCompat.getColor(view.context, R.color.middleGray)
                )
                cardView.background.alpha = 40
                if (AppCompatDelegate.getDefaultNightMode()
                    != AppCompatDelegate.MODE_NIGHT_YES
                ) {
                    binding.editAction.image.setColorFilter(Color.BLACK)
                    binding.editAction.title.setTextColor(Color.BLACK)
                }
            }
        // These labels and icons don't depend on the referent, so they are set here once instead
        // of in bind.
        binding.phoneAction.image.setImageResource(R.drawable.action_phone)
        binding.phoneAction.title.text = context.getString(R.string.TRANSLATION_NEWAPP_CONTACT_PHONE_ACTION)
        phoneAction.setOnClickListener { actionView ->
            changeActionUI(actionView)
            referent?.let {
                val number = phoneNumberFormatter.getDisplayName(it)
                // Without a single dialable number, the contact view is opened instead of placing
                // a call.
                if (number != null) {
                    DialerHelper.placeCall(context, Uri.parse("tel:$number"))
                } else {
                    // Uses the context of the holder's root view, not the clicked action view.
                    PhoneContactView(view.context).setContent(it)
                }
            }
        }
        binding.infoAction.image.setImageResource(R.drawable.action_info)
        binding.infoAction.title.text = context.getString(R.string.TRANSLATION_NEWAPP_ALERT_ACTION_DETAILS)
        infoAction.setOnClickListener { view ->
            changeActionUI(view)
            referent?.let {
                PhoneContactView(view.context, null).setContent(it)
            }
        }
        binding.editAction.image.setImageResource(R.drawable.action_edit_vector)
        binding.editAction.title.text =
            context.getString(R.string.TRANSLATION_NEWAPP_ADMIN_REFERENT_BUTTON_MODIFY)
        // Unlike phone and info, edit leaves the card's colors unchanged.
        editAction.setOnClickListener {
            referent?.let {
                editListener?.onEditReferent(it)
            }
        }
    }
}
