/*
 * Shows a contact search screen with a text query plus group and type filters picked in a separate
 * selection screen. The click and editor listeners wired in onCreate update searchQuery or the
 * filter lists, then call observeResults, which asks ContactListViewModel for results again.
 * Filter picks come back through onActivityResult, where the request code decides which list and
 * label to update. selectedGroups and selectedTypes are each sent to the picker as the current
 * selection and replaced by what it returns.
 */
package ch.nornetor.moticacare.features.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SearchActivityBinding
import ch.nornetor.motica.care.R
import com.lokalise.sdk.LokaliseContextWrapper
import app.contacts3.ContactListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.util.createSelectIntent
import app.ui.util.hideKeyboard
import java.io.Serializable

class SearchActivity: AppCompatActivity() {

    lateinit var activitySearchBinding: SearchActivityBinding
    private val viewModel: ContactListViewModel by viewModel()
    /**
     * Replaced wholesale, not edited in place, by onActivityResult and onClearClick.
     */
    private var selectedGroups: ArrayList<Serializable> = arrayListOf()
    private var selectedTypes: ArrayList<Serializable> = arrayListOf()
    private var searchQuery: String = ""

    /**
     * Wraps the base context with the Lokalise wrapper so string lookups from this activity go
     * through it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    private fun onGroupsClick(v: View) {
        // Request code 1 here must match the groups branch in onActivityResult; the same number is
        // also passed to createSelectIntent.
        startActivityForResult(
            createSelectIntent(
                R.string.TRANSLATION_NEWAPP_TITLE_SELECT_GROUP,
                selectedGroups.toTypedArray(),
                viewModel.getGroupNames().toTypedArray(),
                1
            ), 1
        )
    }
    private fun onTypesClick(v: View) {
        startActivityForResult(
            createSelectIntent(
                R.string.TRANSLATION_NEWAPP_TITLE_SELECT_GROUP,
                selectedTypes.toTypedArray(),
                listOf("Personnel", "Résident", "Visiteur", "Contact").toTypedArray(),
                3
            ), 3
        )
    }
    private fun onSearchClick(v: View) {
        searchQuery = activitySearchBinding.searchEditText.text.toString()
        observeResults()
        hideKeyboard()
    }

    /**
     * Only the Done action runs a search; returning true marks the event handled, while false
     * leaves other actions to the default handling.
     */
    private fun onEditorAction(v: TextView, position: Int, event: KeyEvent?): Boolean {
        return if (position == EditorInfo.IME_ACTION_DONE) {
            searchQuery = activitySearchBinding.searchEditText.text.toString()
            observeResults()
            true
        } else {
            false
        }

    }

    /**
     * Acts as both clear and back: with text present it resets the query and both filter lists and
     * searches again, otherwise it closes the activity.
     */
    private fun onClearClick(v: View) {
        if (activitySearchBinding.searchEditText.text.toString().isNotEmpty()) {
            searchQuery = ""
            activitySearchBinding.searchEditText.setText("")
            selectedGroups = arrayListOf()
            selectedTypes = arrayListOf()
            observeResults()
        } else {
            finish()
        }
    }

    private fun observeResults() {
        // The results are observed but not consumed here
        viewModel.searchContacts(searchQuery).observe(this) { }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                // Nothing changes when the picker returns without a list, for example when it is
                // cancelled with no data.
                if (data?.getStringArrayListExtra("selected_list") != null) {
                    selectedGroups = data.getSerializableExtra("selected_list") as ArrayList<Serializable>
                    // A non-empty selection switches the label to the selected background and
                    // primary colour; an empty one restores the plain style with white text.
                    activitySearchBinding.groupTextView.setBackgroundResource(
                        if (selectedGroups.size > 0) R.drawable.round_label_selected else R.drawable.round_label_message
                    )
                    activitySearchBinding.groupTextView.setTextColor(
                        if (selectedGroups.size > 0) ContextCompat.getColor(this, R.color.colorPrimary) else Color.WHITE
                    )
                    // The label wording follows the count: one group picks the ONE text, three
                    // groups pick the OTHER text formatted with 3, and zero picks the NONE text.
                    val string = when {
                        selectedGroups.size == 1 -> getString(R.string.TRANSLATION_NEWAPP_SEARCH_FILTERING_GROUPS_ONE).format(selectedGroups.size)
                        selectedGroups.size > 1 -> getString(R.string.TRANSLATION_NEWAPP_SEARCH_FILTERING_GROUPS_OTHER).format(selectedGroups.size)
                        else -> getString(R.string.TRANSLATION_NEWAPP_SEARCH_FILTERING_GROUPS_NONE)
                    }
                    activitySearchBinding.groupTextView.text = string
                    observeResults()
                }
            }
            // Mirrors the groups branch for the type filter, keyed by request code 3 from
            // onTypesClick.
            3 -> {
                if (data?.getSerializableExtra("selected_list") != null) {
                    selectedTypes = data.getSerializableExtra("selected_list") as ArrayList<Serializable>
                    activitySearchBinding.typeTextView.setBackgroundResource(
                        if (selectedTypes.size > 0) R.drawable.round_label_selected else R.drawable.round_label_message
                    )
                    activitySearchBinding.typeTextView.setTextColor(
                        if (selectedTypes.size > 0) ContextCompat.getColor(this, R.color.colorPrimary) else Color.WHITE
                    )
                    activitySearchBinding.typeTextView.text = when {
                        selectedTypes.size == 1 -> getString(R.string.TRANSLATION_NEWAPP_SEARCH_FILTERING_TYPES_ONE).format(selectedTypes.size)
                        selectedTypes.size > 1 -> getString(R.string.TRANSLATION_NEWAPP_SEARCH_FILTERING_TYPES_OTHER).format(selectedTypes.size)
                        else -> getString(R.string.TRANSLATION_NEWAPP_SEARCH_FILTERING_TYPES_NONE)
                    }
                    observeResults()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before any listener below touches its
        // views.
        activitySearchBinding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(activitySearchBinding.root)
        activitySearchBinding.groupTextView.setOnClickListener(this::onGroupsClick)
        activitySearchBinding.typeTextView.setOnClickListener(this::onTypesClick)
        activitySearchBinding.searchIcon.setOnClickListener(this::onSearchClick)
        activitySearchBinding.searchEditText.setOnEditorActionListener(this::onEditorAction)
        activitySearchBinding.resultExpandableListView.layoutManager = LinearLayoutManager(this)
        activitySearchBinding.backIcon.setOnClickListener(this::onClearClick)
        // Runs an initial search with the empty query so results are requested as soon as the
        // screen opens.
        observeResults()
    }
}
