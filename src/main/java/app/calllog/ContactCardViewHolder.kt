/*
 * Binds one call-log entry into a RecyclerView card showing the caller's name, a call-status icon
 * and the start time. Once the entry's contact LiveData emits, it also shows the contact's avatar,
 * status, role, groups and phone line. `bind` resets every view through `clearBindings`, restores
 * the action bar if the adapter lists the entry as selected, and moves the shared contact observer
 * to the new entry's LiveData, whose emissions run `bindContact`. Tapping the card toggles the
 * entry's selection in the adapter, which shows or hides the phone and info actions. The role line
 * may hold its own observer, released through `roleCleanup` before each rebind.
 */
package app.calllog

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.alarm.timeline.LabelledCardView
import app.alarm.timeline.PhoneContactView
import app.call2.DialerHelper
import app.contacts.CallerNameLookup
import app.ui.contact.ContactIconResolver
import app.model.CallLogItem
import app.model.CallStatus
import app.model.Choice2
import app.model.ContactBase
import app.model.StaffContact
import app.model.ResidentContact
import app.model.Contact
import app.network.ImageLoader as GlideApp
import app.repository.AppPreferences
import app.repository.ProfileRepository
import app.support2.ImagePreviewLauncher
import app.ui.binding.ActionCardBinding
import app.ui.binding.CallItemBinding
import app.ui.binding.ContactItemBinding
import app.ui.util.resolveThemeAttribute
import app.usecase3.ContactDisplayNameResolver
import app.usecase3.ProfileNameViewModel
import ch.nornetor.motica.care.R
import androidx.fragment.app.FragmentActivity
import ch.nornetor.moticacare.features.phone.TelephonyFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Card holder inflated from contact_cardview_call. When `context` is null, strings stay null and
 * avatar loading, dialing and the details preview are skipped.
 */
