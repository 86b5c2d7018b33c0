/*
 * Shows a dialog offering two choices, the site's default language and English, and sends the
 * chosen language code back to the fragment that targeted it. onCreateView copies the arguments
 * into fields; onViewCreated then gets a code-to-name map from the injected LanguageOptions and
 * inverts it. It wires the two cards so selectedLanguage always holds a display name, not a code.
 * On confirm, that name is mapped back to its code and delivered through onActivityResult.
 * selectCard and deselectCard are always called as a pair, so exactly one card looks active.
 */
package app.language

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import app.locale.LanguageOptions
import app.ui.binding.LanguageDialogBinding
import ch.nornetor.motica.care.R
import org.koin.android.ext.android.inject
import java.util.Locale

class LanguagePickerDialog : DialogFragment() {
    private lateinit var binding: LanguageDialogBinding
    private val settings: LanguageOptions by inject()

    private var defaultSiteLanguage: String = ""
    private var clientUsesServerLanguage: Boolean = false
    private var selectedLanguage: String = ""
    private var confirmSiteLanguage: String? = ""
    private var confirmPhoneLanguage: String? = ""
    private var headerTitleSite: String? = ""
    private var headerTitlePhone: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = LanguageDialogBinding.inflate(inflater, container, false)
        arguments?.let {
            // Normalizes the code so that, for example, "en-US" becomes "en_us"; a missing key
            // falls back to "en_us". If there are no arguments at all, every field keeps its
            // initializer.
            defaultSiteLanguage = (it.getString("PICK_LANGUAGE_DIALOG_DEFAULT_SITE_LANGUAGE") ?: "en_us").replace("-", "_").lowercase(Locale.ROOT)
            clientUsesServerLanguage = it.getBoolean("PICK_LANGUAGE_DIALOG_CLIENT_USES_SERVER_LANGUAGE")
            confirmSiteLanguage = it.getString("PICK_PHONE_LANGUAGE_DIALOG_CONFIRM_SITE_LANGUAGE")
            confirmPhoneLanguage = it.getString("PICK_PHONE_LANGUAGE_DIALOG_CONFIRM_PHONE_LANGUAGE")
            headerTitleSite = it.getString("PICK_LANGUAGE_DIALOG_HEADER_TITLE_SITE")
            headerTitlePhone = it.getString("PICK_LANGUAGE_DIALOG_HEADER_TITLE_PHONE")
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both spellings count as English; in that case the English card is hidden, since it would
        // repeat the site-language card.
        val isEnglishDefault = defaultSiteLanguage == "en" || defaultSiteLanguage == "en_us"
        val languagesMapLinked: Map<String, String> = settings.getLanguagesFor(defaultSiteLanguage)
        // Maps each displayed language name back to its language code
        val languagesMap = languagesMapLinked.entries.associate {(k,v)-> v to k}
        // The initial selection is a display name, chosen to match the card highlighted further
        // down. A code that is missing from the map yields an empty name.
        selectedLanguage = if (clientUsesServerLanguage) languagesMapLinked[defaultSiteLanguage] ?: "" else languagesMapLinked["en_us"] ?: ""
        binding.langServerTextview.text = languagesMapLinked[defaultSiteLanguage]
        binding.langEnglishTextview.visibility = if (isEnglishDefault) View.GONE else View.VISIBLE
        // This literal is later looked up among the map's values, so it resolves to a code only if
        // some value equals "English" exactly.
        binding.langEnglishTextview.text = if (isEnglishDefault) "" else "English"
        binding.dialogHeader.text = if (isEnglishDefault) {
            headerTitlePhone
        } else {
            headerTitleSite
        }

        binding.langServerTextview.setOnClickListener {
            // Takes the shown text, the same form as the keys of languagesMap, so the confirm
            // lookup can turn it back into a code.
            selectedLanguage = (it as AppCompatTextView).text.toString()
            selectCard(binding.langServerCardview, binding.langServerTextview)
            deselectCard(binding.langEnglishCardview, binding.langEnglishTextview)
            binding.confirmButtonTextview.text = confirmSiteLanguage
            binding.dialogHeader.text = headerTitleSite
        }

        binding.langEnglishTextview.setOnClickListener {
            selectedLanguage = (it as AppCompatTextView).text.toString()
            selectCard(binding.langEnglishCardview, binding.langEnglishTextview)
            deselectCard(binding.langServerCardview, binding.langServerTextview)
            binding.confirmButtonTextview.text = confirmPhoneLanguage
            binding.dialogHeader.text = headerTitlePhone
        }

        // Sets the starting highlight from the argument. The header is not changed here; it keeps
        // the value chosen from isEnglishDefault.
        if (clientUsesServerLanguage) {
            selectCard(binding.langServerCardview, binding.langServerTextview)
            deselectCard(binding.langEnglishCardview, binding.langEnglishTextview)
        } else {
            selectCard(binding.langEnglishCardview, binding.langEnglishTextview)
            deselectCard(binding.langServerCardview, binding.langServerTextview)
        }

        binding.setLangBtn.setOnClickListener {
            // Dismisses first, then reports result code 1 with the picked code. If the current
            // name has no entry in languagesMap, the extra is null.
            dialog?.dismiss()
            targetFragment?.onActivityResult(targetRequestCode, 1, Intent().also { intent ->
                intent.putExtras(Bundle().also {
                    it.putString("PICK_LANGUAGE_DIALOG_PICKED_LANGUAGE", languagesMap[selectedLanguage])
                })
            })
        }
        // Makes the window background transparent, so only the layout's own background shows
        // behind the cards.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Marks a card active: primary-colored text on a white card at full opacity. This does nothing
     * when the fragment has no context.
     */
    private fun selectCard(cardView: CardView, textView: TextView) {
        context?.let {
            textView.setTextColor(ResourcesCompat.getColor(it.resources, R.color.colorPrimary, null))
            cardView.setCardBackgroundColor(ResourcesCompat.getColor(it.resources, R.color.white, null))
            textView.alpha = 1.0f
        }
    }

    /**
     * The inverse of selectCard: white text on the light primary color, faded to 0.3 alpha. It is
     * likewise skipped without a context.
     */
    private fun deselectCard(cardView: CardView, textView: TextView) {
        context?.let {
            textView.setTextColor(ResourcesCompat.getColor(it.resources, R.color.white, null))
            cardView.setCardBackgroundColor(ResourcesCompat.getColor(it.resources, R.color.colorPrimaryLight, null))
            textView.alpha = 0.3f
        }
    }
}
