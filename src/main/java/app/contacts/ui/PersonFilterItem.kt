/*
 * Shows one person as a radio row and, on click, reports an AlarmPersonFilter built from the
 * person and the row's bound position. The checked flag is kept in the item, so it survives
 * rebinding, and setChecked also updates the last bound row when one exists.
 */
package app.contacts.ui

import android.view.View
import alarm.personfilter.AlarmPersonFilter
import alarm.personfilter.PersonFilterListener
import app.alarm.timeline.loadUserIcon
import app.model.Person
import app.ui.binding.SelectableRowBinding
import ch.nornetor.motica.care.R
import com.xwray.groupie.viewbinding.BindableItem as ViewBindingItem

class PersonFilterItem(val person: Person, private val listener: PersonFilterListener?) :
    ViewBindingItem<SelectableRowBinding>() {

    private var checked: Boolean = false
    /**
     * Last binding passed to bind, so setChecked can update the visible radio outside of a bind.
     */
    private var boundBinding: SelectableRowBinding? = null

    private fun onItemClick(
        personFilterItem: PersonFilterItem?,
        position: Int,
        view: View?
    ) {
        val personFilter = AlarmPersonFilter(personFilterItem!!.person, position)
        // Only this item is checked here; other rows are not unchecked.
        setChecked(true)
        listener?.onPersonSelected(personFilter)
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        boundBinding?.rowRadio?.isChecked = checked
    }

    override fun getLayout(): Int {
        return R.layout.person_filter_item
    }

    override fun initializeViewBinding(view: View): SelectableRowBinding {
        return SelectableRowBinding.bind(view)
    }

    override fun bind(binding: SelectableRowBinding, position: Int) {
        boundBinding = binding

        binding.rowRadio.isChecked = checked

        // The position is captured at bind time and goes into the filter on click.
        binding.root.setOnClickListener { view -> onItemClick(this, position, view) }

        binding.rowRole.contactIcon.setImageResource(R.drawable.icon_user)
        binding.rowTitle.text = person.name
        loadUserIcon(binding.rowIcon, person.pictureUrl)
        // The role row is hidden, so the icon set on it above does not show.
        binding.rowRole.root.visibility = View.GONE
    }
}