class ContactCardViewHolder(
	parent: ViewGroup,
	private val lifecycleOwner: LifecycleOwner,
	private val context: Context?,
	private val listener: TelephonyFragment.ContactPageListener?
) : RecyclerView.ViewHolder(
	LayoutInflater.from(parent.context).inflate(R.layout.contact_cardview_call, parent, false)
), KoinComponent  {

	/**
	 * Injected lazily by Koin on first use. The value `phoneFormatter.getDisplayName` returns is
	 * dialed as a "tel:" URI, and whether it is null drives the phone/info branching in
	 * `bindContact`.
	 */
	private val phoneFormatter: ContactDisplayNameResolver by inject()
	private val contactFormatter: ProfileNameViewModel by inject()
	private val settingsRepository: AppPreferences by inject()
	private val callLogRepository: ProfileRepository by inject()
	private val binding: CallItemBinding = CallItemBinding.bind(itemView)
	private var nameView: TextView = itemView.findViewById(R.id.contact_name)
	private val root: View = binding.cardViewCall.root
	private val callIcon: ImageView = binding.callIcon
	private val callTimeView: TextView = binding.callTime
	private val userIcon: ImageView = binding.cardViewCall.contactIconArea.userIcon
	private val statusIcon: ImageView = binding.cardViewCall.contactIconArea.statusIcon
	private val roleLine: ContactItemBinding = binding.cardViewCall.roleLine
	private val roleIcon: ImageView = roleLine.contactIcon
	private val phoneLine: ContactItemBinding = binding.cardViewCall.phoneLine
	private val phoneIcon: ImageView = phoneLine.contactIcon
	private val contactGroupArea: LinearLayout = binding.cardViewCall.contactGroupArea
	private val contactActionBar: LinearLayout = binding.cardViewCall.contactActionBar
	private val phoneAction: ActionCardBinding = binding.cardViewCall.phoneAction
	private val infoAction: ActionCardBinding = binding.cardViewCall.infoAction
	/**
	 * Read once per holder. Each is null without a context, and `bind` then falls back to an empty
	 * description.
	 */
	private val missedCallDescription: String? = context?.getString(R.string.TRANSLATION_NEWAPP_CONTACT_ACCESSIBILITY_MISSEDCALL)
	private val receivedCallDescription: String? = context?.getString(R.string.TRANSLATION_NEWAPP_CONTACT_ACCESSIBILITY_RECEIVEDCALL)
	private val doneCallDescription: String? = context?.getString(R.string.TRANSLATION_NEWAPP_CONTACT_ACCESSIBILITY_DONECALL)
	/**
	 * Format pattern that receives the formatted start time as its only argument in `bind`.
	 */
	private val callDateFormat: String? = context?.getString(R.string.TRANSLATION_NEWAPP_CONTACT_CALL_DATE_LINE_WITHOUT_DURATION)
	private var calendar: Calendar = Calendar.getInstance()
	/**
	 * Kept so the observer can be detached from the previous entry's LiveData before a recycled
	 * holder observes the next one; otherwise older entries would keep rebinding this card.
	 */
	private var contactLiveData: LiveData<ContactBase?>? = null
	private var contact: ContactBase? = null
	private var callItem: CallLogItem? = null
	private var contactKey: String? = null
	/**
	 * Assigned at the start of `bind`. `showCallActions` reads it, so `bind` must run before any
	 * selection is restored or any card is tapped.
	 */
	private lateinit var adapter:CallLogAdapter
	/**
	 * A single observer instance, so that `removeObserver` in `bind` matches the one that was
	 * registered.
	 */
	private val contactObserver = Observer<ContactBase?> { onContactChanged(it) }
	/**
	 * Detaches the observer registered by `observeRole`; null when no role observer is active.
	 */
	private var roleCleanup: (() -> Unit)? = null
	class CallIconInfo(val resourceId:Int, val colorValue: Int,val accessibilityText:String)

	init {
		context?.getString(R.string.TRANSLATION_NEWAPP_CONTACT_ACCESSIBILITY_MISSEDCALL)
		calendar[Calendar.HOUR_OF_DAY] = 0
		calendar[Calendar.MINUTE] = 0
		calendar[Calendar.SECOND] = 0
		/**
		 * The role and phone line icons never change per entry, so they are set once for the
		 * holder's lifetime.
		 */
		roleIcon.setImageResource(R.drawable.ic_label)
		phoneIcon.setImageResource(R.drawable.icon_phone)
	}

	/**
	 * Selection toggle: an unselected entry shows its actions and becomes selected; a selected
	 * entry hides the bar and is removed from the selection. A null entry does nothing.
	 */
	private fun handleRootClick(item: CallLogItem?, adapter: CallLogAdapter, v: View) {
		if (item != null) {
			if (!adapter.getSelectedIds().contains(item.id) ) {
				showCallActions(item)
			}
			else {
				contactActionBar.visibility = View.GONE
				adapter.removeSelection(item.id)
			}
		}
	}

	/**
	 * True when there is a number to dial or at least one listed number; `bindContact` uses it to
	 * decide whether the card stays clickable.
	 */
	private fun hasPhoneNumber(contact: ContactBase): Boolean {
		return !phoneFormatter.getDisplayName(contact).isNullOrEmpty() || contact.phoneNumbers.isNotEmpty()
	}

	/**
	 * Null emissions are ignored, so the card keeps whatever it last showed.
	 */
	private fun onContactChanged(contact: ContactBase?) {
		if (contact != null) {
			this.contact = contact
			bindContact(contact, callItem)
		}
	}

	/**
	 * Besides showing the bar, it records the selection in the adapter. The click handlers read
	 * `contact` and `callItem` when tapped, so they act on the latest emitted contact.
	 */
	private fun showCallActions(item: CallLogItem)
	{
		contactActionBar.visibility = View.VISIBLE
		phoneAction.image.setImageResource(R.drawable.action_phone)
		phoneAction.title.text = context?.getString(R.string.TRANSLATION_NEWAPP_CONTACT_PHONE_ACTION)
		infoAction.image.setImageResource(R.drawable.action_info)
		infoAction.title.text = context?.getString(R.string.TRANSLATION_NEWAPP_ALERT_ACTION_DETAILS)

		adapter.addSelection(item.id)
		phoneAction.root.setOnClickListener({ onPhoneActionClick(it) })
		infoAction.root.setOnClickListener( { onInfoActionClick(it) })
	}

	// Dials the contact's number, shows its numbers when it has none, or falls back to the call's number.
	private fun onPhoneActionClick(view: View) {
		contact?.let { current ->
			val number = phoneFormatter.getDisplayName(current)
			if (number != null) {
				context?.let {
					DialerHelper.placeCall(it,
						Uri.parse("tel:$number"))
				}
			} else {
				PhoneContactView(contactGroupArea.context, listener).setContent(current)
			}
		} ?: callItem?.let {
			context?.let {
				DialerHelper.placeCall(it,
					Uri.parse("tel:${callItem?.externalNumber}"))
			}
		}
	}

	/**
	 * Does nothing until a contact has been emitted.
	 */
	private fun onInfoActionClick(view: View) {
		contact?.let {
			PhoneContactView(contactGroupArea.context, listener).setContent(it)
		}
	}

	/**
	 * Resets every view state that `bind` or `bindContact` may set, because the holder is reused
	 * across entries. The defaults are phone action visible, info action gone, and no role
	 * observer.
	 */
	private fun clearBindings() {
		contactActionBar.visibility = View.GONE
		statusIcon.setImageResource(0)
		nameView.text = ""
		contact = null
		loadAvatar("")
		callIcon.setImageResource(0)
		callTimeView.text = ""
		roleLine.root.visibility = View.GONE
		phoneLine.root.visibility = View.GONE
		phoneAction.root.visibility = View.VISIBLE
		infoAction.root.visibility = View.GONE
		userIcon.setOnClickListener(null)
		contactGroupArea.removeAllViews()
		loadAvatar("")
		contactKey	= ""
		roleCleanup?.invoke()
		roleCleanup = null
	}

	/**
	 * Shows the text `text` derives from each emission on the role line. Only one remover is kept,
	 * which is why `bindContact` invokes the previous one before any new call.
	 */
	private fun <T> observeRole(live: LiveData<T>, text: (T) -> CharSequence?) {
		val observer = Observer<T> { roleLine.contactText.text = text(it) }
		live.observe(lifecycleOwner, observer)
		roleCleanup = { live.removeObserver(observer) }
	}

	/**
	 * A non-empty URL loads a circle-cropped, cross-faded remote image. Null or empty loads the
	 * default user icon. Without a context, nothing is loaded.
	 */
	private fun loadAvatar(url: String?) {
		val glide: RequestBuilder<*>

		if (url != null && url.isNotEmpty()) {
			glide = context?.let { GlideApp.with(it).load(url) }
				?.transition(DrawableTransitionOptions.withCrossFade())
				?.apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()) ?: return

		} else {
			val ctx = context ?: return
			// The default-icon request is built from the application context rather than the
			// holder's context.
			glide = Glide.with(ctx.applicationContext)
				.load(R.drawable.default_user_icon)
				.transition(DrawableTransitionOptions.withCrossFade())
				.apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
		}

		glide.into(userIcon)
	}

	/**
	 * Runs on each contact emission. It clears the avatar and the role observer first, then
	 * rebuilds the name, phone line, groups and actions from the contact's type and status.
	 */
	private fun bindContact(contact: ContactBase?, item: CallLogItem?) {
		loadAvatar("")
		roleCleanup?.invoke()
		roleCleanup = null

		if (contact == null) return

		// An entry without an external number loses its card click, so tapping it cannot open the
		// action bar.
		if (item?.externalNumber.isNullOrEmpty()) {
			root.setOnClickListener(null)
		}

		contactKey = contact.pictureUrl
		nameView.text = contact.name
		contactGroupArea.removeAllViews()
		// With a dial number, that number is shown and the info action appears only when numbers
		// are listed. Without one, a count is shown instead; for example, 3 numbers gives "3 "
		// plus the translated label. With no numbers at all, the info action is hidden.
		phoneFormatter.getDisplayName(contact)?.let {
			phoneLine.root.visibility = View.VISIBLE
			phoneLine.contactText.text = it
			phoneAction.root.visibility = View.VISIBLE
			infoAction.root.visibility =
				if (contact.phoneNumbers.isNotEmpty()) View.VISIBLE else View.GONE
		} ?: run {
			val numberAmount = contact.phoneNumbers.count()
			if (numberAmount > 0) {
				phoneLine.root.visibility = View.VISIBLE
				phoneLine.contactText.text =
					numberAmount.toString() + " " + context?.getString(R.string.TRANSLATION_REPORT_GDPR_FORGET_PHONE)
			}
			else {
				infoAction.root.visibility = View.GONE
			}
		}

		loadAvatar(contactKey)
		userIcon.setOnClickListener { openContactDetails(contact, it) }

		when(contact) {
			is StaffContact -> {
				// A staff contact with a ClosedChoice status shows only the info action, with the
				// status icon, phone line and role line hidden.
				if (contact.status !is Choice2.ClosedChoice) {
					ContactIconResolver.getStatusIcon(contact.status)?.let {
						statusIcon.setImageResource(it)
					}
				} else {
					if (contact.phoneNumbers.isNullOrEmpty()) {
						if (item?.externalNumber.isNullOrEmpty()) {
							root.setOnClickListener(null)
						}
					}
					phoneAction.root.visibility = View.GONE
					infoAction.root.visibility = View.VISIBLE
					statusIcon.setImageResource(0)
					phoneLine.root.visibility = View.GONE
					roleLine.root.visibility = View.GONE
				}

				if (contact.status !is Choice2.ClosedChoice) {
					roleLine.root.visibility = View.VISIBLE

					// An explicit function text takes precedence. Otherwise, if the role-name
					// setting is on and the role has an id, the line follows that profile's
					// display name as it changes.
					if (contact.function.isNullOrEmpty()) {
						if (settingsRepository.isRoleNameEnabled()) {
							contact.role?.id?.let {
								observeRole(callLogRepository.observeProfile(it)) { profile ->
									profile?.displayName
								}
							}
						}
					}
					else {
						roleLine.contactText.text = contact.function
					}

					for (i in contact.groups) {
						// `Color.parseColor` throws IllegalArgumentException for a color string it
						// cannot parse, which aborts the rest of this bind.
						LabelledCardView(contactGroupArea.context).addToParent(contactGroupArea, i.name, Color.parseColor(i.color))
					}

					// Without a session phone, a contact with more than one number is reached
					// through the info view instead of a direct dial. With a session phone whose
					// number equals `contactFormatter.getName()`, the card click is removed.
					if (contact.sessionPhone == null) {
						if (contact.phoneNumbers.size > 1) {
							phoneAction.root.visibility = View.GONE
							infoAction.root.visibility = View.VISIBLE
						}
					}
					else {
						if (contact.sessionPhone?.number == contactFormatter.getName()) {
							root.setOnClickListener(null)
						}
					}
				}
			}

			is ResidentContact -> {
				for (i in contact.groups) {
					LabelledCardView(contactGroupArea.context).addToParent(contactGroupArea, i.name, Color.parseColor(i.color))
				}
				if (contact.phoneNumbers.size > 1) {
					phoneAction.root.visibility = View.GONE
					infoAction.root.visibility = View.VISIBLE
				}
			}

			is Contact -> {
				for (i in contact.labels) {
					LabelledCardView(contactGroupArea.context).addToParent(contactGroupArea, i.name, ContextCompat.getColor(contactGroupArea.context, R.color.green))
				}
			}
			else -> {}
		}

		// Set last, so it overrides clickability regardless of any click listener removed above.
		root.isClickable = hasPhoneNumber(contact)
	}

	/**
	 * Opens a full-screen preview of the picture URL stored in `contactKey`. This happens only
	 * when the holder's context is a FragmentActivity.
	 */
	private fun openContactDetails(contact: ContactBase, view: View) {
		(this.context as? FragmentActivity)
			?.supportFragmentManager
			?.let {
				ImagePreviewLauncher.show(R.id.full_screen, it, contactKey  ?: "", contact.name)
			}
	}

	/**
	 * Order matters: the adapter is stored before `showCallActions` can use it, and views are
	 * cleared before the selection state is restored on top of them.
	 */
	fun bind(adapter:CallLogAdapter,  item: CallLogItem?) {
		this.adapter = adapter
		clearBindings()
		if (adapter.getSelectedIds().contains(item?.id)) {
			contactActionBar.visibility = View.VISIBLE
			item?.let { showCallActions(it) }
		}

		root.setOnClickListener({ handleRootClick(item, adapter, it) })

		callItem = item
		// Shows the looked-up caller name or the raw number right away; `bindContact` replaces it
		// with the contact's name once one is emitted.
		nameView.text	= CallerNameLookup.lookupDisplayName(context, item?.externalNumber) ?: item?.externalNumber
		contactLiveData?.removeObserver(contactObserver)
		contactLiveData = item?.externalContact
		// LiveData delivers its latest value to a new observer while the owner is active, so
		// `bindContact` may run immediately, before the icon and time below are set.
		contactLiveData?.observe(lifecycleOwner, contactObserver)
		callIcon.visibility = View.INVISIBLE

		// Missed and Declined calls are red, Ended uses the theme's colorPrimaryAlt, Connected is
		// green, and any other or null status gets the generic green call icon.
		val callIconInfo =
		when (item?.status) {
			is CallStatus.Missed -> 	CallIconInfo(R.drawable.icon_call_missed,
				ContextCompat.getColor(
					binding.root.context,
					R.color.red
				),
				missedCallDescription?:"")
			is CallStatus.Declined -> CallIconInfo(R.drawable.icon_call_hangup,
				ContextCompat.getColor(
					binding.root.context,
					R.color.red
				),
				missedCallDescription?:"")
			is CallStatus.Ended -> CallIconInfo( R.drawable.icon_call_from,
				resolveThemeAttribute(binding.root.context, R.attr.colorPrimaryAlt),
				receivedCallDescription?:"")
			is CallStatus.Connected -> CallIconInfo(R.drawable.icon_call_to,
				ContextCompat.getColor(
					binding.root.context,
					R.color.green
				),
				doneCallDescription?:"")
			else -> CallIconInfo(R.drawable.icon_call,
				ContextCompat.getColor(
					binding.root.context,
					R.color.green
				),
				doneCallDescription?:"")
		}
		callIcon.setImageResource( callIconInfo.resourceId )
		callIcon.contentDescription = callIconInfo.accessibilityText
		callIcon.setColorFilter( callIconInfo.colorValue )
		callIcon.visibility		= View.VISIBLE
		// 24-hour time; for example, a call starting at 14:05 is formatted as "14:05".
		val f: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())


		// The time is inserted into the translated pattern. A missing start time inserts nothing,
		// and a null pattern yields an empty line.
		callTimeView.text = java.lang.String.format(if (callDateFormat != null) callDateFormat else "", item?.startTime?.time?.let { f.format(it) } ?: "")
	}

}
