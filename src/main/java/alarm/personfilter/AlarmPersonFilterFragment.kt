/*
 * Lets the user pick a single person, or all persons, to filter the alarm history, and hands the
 * choice back to the target fragment. When the view is created, persons are fetched on the IO
 * dispatcher into the view model, and each search edit becomes a view model query. The list
 * observed from filterPersons is rebuilt as one expandable section per category. Item picks come
 * back through onPersonSelected. The selectedPerson field is the state shared by the pick
 * callback, the list rebuild, the reset and the confirm handlers. A null value there means all
 * persons.
 */
package alarm.personfilter

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ch.nornetor.motica.care.R
import app.ui.binding.AlarmFilterByPersonBinding
import app.alarm.history.HistoryPersonsViewModel
import app.contacts.ui.ContactGroupHeader
import app.contacts.ui.PersonFilterItem
import app.contacts.ui.PersonGroupMap
import com.xwray.groupie.GroupieAdapter as PersonItemAdapter
import com.xwray.groupie.ExpandableGroup as PersonItemSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AlarmPersonFilterFragment : Fragment(), PersonFilterListener {

    /**
     * Assigned in onCreateView; touching it before then throws, since it is lateinit.
     */
    private lateinit var alarmFilterByPersonBinding: AlarmFilterByPersonBinding

    private val viewModel: HistoryPersonsViewModel by viewModel()
    /**
     * Null means the "all persons" choice. Seeded from the fragment arguments, then replaced by
     * picks and cleared by resets.
     */
    private var selectedPerson: AlarmPersonFilter? = null
    /**
     * Replaced on every list emission. The check-toggling code walks this map, so it must match
     * the items the adapter shows.
     */
    private var personItemGroups: PersonGroupMap = PersonGroupMap()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        alarmFilterByPersonBinding = AlarmFilterByPersonBinding.inflate(inflater, container, false)
        return alarmFilterByPersonBinding.root
    }

    /**
     * Keeps the choice single: every item whose person id differs from the picked one is
     * unchecked, the matching item is checked, and the select-all radio is cleared.
     */
    override fun onPersonSelected(person: AlarmPersonFilter) {
        selectedPerson = person

        // True when this item stands for the picked person
        fun PersonFilterItem.isPickedPerson(): Boolean {
            return this.person.id == person.person?.id
        }
        personItemGroups.flattenPersons().filterNot {it.isPickedPerson()}.forEach {
            it.setChecked(false)
        }
        personItemGroups.flattenPersons().find { it.isPickedPerson() }?.setChecked(true)
        alarmFilterByPersonBinding.selectAllPersons.radio.isChecked = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load the persons and hand them to the view model

        lifecycleScope.launch(Dispatchers.IO) {
            val herdMembers = viewModel.fetchPersons()
            viewModel.setPersons(herdMembers)
        }

        alarmFilterByPersonBinding.topBar.searchEditText.visibility = View.VISIBLE
        alarmFilterByPersonBinding.topBar.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Sends the whole text on every change, including the clear done by the reset button.
            // A null Editable becomes an empty query.
            override fun afterTextChanged(s: Editable?) {
                viewModel.setQuery(s?.toString() ?: "")
            }
        })
        alarmFilterByPersonBinding.topBar.title.text = getString(R.string.TRANSLATION_NEWAPP_HISTORY_FILTER_PERSON_TOP_TITLE)
        alarmFilterByPersonBinding.topBar.backIcon.setOnClickListener{
            onBackClick(it)
        }

        alarmFilterByPersonBinding.selectAllPersons.title.text = getString(R.string.TRANSLATION_NEWAPP_HISTORY_FILTER_PERSON_DEFAULT)
        alarmFilterByPersonBinding.selectAllPersons.icon.visibility = View.INVISIBLE
        alarmFilterByPersonBinding.selectAllPersons.radio.setOnClickListener(::onAllPersonsClick)
        alarmFilterByPersonBinding.alarmPersonsList.layoutManager = LinearLayoutManager(activity)
        val adapter = PersonItemAdapter()
        alarmFilterByPersonBinding.alarmPersonsList.adapter = adapter
        // Read once, so that the list's later emissions keep the user's pick.
        selectedPerson =
            arguments?.getSerializable("ALARM_PERSON_FILTER_PICKED_PERSON") as AlarmPersonFilter?
        viewModel.filterPersons(this).observe(viewLifecycleOwner) { personGroups ->
            adapter.clear()
            personItemGroups = personGroups
            if (adapter.itemCount == 0) {
                for (entry in personGroups.entries) {
                    val category = entry.key
                    val personsInCategory = entry.value

                    // Each category gets its own header section. It is expanded after being added,
                    // so every person shows without tapping the header.
                    val personSection = PersonItemSection(ContactGroupHeader(category))
                    personsInCategory.forEach { personSection.add(it) }
                    adapter.add(personSection)
                    personSection.isExpanded = true

                }
            }
            // The picked person is rechecked in the rebuilt list on every emission; without one,
            // select-all is checked.
            selectedPerson?.let{ pickedFilter ->
                personItemGroups.flattenPersons().find { it.person.id == pickedFilter.person?.id }
                    ?.setChecked(true)
                alarmFilterByPersonBinding.selectAllPersons.radio.isChecked = false
                adapter.notifyDataSetChanged()
            } ?: run{
                alarmFilterByPersonBinding.selectAllPersons.radio.isChecked = true
            }
        }

        alarmFilterByPersonBinding.selectAllPersons.root.visibility = View.VISIBLE

        alarmFilterByPersonBinding.bottomNav.saveBtn.setOnClickListener(::onConfirmClick)
        alarmFilterByPersonBinding.bottomNav.resetBtn.setOnClickListener(::onClearSearchClick)
    }

    private fun onBackClick(v: View?) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Returns the filter to "all persons" by checking the radio and clearing every item check and
     * the stored pick.
     */
    private fun onAllPersonsClick(v: View) {
        alarmFilterByPersonBinding.selectAllPersons.radio.isChecked = true
        resetSelection()
    }

    /**
     * Sends the current pick, or null for all persons, back under the same key used for the
     * incoming argument, with result code 1. The fragment then closes.
     */
    private fun onConfirmClick(v: View?) {
        val result = Intent()
        val extras = Bundle()
        extras.putSerializable("ALARM_PERSON_FILTER_PICKED_PERSON", selectedPerson)
        result.putExtras(extras)
        targetFragment?.onActivityResult(targetRequestCode, 1, result)
        activity?.supportFragmentManager?.popBackStack()
    }


    /**
     * The reset button clears both the person pick and the search text; the cleared text also
     * resets the query through the text watcher.
     */
    private fun onClearSearchClick(v: View) {
        resetSelection()
        alarmFilterByPersonBinding.topBar.searchEditText.setText("", false)
    }

    /**
     * Unchecks items in every group of the latest emission, not only the visible ones.
     */
    private fun resetSelection() {
        alarmFilterByPersonBinding.selectAllPersons.radio.isChecked = true
        personItemGroups.values.forEach { group ->
            group.forEach {
                it.setChecked(false)
            }
        }
        selectedPerson = null
    }
    companion object

}
