/*
 * Shows a checkable list built from two serialized arrays, all elements and the preselected ones,
 * read from the host activity's extras or the fragment arguments. selectedElements is kept in step
 * with the checkboxes. restoreSelection picks one of two adapters by a "type_adapter" number. Both
 * adapters write into the fragment's lists, so row taps, checkbox clicks and selectAll all change
 * the same selectedElements. Each change reaches onDismiss, which turns the counts into calls on
 * the SupportMenuActions listener set through setSelectionListener. The host reads the outcome
 * through getSelectedElements.
 */
package ch.nornetor.moticacare

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ch.nornetor.motica.care.R
import app.ui.binding.CheckableItemBinding
import app.ui.binding.PhoneNumberItemBinding
import app.ui.binding.SelectFragmentBinding
import java.io.Serializable
import app.icons.SupportMenuActions
import app.icons.SupportMenuListener
import app.model.Group
import app.model.PhoneNumber
import app.model.Resident2
import app.model.Role
import org.koin.android.ext.android.inject
import app.repository.DeviceRepository
import app.ui.util.resolveThemeAttribute

class SelectFragment : Fragment(), SupportMenuListener {
    private lateinit var selectFragmentBinding: SelectFragmentBinding

    /**
     * Only used to turn Int elements into display text through getDeviceName.
     */
    private val service by inject<DeviceRepository>()
    private var selectionListener: SupportMenuActions? = null
    /**
     * Replaced in restoreSelection before the adapter is built on it, so list positions map
     * straight onto this list.
     */
    private var allElements = ArrayList<Serializable>()
    /**
     * Membership is tested with contains, so it depends on the element types' equals. Adds made
     * here are guarded, so an element enters at most once.
     */
    private var selectedElements = ArrayList<Serializable>()

    fun getSelectedElements() = selectedElements

    inner class SelectLineAdapter(
        context: Context,
        items: ArrayList<Serializable>,
        selectionChangedListener: SupportMenuListener
    )
        : SelectAdapter(context, R.layout.select_line, items, selectionChangedListener) {

        /**
         * The box is first set to the opposite of the stored state because updateSelection always
         * flips it. For example, an element already selected gets false here, flips to true, takes
         * the accent colors and is not added again. Each bind therefore also ends in onDismiss.
         * Listeners are re-attached so a recycled row acts on its current element.
         */
        override fun bindView(view: View, content: Serializable) {
            val binding = CheckableItemBinding.bind(view)

            when (content) {
                is Int -> binding.textView.text = service.getDeviceName(content)
                is String -> binding.textView.text = content
                is Group -> binding.textView.text = content.name
                is Role -> binding.textView.text = content.displayName
                is Resident2 -> binding.textView.text = content.personName
            }

            binding.checkBox.isChecked = !selectedElements.contains(content)
            updateSelection(content, view)
            attachListeners(view, content)
        }

        /**
         * This is the one place a row's state changes, whether from binding, a checkbox click or a
         * row tap. The new box state sets the colors and decides whether the element is added or
         * removed.
         */
        override fun updateSelection(value: Serializable, selectLineView: View) {
            val binding = CheckableItemBinding.bind(selectLineView)
            binding.checkBox.isChecked = !binding.checkBox.isChecked
            val color = if (binding.checkBox.isChecked) R.attr.textColorAccent else R.attr.textColorFaded
            binding.textView.setTextColor(
                selectLineView
                    .context
                    .resolveThemeAttribute(color)
            )
            val backColor = if (binding.checkBox.isChecked) R.attr.switch_item_active_backgroundColor else R.attr.switch_item_backgroundColor
            selectLineView.setBackgroundColor(selectLineView.context.resolveThemeAttribute(backColor))
            if (binding.checkBox.isChecked) {
                if (!selectedElements.contains(value)) {
                    selectedElements.add(value)
                }
            } else {
                selectedElements.remove(value)
            }
            selectionChangedListener.onDismiss()
        }

        override fun attachListeners(view: View, element: Serializable) {
            val binding = CheckableItemBinding.bind(view)
            binding.checkBox.setOnClickListener {
                // Reverts the checkbox's own toggle, updateSelection toggles it again
                binding.checkBox.isChecked = !binding.checkBox.isChecked
                updateSelection(element, view)
            }
        }
    }

