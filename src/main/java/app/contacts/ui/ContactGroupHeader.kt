/*
 * Renders a titled header for an expandable Groupie group; clicking it toggles the group and
 * animates the arrow icon. The group reference comes through setExpandableGroup, which has to run
 * before the first click because onHeaderClick reads it. The animation always turns the icon from
 * 0 to 180 degrees, and ExpandArrowListener then sets the up or down arrow and clears the
 * animation, so the final icon matches the new expanded state.
 */
package app.contacts.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.ui.binding.ContactGroupHeaderBinding
import ch.nornetor.motica.care.R
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.ExpandableGroup as PersonItemSection
import com.xwray.groupie.viewbinding.BindableItem as ViewBindingItem

class ContactGroupHeader(private val title: String) : ViewBindingItem<ContactGroupHeaderBinding>(), ExpandableItem {

    /**
     * Reading this before setExpandableGroup has run throws, since it is lateinit.
     */
    private lateinit var expandableGroup: PersonItemSection

    private fun onHeaderClick(
            contactGroupHeader: ContactGroupHeader?,
            binding: ContactGroupHeaderBinding,
        view: View?
    ) {
        // Toggles first so that isExpanded on the next line gives the state after the click.
        expandableGroup!!.toggle()
        rotateExpandIcon(binding.expandIcon, expandableGroup!!.isExpanded)
    }

    private fun rotateExpandIcon(view: ImageView, expanded: Boolean) {
        // Pivots of 0.5 relative to self turn the icon about its own centre.
        val animation = RotateAnimation(
            0F,
            180F,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5F,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5F
        )
        animation.duration = 300
        // Holds the rotated pose until onAnimationEnd swaps the drawable, so the icon does not
        // jump back to its old angle in between.
        animation.fillAfter = true
        animation.setAnimationListener(ExpandArrowListener(expanded, view))
        view.animation = animation
    }

    override fun getLayout(): Int {
        return R.layout.contact_group_header
    }

    override fun initializeViewBinding(view: View): ContactGroupHeaderBinding {
        return ContactGroupHeaderBinding.bind(view)
    }

    override fun setExpandableGroup(expandableGroup: PersonItemSection?) {
        // A null group fails here with a NullPointerException instead of at the first click.
        this.expandableGroup = expandableGroup!!
    }

    override fun bind(binding: ContactGroupHeaderBinding, position: Int) {
        binding.groupHeaderText.text = title
        // Each bind replaces the click listener, so it always holds the most recent binding.
        binding.root.setOnClickListener { view -> onHeaderClick(this, binding, view) }
    }

    class ExpandArrowListener(
        private val expanded: Boolean,

        private val icon: ImageView

    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation) {
            // expanded is the state after the toggle: an open group gets the up arrow, a closed
            // one the down arrow.
            val id = if (expanded) {
                R.drawable.up_arrow
            } else {
                R.drawable.down_arrow
            }
            icon.setImageDrawable(ContextCompat.getDrawable(icon.context, id))
            icon.clearAnimation()
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }
}
