/*
 * Builds phone-number card rows from PhoneNumber data, each by inflating a fresh
 * ProfilePhoneCardViewBinding and filling its role line, phone line, type text and icons. The
 * summary row turns the visibility code into a hint string. The detail row asks EnumViewModel for
 * the code's name and masks the number when hidden is set and the code is 22069. addRow is a thin
 * wrapper that builds a detail row and appends it to a container, and isValidEmail is an
 * independent check.
 */
package app.admin.homepage

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.model.PhoneNumber
import app.ui.binding.ProfilePhoneCardViewBinding
import app.usecase3.EnumViewModel
import ch.nornetor.motica.care.R

/**
 * Builders for phone-card rows.
 *
 * - [createSummaryRow] builds the row with a visibility hint and visible delete and favourite icons.
 * - [createDetailRow] builds the row with the visibility name and an optional favourite star.
 * - [addRow] builds the detail row and adds it to the supplied layout container.
 */
class ContactViews {

    companion object ContactRowBinder {

        /**
         * Passes isCurrentPerson through as hidden, so masking of 22069 numbers applies only to
         * the current person's rows; the new row is appended after the container's existing
         * children.
         */
        fun addRow(layoutInflater: LayoutInflater, phone: PhoneNumber, isMainContact: Boolean, layout: ViewGroup, context: Context?, getEnumUseCase: EnumViewModel, isCurrentPerson: Boolean) {
            layout.addView(
                createDetailRow(
                    layoutInflater = layoutInflater,
                    phone = phone,
                    isMain = isMainContact,
                    layout = layout,
                    context = context,
                    getEnumUseCase = getEnumUseCase,
                    hidden = isCurrentPerson
                )
            )
        }

        /**
         * Row showing the phone's visibility as a hint text.
         */
        fun createSummaryRow(layoutInflater: LayoutInflater, phone: PhoneNumber, layout: ViewGroup): View {

            val binding = ProfilePhoneCardViewBinding.inflate(layoutInflater)

            binding.roleLine.contactIcon.setImageResource(R.drawable.ic_label)
            // An empty description hides the whole role line, not just its text, so no empty label
            // row is shown.
            if(phone.description.isEmpty()){
                binding.roleLine.root.visibility = View.GONE
                binding.roleLine.contactIcon.visibility = View.GONE
                binding.roleLine.contactText.visibility = View.GONE
            }else{
                binding.roleLine.contactText.text = phone.description
            }
            binding.phoneLine.contactIcon.setImageResource(R.drawable.icon_phone)

            binding.phoneLine.contactText.text = phone.number



            // Unknown codes and a null visibility fall back to the shared hint, the same text as
            // 22070.
            binding.phoneType.text = when (phone.visibility){
                22070 -> binding.root.context.getString(R.string.TRANSLATION_NEWAPP_PHONE_SHARED_HINT)
                22069 -> binding.root.context.getString(R.string.TRANSLATION_NEWAPP_PHONE_NOT_SHARED_HINT)
                22071 -> binding.root.context.getString(R.string.TRANSLATION_NEWAPP_PHONE_EMERGENCY_HINT)
                else -> binding.root.context.getString(R.string.TRANSLATION_NEWAPP_PHONE_SHARED_HINT)
            }
            binding.phoneDeleteIcon.visibility = View.VISIBLE
            binding.phoneFavIcon.visibility = View.VISIBLE

            return binding.root

        }

        /**
         * Row showing the phone's visibility name; the number is masked when hidden and not shared.
         */
        fun createDetailRow(
                layoutInflater: LayoutInflater,
                phone: PhoneNumber,
                isMain: Boolean,
                layout: ViewGroup,
                context: Context?,
                getEnumUseCase: EnumViewModel,
                hidden: Boolean
        ): View {

            val binding = ProfilePhoneCardViewBinding.inflate(layoutInflater)

            binding.phoneLine.contactIcon.setImageResource(R.drawable.icon_phone)
            binding.roleLine.contactIcon.setImageResource(R.drawable.ic_label)
            // A null visibility is looked up as 22070, matching the summary row's fallback.
            binding.phoneType.text = getEnumUseCase.getEnumName(
                phone.visibility ?: 22070
            )
            binding.phoneDeleteIcon.visibility = View.GONE

            // Masking needs both conditions: a null or any other visibility code shows the real
            // number even when hidden is true.
            val isPhoneNotVisible =
                hidden && phone.visibility == 22069
            if (isPhoneNotVisible) {
                binding.phoneFavIcon.visibility = View.GONE

                // A fixed placeholder is displayed as dots through PasswordTransformationMethod,
                // so the real description and number are never put into these views.
                binding.roleLine.contactText.text = "0000000000"
                binding.roleLine.contactText.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.phoneLine.contactText.text = "0000000000"
                binding.phoneLine.contactText.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            } else {

                // Unlike the summary row, an empty description leaves the role line visible with
                // whatever text the layout gives it.
                if(phone.description.isNotEmpty()){
                    binding.roleLine.contactText.text = phone.description
                }
                binding.phoneLine.contactText.text = phone.number

                // Only the main contact gets the gold star, and the delete icon stays hidden in
                // every detail row.
                if (isMain) {
                    binding.phoneFavIcon.visibility = View.VISIBLE
                    binding.phoneFavIcon.setImageResource(R.drawable.ic_star_gold_24dp)
                } else {
                    binding.phoneFavIcon.visibility = View.GONE
                }
            }
            return binding.root
        }

        fun isValidEmail(mail: CharSequence): Boolean {
            // matches() requires the whole sequence to fit the pattern, so surrounding spaces or
            // extra text make it fail.
            return Patterns.EMAIL_ADDRESS.matcher(mail).matches()
        }

    }
}
