/*
 * Shows one resident as a recyclable list card with name, picture, group labels, a location line,
 * an optional map, an expandable detail area and a phone action. Whether the location shows
 * depends on a right that is observed as LiveData. Each bind removes the observer left by the
 * previous bind, and unbind removes it as well, so a recycled view answers only to its current
 * resident. A MapController is cached per map view and rebuilt when the bound view changes.
 * Clicking the picture looks up the room name once and opens a full-screen preview with it.
 */
package ui.contacts

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.alarm.timeline.LabelledCardView
import app.alarm.timeline.MapController
import app.alarm.timeline.loadUserIcon
import app.call2.DialerHelper
import app.model.LocatedResident
import app.residents.ResidentViewModel
import app.support2.ImagePreviewLauncher
import app.ui.binding.ContactDetailBinding
import app.ui.util.observeOnce
import ch.nornetor.motica.care.R
import androidx.fragment.app.FragmentActivity
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import org.koin.core.component.KoinComponent

class ContactCardItem(
    val ctx: Context,
    var resident: LocatedResident,
    private val viewModel: ResidentViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
) : BindableItem<ContactDetailBinding>(), KoinComponent {

    /**
     * Paired with mapControllerView so the cached controller is reused only for the map view it
     * was built on.
     */
    private var mapController: MapController? = null
    private var mapControllerView: View? = null
    /**
     * Kept together with rightObserver so that exactly that pair can be removed on the next bind
     * or on unbind.
     */
    private var rightLiveData: LiveData<Boolean>? = null
    private var rightObserver: Observer<Boolean>? = null

    override fun bind(binding: ContactDetailBinding, i: Int) {
        binding.contactName.text = resident.name
        loadUserIcon(binding.userIcon, resident.pictureUrl)

        // Views are recycled, so old labels are cleared first. Otherwise each bind would add
        // another set of group cards.
        binding.contactGroupArea.removeAllViews()

        resident.groups.forEach {
            LabelledCardView(binding.contactGroupArea.context).addToParent(
                binding.contactGroupArea,
                it.name,
                Color.parseColor(it.color)
            )
        }

        // 1223 is the right that allows showing the resident's location
        clearRightObserver()
        // The observer from any earlier bind was removed just above, so two residents never write
        // into the same recycled view.
        val rights = viewModel.hasRightById(1223)
        val observer = Observer<Boolean> {
            if (it) {
                binding.locationLine.contactIcon.setImageResource(R.drawable.icon_location)

                // A non-empty locationName shows the map, and latitude and longitude must then be
                // non-null, or the `!!` throws. An empty name shows the hidden text.
                resident.locationName?.let { location ->
                    binding.locationLine.contactText.text = if (location.isEmpty()) {
                        ctx.getString(R.string.TRANSLATION_NEWAPP_HIDDEN_LOCATION)
                    } else {
                        showMap(
                            binding,
                            resident.latitude!!,
                            resident.longitude!!,
                            location
                        )
                        location
                    }
                } ?: run {
                    // With no locationName, the map is hidden and the description is used instead.
                    // An empty description shows the hidden text and a null one shows the unknown
                    // text.
                    binding.contactMapView.visibility = View.GONE

                    binding.locationLine.contactText.text =
                        resident.locationDescription?.ifEmpty {
                            ctx.getString(
                                R.string.TRANSLATION_NEWAPP_HIDDEN_LOCATION
                            )
                        } ?: ctx.getString(R.string.TRANSLATION_NEWAPP_UNKNOWN_LOCATION)
                }
            } else {
                // Without the right, only the text changes. The icon and map visibility keep
                // whatever the layout or earlier code set.
                binding.locationLine.contactText.text =
                    ctx.getString(R.string.TRANSLATION_NEWAPP_HIDDEN_LOCATION)
            }
        }
        // LiveData delivers the current value at once if the owner is active and a value is set,
        // so the observer may already run here.
        rights.observe(viewLifecycleOwner, observer)
        rightLiveData = rights
        rightObserver = observer

        // This runs after observe, so it can override the visibility that showMap or the observer
        // just set.
        binding.contactMapView.isVisible = viewModel.residentHasValidName(resident)

        // Each bind starts collapsed.
        binding.expandableCard.visibility = View.GONE
        binding.card.setOnClickListener(
            if (!resident.locationName.isNullOrBlank() || resident.phoneNumber != "") {
                View.OnClickListener { toggleDetails(binding, it) }
            } else {
                null
            }
        )

        binding.phoneAction.image.setImageResource(R.drawable.action_phone)
        binding.phoneAction.title.text =
            ctx.getString(R.string.TRANSLATION_NEWAPP_CONTACT_PHONE_ACTION)
        binding.phoneAction.root.isVisible = resident.phoneNumber != ""
        binding.phoneAction.root.setOnClickListener { callResident(this, it) }

        binding.userIcon.setOnClickListener { openLocationPicker(this, it) }
    }

    override fun initializeViewBinding(view: View): ContactDetailBinding {
        val binding = ContactDetailBinding.bind(view)

        return binding
    }

    override fun getLayout(): Int = R.layout.contact_cardview_resident

    override fun unbind(viewHolder: GroupieViewHolder<ContactDetailBinding>) {
        // Detaches the right observer before the holder is released, so it stops writing into this
        // binding.
        clearRightObserver()
        super.unbind(viewHolder)
    }

    private fun clearRightObserver() {
        rightObserver?.let { rightLiveData?.removeObserver(it) }
        rightObserver = null
        rightLiveData = null
    }

    private fun showMap(
        viewBinding: ContactDetailBinding,
        latitude: Double,
        longitude: Double,
        locationName: String
    ) {
        // The controller is created on the first call for each map view. That first call also runs
        // initMap after showLocation, while later calls just move the shown location.
        if (mapControllerView !== viewBinding.contactMapView) {
            // A different view means the item was bound to a recycled holder, so the old
            // controller is dropped and a new one is built below.
            mapController = null
            mapControllerView = viewBinding.contactMapView
        }
        mapController?.showLocation(latitude, longitude, locationName) ?: run {
            mapController = MapController(viewBinding.contactMapView)
            mapController?.showLocation(latitude, longitude, locationName)
            mapController?.initMap()
        }
        viewBinding.contactMapView.visibility = View.VISIBLE
    }

    private fun toggleDetails(viewBinding: ContactDetailBinding, view: View) {
        viewBinding.expandableCard.apply {
            // Flips the expandable area between GONE and VISIBLE on each click.
            isGone = !isGone
        }
    }

    private fun callResident(card: ContactCardItem, view: View) {
        // Builds a tel: URI from the stored number and hands it to DialerHelper.
        Uri.parse("tel:${card.resident.phoneNumber}").let {
            DialerHelper.placeCall(card.ctx, it)
        }
    }

    private fun openLocationPicker(card: ContactCardItem, view: View) {
        // observeOnce takes only one room-name result, so repeated taps start separate lookups.
        card.viewModel.getRoomName(card.resident.roomId)
            .observeOnce(card.viewLifecycleOwner, {
                openFullScreenMap(card, it)
            })
    }

    private fun openFullScreenMap(card: ContactCardItem, it: String?) {
        // Nothing opens when the room name is null or when ctx is not a FragmentActivity.
        it?.let { location ->
            val fragmentManager = (card.ctx as? FragmentActivity)?.supportFragmentManager
            if (fragmentManager != null) {
                ImagePreviewLauncher.show(
                    R.id.full_screen,
                    fragmentManager,
                    card.resident.pictureUrl,
                    card.resident.name,
                    location
                )
            }
        }
    }

}
