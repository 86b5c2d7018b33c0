/*
 * Shows one contact's details and phone numbers in a centred popup whose content is this view
 * itself. setContent fills in the name, icon, role and one row per phone number, wires up
 * dismissal and dialling, and then shows the popup. The listener is told when the view attaches to
 * or detaches from a window, which follows the popup being shown and dismissed. A tap on a number
 * places a call and notifies the listener.
 */
package app.alarm.timeline

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import app.model.ContactBase
import app.model.StaffContact
import app.call2.DialerHelper
import app.ui.binding.PhoneCardBinding
import app.ui.binding.ProfilePhoneCardViewBinding
import app.ui.contact.ContactIconResolver
import app.usecase3.ContactDisplayName
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.features.phone.TelephonyFragment
import org.koin.core.component.KoinScopeComponent

class PhoneContactView @JvmOverloads constructor(
    context: Context, private val listener: TelephonyFragment.ContactPageListener? = null,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr, defStyleRes), org.koin.core.component.KoinComponent {

    /**
     * Created again on every setContent call; the dismiss paths act on the most recent popup.
     */
    private var popupWindow: PopupWindow? = null

    // Resolved from Koin on first use: from the component's own scope if it has one, else the root scope
    private val getFunctionOrRolename: ContactDisplayName by lazy(org.koin.mp.KoinPlatformTools.defaultLazyMode()) {
        val component: org.koin.core.component.KoinComponent = this
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get<ContactDisplayName>(ContactDisplayName::class, null, null)
    }

    private val binding =
        PhoneCardBinding.bind(LayoutInflater.from(context).inflate(R.layout.phone_list_cardview, this, true))

    fun setContent(contact: ContactBase) {
        // This view is the popup's content, at full width and with a height that wraps the card.
        popupWindow = PopupWindow(this, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.setBackgroundDrawable(this.background)
        // Outside taps dismiss the popup; a background drawable is set so the popup handles them.
        popupWindow?.isOutsideTouchable = true

        val nameView = findViewById<TextView>(R.id.user_name)
        nameView.text = contact.name

        // Load user icon
        val iconContainer = findViewById<View>(R.id.phone_user_icon)
        // Reuses a UserIconBinder kept in the container's tag if there is one, otherwise makes a
        // new one; either way the icon is loaded.
        val iconBinder = iconContainer.tag as? UserIconBinder
            ?: UserIconBinder(iconContainer)
        iconBinder.loadIcon(contact.pictureUrl)

        // Only staff contacts get a status icon and a role line. If the resolver returns null for
        // the status, the status image is left unchanged.
        if (contact is StaffContact) {
            val statusIcon = iconContainer.findViewById<ImageView>(R.id.status_icon)
            ContactIconResolver.iconFor(contact.status)?.let { iconRes ->
                statusIcon.setImageResource(iconRes)
            }
            findViewById<TextView>(R.id.user_role).text = contact.function
        }

        // Taps on the area around the card land on this root view and close the popup.
        this.setOnClickListener {
            popupWindow?.dismiss()
        }
        // This empty listener consumes taps on the card so they do not reach the root listener
        // above.
        binding.phoneCardView.setOnClickListener { }
        binding.phoneCloseIcon.setOnClickListener {
            popupWindow?.dismiss()
        }

        // Adds one row to the list for each number, showing its description and the number itself.
        contact.phoneNumbers.forEach { phoneNumber ->
            @SuppressLint("InflateParams")
            val view = inflate(context, R.layout.profile_phone_cardview, null)
            val optionBinding = ProfilePhoneCardViewBinding.bind(view)
            optionBinding.roleLine.contactIcon.setImageResource(R.drawable.ic_label)
            optionBinding.roleLine.contactText.text = phoneNumber.description

            optionBinding.phoneLine.contactIcon.setImageResource(R.drawable.icon_phone)
            optionBinding.phoneLine.contactText.text = phoneNumber.number

            optionBinding.phoneArea.visibility = VISIBLE
            optionBinding.roleLine.contactText.text = phoneNumber.description

            binding.phoneList.addView(view)

            // Dials the number through a tel: URI, then tells the listener to switch to the
            // journal.
            view.setOnClickListener {
                context?.let {
                    DialerHelper.placeCall(
                        it,
                        Uri.parse("tel:${phoneNumber.number}")
                    )
                    listener?.onJournalSelected()
                }
            }
        }

        // The popup is centred in the window that holds this view's token, with no offset.
        popupWindow?.showAtLocation(this, Gravity.CENTER, 0, 0)
    }

    fun dismissPopup() {
        popupWindow?.dismiss()
    }

    override fun onAttachedToWindow() {
        // Notifies the listener before the superclass runs its attach handling.
        listener?.onConnectedSelected()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        listener?.onContactsSelected()
        super.onDetachedFromWindow()
    }

}
