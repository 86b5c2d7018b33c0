/*
 * Shows a photo action dialog with cards to take, pick, delete or show a photo, and a cancel card.
 * Callers register listeners by numeric id before the view exists, and onViewCreated attaches each
 * one to its card. The show card is dimmed and disabled unless the arguments allow it.
 */
package app.admin.homepage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.PhotoDialogBinding

class PhotoDialogFragment : DialogFragment() {
    private lateinit var binding: PhotoDialogBinding

    private var backListener: View.OnClickListener? = null
    private var cameraListener: View.OnClickListener? = null
    private var galleryListener: View.OnClickListener? = null
    private var deleteListener: View.OnClickListener? = null
    private var confirmListener: View.OnClickListener? = null

    /**
     * The ids map as follows: 1 is camera, 2 is gallery, 3 is delete, 4 is the cancel card and 5
     * is the show card. Any other id is ignored, and a repeated id keeps the last listener.
     */
    fun setButtonListener(id: Int, l: View.OnClickListener) {
        when (id) {
            4 -> backListener = l
            1 -> cameraListener = l
            2 -> galleryListener = l
            3 -> deleteListener = l
            5 -> confirmListener = l
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PhotoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dim and disable the show button unless the arguments allow it.
        binding.cardShow.alpha = 1f
        // If there are no arguments at all, the card stays enabled. If arguments exist without the
        // key, getBoolean returns false and the card is disabled.
        arguments?.let { args ->
            if (!args.getBoolean("SHOULD_DISPLAY_SHOW_BUTTON")) {
                binding.cardShow.isEnabled = false
                binding.cardShow.alpha = 0.5f
            }
        }

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        cameraListener?.let {
            binding.cardTakeNewPhoto.setOnClickListener(it)
        }
        galleryListener?.let {
            binding.cardPickExisting.setOnClickListener(it)
        }
        backListener?.let {
            binding.cardCancel.setOnClickListener(it)
        }
        deleteListener?.let {
            binding.cardDeleteExisting.setOnClickListener(it)
        }
        // A disabled show card still receives this listener, but as a disabled view it does not
        // dispatch clicks to it.
        confirmListener?.let {
            binding.cardShow.setOnClickListener(it)
        }
    }

    companion object
}