    inner class AddressLineAdapter(
        context: Context,
        resource: Int,
        items: ArrayList<Serializable>,
        selectionChangedListener: SupportMenuListener
    )
        : SelectAdapter(context, resource, items, selectionChangedListener) {

        override fun attachListeners(v: View, element: Serializable) {
            val binding = PhoneNumberItemBinding.bind(v)
            binding.phoneNumberCheckbox.setOnClickListener {
                // Reverts the checkbox's own toggle, updateSelection toggles it again
                binding.phoneNumberCheckbox.isChecked = !binding.phoneNumberCheckbox.isChecked
                updateSelection(element, v)
            }
        }

        /**
         * Only PhoneNumber elements are drawn, and other types leave the row as inflated.
         */
        override fun bindView(v: View, content: Serializable) {
            when (content) {
                is PhoneNumber -> {
                    val binding = PhoneNumberItemBinding.bind(v)
                    binding.rankText.text = content.number
                    binding.phoneNumberText.text = content.number
                    binding.phoneNumberCheckbox.isChecked = !selectedElements.contains(content)
                    updateSelection(content, v)
                    attachListeners(v, content)

                    // Numbers with this visibility are shown but cannot be selected
                    if (content.visibility == 22069) {
                        binding.root.isClickable = false
                        binding.root.isEnabled = false
                        binding.phoneNumberCheckbox.visibility = View.GONE
                        // updateSelection returns early for these numbers, which would leave the
                        // inverted value set above. So the box is forced off here, and the row
                        // gets the inactive background and gray text.
                        binding.phoneNumberCheckbox.isChecked = false
                        v.setBackgroundColor(v.context.resolveThemeAttribute(R.attr.switch_item_backgroundColor))

                        val context = v.context
                        binding.rankText.setTextColor(ContextCompat.getColor(context, R.color.middleGray))
                        binding.phoneNumberText.setTextColor(ContextCompat.getColor(context, R.color.middleGray))
                    } else {
                        // Restores the enabled state and checkbox of a row that may be recycled
                        // from a disabled number. The colors come from the updateSelection call
                        // above.
                        binding.root.isEnabled = true
                        binding.phoneNumberCheckbox.visibility = View.VISIBLE
                    }
                }
            }
        }

        override fun updateSelection(value: Serializable, selectLineView: View) {
            val binding = PhoneNumberItemBinding.bind(selectLineView)
            when (value) {
                is PhoneNumber -> {
                    // Returning before the toggle means such a number never enters or leaves
                    // selectedElements, and no onDismiss fires for it.
                    if (value.visibility == 22069) {
                        return
                    }

                    binding.phoneNumberCheckbox.isChecked = !binding.phoneNumberCheckbox.isChecked
                    val color = if (binding.phoneNumberCheckbox.isChecked) R.attr.textColorAccent else R.attr.textColorFaded
                    val textColor: Int = selectLineView
                            .context
                            .resolveThemeAttribute(color)
                    binding.rankText.setTextColor(textColor)
                    binding.phoneNumberText.setTextColor(textColor)
                    val backColor = if (binding.phoneNumberCheckbox.isChecked) R.attr.switch_item_active_backgroundColor else R.attr.switch_item_backgroundColor
                    selectLineView.setBackgroundColor(selectLineView.context.resolveThemeAttribute(backColor))

                    if (binding.phoneNumberCheckbox.isChecked) {
                        if (!selectedElements.contains(value)) {
                            selectedElements.add(value)
                        }
                    } else {
                        selectedElements.remove(value)
                    }
                    selectionChangedListener.onDismiss()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        selectFragmentBinding = SelectFragmentBinding.inflate(inflater, container, false)
        return selectFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity extras are read first and the arguments second. Each call that finds both lists
        // replaces the lists and the adapter, so arguments win when both carry them.
        activity?.intent?.extras?.let {
            restoreSelection(it)
        }

        arguments?.let {
            restoreSelection(it)
        }

        // A tap fetches the element at the same position in allElements and lets the adapter
        // toggle it. Without a SelectAdapter set, taps do nothing.
        selectFragmentBinding.list.onItemClickListener = AdapterView.OnItemClickListener { parent, itemView, position, _ ->
            val parentAdapter = parent.adapter
            if (parentAdapter is SelectAdapter) {
                val element = allElements[position]
                parentAdapter.updateSelection(element, itemView)
            }
        }
    }

    private fun hasSelection(): Boolean {
        return selectedElements.size != 0
    }

    private fun restoreSelection(b: Bundle) {
        // b supplies the lists only when it holds both keys, and otherwise both come from the
        // arguments. A missing key or a value that is not an array yields null through the safe
        // cast.
        val selectedList = if (b.containsKey("selected_list") && b.containsKey("all_element_list")) {
            b.getSerializable("selected_list") as? Array<Serializable>
        } else {
            arguments?.getSerializable("selected_list") as? Array<Serializable>
        }

        val allList = if (b.containsKey("selected_list") && b.containsKey("all_element_list")) {
            b.getSerializable("all_element_list") as? Array<Serializable>
        } else {
            arguments?.getSerializable("all_element_list") as? Array<Serializable>
        }

        // If either list is absent, the current lists and adapter stay as they were.
        if (selectedList != null && allList != null) {
            selectedElements = selectedList.toCollection(ArrayList())
            allElements = allList.toCollection(ArrayList())

            context?.let {
                // type_adapter is read from b even when the lists came from the arguments. A value
                // of 2 uses the phone number row. Values 1, 3, 4 and 5 use the plain checkable
                // row. Any other value, including -1 for a missing key, sets no adapter, although
                // the lists are already replaced.
                val typeAdapter: Int = b.getInt("type_adapter", -1)
                if (typeAdapter == 2) {
                    selectFragmentBinding.list.adapter = AddressLineAdapter(it, R.layout.profile_address_select_line, allElements, this)
                } else if (typeAdapter == 1 ||
                    typeAdapter == 3 ||
                    typeAdapter == 4 ||
                    typeAdapter == 5) {
                    selectFragmentBinding.list.adapter = SelectLineAdapter(it, allElements, this)
                }
            }
        }
    }

    /**
     * An empty list never counts as fully selected here, unlike onDismiss, where 0 of 0 triggers
     * onQuaternaryAction.
     */
    fun isAllSelected() = allElements.isNotEmpty() && selectedElements.size == allElements.size

    /**
     * Only selectedElements is edited directly. The redraw rebinds visible rows, and each bind
     * runs updateSelection, which repaints the row and reaches onDismiss.
     */
    fun selectAll(select: Boolean) {
        for (element in allElements) {
            val isSelected = selectedElements.contains(element)
            if (select) {
                if (!isSelected) {
                    selectedElements.add(element)
                }
            } else {
                if (isSelected) {
                    selectedElements.remove(element)
                }
            }
        }
        val adapter = selectFragmentBinding.list.adapter
        if (adapter is SelectAdapter) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Each change produces two calls. The first is quaternary when the counts match and secondary
     * otherwise. The second is tertiary if anything is selected and primary if nothing is. For
     * example, 3 of 3 gives quaternary and tertiary, 0 of 3 gives secondary and primary, and an
     * empty list gives quaternary and primary.
     */
    override fun onDismiss() {
        when {
            allElements.size == selectedElements.size -> selectionListener?.onQuaternaryAction()
            else -> selectionListener?.onSecondaryAction()
        }
        if (hasSelection()) {
            selectionListener?.onTertiaryAction()
        } else {
            selectionListener?.onPrimaryAction()
        }
    }

    fun setSelectionListener(listener: SupportMenuActions) {
        selectionListener = listener
    }

    /**
     * getView inflates resource for new rows and runs bindView on every row, fresh or recycled,
     * while subclasses supply the row logic. The base updateSelection only notifies the listener
     * and leaves the selection untouched.
     */
    open class SelectAdapter(
        context: Context,
        private val resource: Int,
        items: List<Serializable>,
        val selectionChangedListener: SupportMenuListener
    ) : ArrayAdapter<Serializable>(context, R.layout.select_fragment, items) {

        open fun bindView(v: View, content: Serializable) {}

        open fun updateSelection(value: Serializable, selectLineView: View) {
            selectionChangedListener.onDismiss()
        }

        open fun attachListeners(v: View, element: Serializable) {

        }

        /**
         * A freshly inflated row gets listeners for its item at once, and bindView then runs for
         * fresh and recycled rows alike.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val newView = convertView ?: LayoutInflater.from(context)
                .inflate(resource, parent, false).apply {
                    this@SelectAdapter.getItem(position)?.let {
                        attachListeners(this, it)
                    }
                }
            newView?.let {
                this.getItem(position)?.let { element ->
                    bindView(newView, element)
                }
            }

            return newView ?: View(context)
        }
    }
}
