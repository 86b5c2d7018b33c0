/*
 * Binds message cards in a RecyclerView. Each card shows the sender, body, date, target groups and
 * roles, an optional picture, and a hidden action bar with a delete action. bindMessage resets a
 * recycled holder and subscribes it to the sender and to the view model's edit and send rights. It
 * also stores removal lambdas, so the next bind drops those subscriptions first. Styling is
 * layered, with priority or normal colours first and own-message highlighting over them. Tapping
 * the header toggles the action bar only when the stored rights allow it, and tapping the picture
 * opens it full screen.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.alarm.timeline.LabelledCardView
import app.icons.IconRenderer
import app.model.Message
import app.model.Role
import app.model.StaffContact
import app.support2.ImagePreviewLauncher
import app.ui.binding.ActionCardBinding
import app.ui.binding.MessageCardviewBinding
import app.ui.util.loadRoundedUrl
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.MainActivity
import com.google.android.material.color.MaterialColors
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.properties.Delegates

class MessageAdapter(
    private val context: Context?,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: MessageViewModel,
    private val roleList: List<Role>
) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

    /**
     * Every assignment, even of the same list, calls notifyDataSetChanged, so all visible cards
     * are rebound; submitList is the public way to replace it.
     */
    internal var messageList: List<Message> by Delegates.observable(listOf()) { property, oldValue, newValue ->
        notifyDataSetChanged()
    }

    /**
     * Holds per-card flags written by bindMessage and read by toggleDetails, plus the lambdas that
     * remove the observers registered during the last bind.
     */
    class MessageViewHolder(binding: MessageCardviewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the latest edit-right value; toggleDetails combines it with isFooterVisible.
         */
        var isExpanded = false
        var isPinned = false
        var isFooterVisible = false
        /**
         * Each entry removes one observer. bindMessage runs and clears them before registering new
         * ones, so a recycled card is not updated by observers left from a message it no longer
         * shows.
         */
        val observerReleases = mutableListOf<() -> Unit>()
        val headerLayout: RelativeLayout = binding.top
        val scrollBottom: HorizontalScrollView = binding.bottom
        val archiveAction: ActionCardBinding = binding.messageActionArchive
        val actionBar: LinearLayout = binding.messageActionBar
        val actionSeparator: View = binding.messageActionSeparator
        var imageView: ImageView = binding.image
        var imageExpandView: ImageView = binding.imageExpand
        val authorView: TextView = binding.author
        val contentView: TextView = binding.content
        val dateView: TextView = binding.date
        val groupArea: LinearLayout = binding.groupArea
        val roleArea: LinearLayout = binding.roleArea
        var iconView: ImageView = binding.icon
    }

    /**
     * Does nothing when context is null. Otherwise it rewrites the views that vary between
     * messages, because the holder may still carry the previous message's text, colours, child
     * views and listeners.
     */
    private fun bindMessage(holder: MessageViewHolder, message: Message, viewModel: MessageViewModel, owner: LifecycleOwner) {
        (context?.let { v ->
            //Author name
            holder.observerReleases.forEach { it() }
            holder.observerReleases.clear()
            val staff = message.staff
            // Sender id -2 gets fixed colours and the name Northwind, and -3 gets the translated
            // unknown-author text. Any other id shows sender?.name, which leaves the text empty
            // for a null sender.
            val staffObserver = Observer<StaffContact?> { sender: StaffContact? ->
                when (sender?.id) {
                    -2 -> {
                        holder.authorView.setBackgroundColor(v.getColor(R.color.colorPrimaryLight))
                        holder.authorView.setTextColor(
                            MaterialColors.getColor(holder.authorView, R.attr.card_details_backgroundColor)
                        )
                        holder.authorView.text = "Northwind"
                    }
                    -3 -> {
                        holder.authorView.text =
                            context.getString(R.string.TRANSLATION_NEWAPP_ALARM_COMPLETED_BY_UNKNOWN)
                    }
                    else -> {
                        holder.authorView.text = sender?.name
                    }
                }
            }
            // Observed with the adapter's lifecycleOwner; the release lambda added next removes it
            // when the holder is bound again.
            staff.observe(lifecycleOwner, staffObserver)
            holder.observerReleases.add { staff.removeObserver(staffObserver) }

            //Message content
            holder.contentView.text = message.body

            // Collapsed on every bind, so a recycled card never starts with its action bar open.
            holder.actionBar.visibility = View.GONE
            holder.actionSeparator.visibility = View.GONE

            run {
                val locale = Locale.getDefault()
                // Full weekday name, two-digit day, short month name and 24-hour time, in the
                // default locale's language.
                val format: DateFormat = SimpleDateFormat("EEEE dd MMM, HH:mm", locale)
                holder.dateView.text = format.format(message.date.time)
            }

            holder.archiveAction.image.setImageResource(R.drawable.action_complete)
            holder.archiveAction.title.setText(v.getString(R.string.TRANSLATION_NEWAPP_DELETE))
            holder.archiveAction.root.setOnClickListener { onDeleteClicked(viewModel, message, it) }
            val editRight = viewModel.hasEditRight
            val sendRight = viewModel.hasSendRight
            // These observers only store the rights in the holder; nothing on screen changes until
            // the header is tapped.
            val editObserver = Observer<Boolean> { hasEditRight -> holder.isExpanded = hasEditRight }
            val sendObserver = Observer<Boolean> { hasSendRight -> holder.isPinned = hasSendRight }
            editRight.observe(lifecycleOwner, editObserver)
            sendRight.observe(lifecycleOwner, sendObserver)
            holder.observerReleases.add { editRight.removeObserver(editObserver) }
            holder.observerReleases.add { sendRight.removeObserver(sendObserver) }
            // True when the view model reports the current user as the author of this message;
            // toggleDetails reads it together with isExpanded.
            holder.isFooterVisible = viewModel.isAuthor(message.staffId)

            // Priority cards get a dark-to-bright red gradient header, white text and an always
            // visible priority icon.
            if (message.isPriority) {
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        IconRenderer.colorDarkRed,
                        IconRenderer.colorBrightRed
                    )
                )
                holder.headerLayout.background = gradientDrawable
                holder.authorView.setBackgroundColor(Color.TRANSPARENT)
                holder.scrollBottom.setBackgroundColor(
                    MaterialColors.getColor(holder.scrollBottom, R.attr.card_details_backgroundColor)
                )
                holder.authorView.setTextColor(Color.WHITE)
                holder.contentView.setTextColor(Color.WHITE)
                holder.dateView.setTextColor(Color.WHITE)
                holder.authorView.setBackgroundColor(v.getColor(R.color.whiteGray1))
                holder.scrollBottom.setBackgroundColor(v.getColor(R.color.fire_dialog_background))
                holder.iconView.setImageResource(R.drawable.icon_priority)
                holder.iconView.visibility = View.VISIBLE
            } else {
                // Normal cards take their colours from theme attributes. A read message hides the
                // unread badge as INVISIBLE rather than GONE, so the badge keeps its space and the
                // layout does not shift between read and unread cards.
                holder.headerLayout.setBackgroundColor(
                    MaterialColors.getColor(holder.headerLayout, R.attr.card_details_backgroundColor)
                )
                holder.authorView.setBackgroundColor(
                    MaterialColors.getColor(holder.authorView, R.attr.card_detail_header_backgroundColor)
                )
                holder.scrollBottom.setBackgroundColor(
                    MaterialColors.getColor(holder.scrollBottom, R.attr.card_detail_footer_backgroundColor)
                )
                holder.authorView.setTextColor(
                    MaterialColors.getColor(holder.authorView, R.attr.textColor)
                )
                holder.contentView.setTextColor(
                    MaterialColors.getColor(holder.contentView, R.attr.textColor)
                )
                holder.dateView.setTextColor(v.getColor(R.color.gray))
                holder.iconView.setImageResource(R.drawable.message_unread_badge)
                holder.iconView.visibility = if(message.isRead) View.INVISIBLE else View.VISIBLE
            }

            // draw details
            holder.groupArea.removeAllViews()
            // Both label areas are emptied before labels are added; otherwise a recycled card
            // would keep the previous message's groups and roles.
            holder.roleArea.removeAllViews()

            // A message sent to all groups gets a single green label instead of one label per
            // group.
            if (viewModel.isSentToAllGroups(message)) {
                LabelledCardView(holder.groupArea.context).addToParent(
                    holder.groupArea,
                    context?.getString(R.string.TRANSLATION_NEWAPP_ALL_GROUPS) ?: "",
                    Color.parseColor("#00CC00")
                )
            } else {
                // Color.parseColor throws IllegalArgumentException for an unrecognised colour
                // string, so every group colour must be parseable.
                for (group in message.groups) {
                    LabelledCardView(holder.groupArea.context).addToParent(
                        holder.groupArea, group.name,
                        Color.parseColor(group.color)
                    )
                }
            }
            if (viewModel.isSentToAllRoles(message)) {
                LabelledCardView(holder.roleArea.context).addToParent(
                    holder.roleArea,
                    context?.getString(R.string.TRANSLATION_NEWAPP_ALL_ROLES) ?: "",
                    v.getColor(R.color.violet)
                )
            } else {
                for (role in message.destinationRoles) {
                    // Prefers the display name of the role in roleList with the same id and falls
                    // back to the name carried in the message. For example, a role missing from
                    // roleList still shows its own displayName.
                    LabelledCardView(holder.roleArea.context).addToParent(
                        holder.roleArea,
                        roleList.firstOrNull { it.id == role.id }?.displayName
                            ?: (role.displayName), v.getColor(R.color.violet)
                    )
                }
            }

            // Reset to 1 on every bind, because own messages lower it to 0.7 and the holder may be
            // reused for another user's message.
            holder.dateView.setAlpha(1f)
            //Set highlighted
            if (message.isOwn) {
                // Runs after the priority or normal styling, so an own message uses these colours
                // even when it is a priority message; the icon chosen earlier stays.
                holder.authorView.setBackgroundColor(v.getColor(R.color.colorPrimary))
                holder.authorView.setTextColor(v.getColor(R.color.white))
                holder.headerLayout.setBackgroundColor(v.getColor(R.color.colorPrimaryLight))
                holder.contentView.setTextColor(v.getColor(R.color.white))
                holder.scrollBottom.setBackgroundColor(v.getColor(R.color.whiteOnPrimary))
                holder.dateView.setTextColor(v.getColor(R.color.white))
                holder.dateView.setAlpha(.7f)
            }

            holder.headerLayout.setOnClickListener { this.toggleDetails(holder, it) }

            //Message image
            message.pictureUrl.let { imageURL ->
                if (imageURL.isNotEmpty()) {
                    // A non-empty URL shows the picture and the expand marker. An empty one hides
                    // both, so a click listener left from a previous bind cannot be reached.
                    holder.imageView.loadRoundedUrl(imageURL, 50)
                    holder.imageView.setOnClickListener { this.openFullScreenImage(imageURL, it) }
                    holder.imageView.visibility = View.VISIBLE
                    holder.imageExpandView.visibility = View.VISIBLE
                } else {
                    holder.imageView.visibility = View.GONE
                    holder.imageExpandView.visibility = View.GONE
                }
            }
        })
    }

    private fun onDeleteClicked(viewModel: MessageViewModel, message: Message, view: View?) {
        // The result of the delete request is not used
        viewModel.getMessage(message.id).observe(lifecycleOwner) {}
    }

    /**
     * Toggles only when the user has the edit right and wrote the message, or has the send right.
     * For example, with isExpanded true, isFooterVisible false and isPinned false, a tap changes
     * nothing. With isPinned true alone, the first tap turns GONE into VISIBLE and the second
     * turns it back. Both views always get the same value.
     */
    private fun toggleDetails(holder: MessageViewHolder, view: View?) {
        if ((holder.isExpanded && holder.isFooterVisible) || holder.isPinned) {
            val visibility = if(holder.actionBar.visibility == View.GONE) View.VISIBLE else View.GONE
            holder.actionBar.visibility = visibility
            holder.actionSeparator.visibility = visibility
        }
    }

    private fun openFullScreenImage(imageURL: String, view: View) {

        // The card must be inflated in a MainActivity context; any other context makes this cast
        // throw ClassCastException.
        val mainActivity = view.context as MainActivity
        val supportFragmentManager = mainActivity.supportFragmentManager

        ImagePreviewLauncher.show(R.id.full_screen, supportFragmentManager, imageURL)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // Passes the adapter's own viewModel and lifecycleOwner, so all cards observe the same
        // rights LiveData.
        bindMessage(holder, messageList[position], viewModel, lifecycleOwner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so the layout params resolve against it.
        val binding: MessageCardviewBinding = MessageCardviewBinding.inflate(layoutInflater, parent, false)
        return MessageViewHolder(binding)
    }

    override fun getItemCount(): Int = messageList.size

    /** Shows list in place of the current messages. */
    fun submitList(list: List<Message>) {
        messageList = list
    }
}
