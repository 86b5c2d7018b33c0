package app.contacts4

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.repository.DeviceRepository
import app.ui.binding.ContactGroupHeaderBinding
import ch.nornetor.motica.care.R

@SuppressLint("SetTextI18n")
class ContactGroupHeaderItem(
    private val name: String
) : com.xwray.groupie.viewbinding.BindableItem<ContactGroupHeaderBinding>(), com.xwray.groupie.ExpandableItem, org.koin.core.component.KoinComponent {
    /**
     * Must be assigned through setExpandableGroup() before bind() runs, because bind() reads it and an unassigned
     * lateinit property throws.
     */
    private lateinit var expandableGroup: com.xwray.groupie.ExpandableGroup

    // Resolved from the component's own scope when it has one, else from Koin's root scope
    private val repository: DeviceRepository by lazy(org.koin.mp.KoinPlatformTools.defaultLazyMode()) {
        val component: org.koin.core.component.KoinComponent = this
        (if (component is org.koin.core.component.KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(DeviceRepository::class, null, null)
    }
    private val animationDuration = 300L
    private val highlightColor = Color.argb(255, 236, 93, 93)

    override fun getLayout(): Int {
        return R.layout.contact_group_header
    }

    override fun initializeViewBinding(view: View): ContactGroupHeaderBinding {
        return ContactGroupHeaderBinding.bind(view)
    }

    override fun bind(viewBinding: ContactGroupHeaderBinding, position: Int) {
        // A zero duration makes the arrow snap to the current state on bind, without a visible
        // turn.
        rotateExpandIcon(0, viewBinding.expandIcon, expandableGroup.isExpanded)

        viewBinding.groupHeaderText.text = "$name"
        viewBinding.root.setOnClickListener { onExpandClick(this, viewBinding, it) }

        // The header is highlighted only when its name exactly equals the name the repository
        // returns. Every other header gets the grey background.
        viewBinding.groupLayout.setBackgroundColor(if (name == repository.getDeviceName(22071)) highlightColor else Color.parseColor("#6E6E6E"))
    }

    // Function that handles expanding and collapsing the group and
    // rotating the arrow image
    private fun onExpandClick(
        viewHolder: ContactGroupHeaderItem,
        viewBinding: ContactGroupHeaderBinding,
        it: View?
    ) {
        // onToggleExpanded() runs before isExpanded is read, so the arrow reflects the value after this click.
        viewHolder.expandableGroup.onToggleExpanded()

        rotateExpandIcon(
            viewHolder.animationDuration, viewBinding.expandIcon, viewHolder
                .expandableGroup.isExpanded
        )
    }

    //Function to rotate our arrow image 180 degrees
    private fun rotateExpandIcon(duration: Long, arrow: ImageView, isExpanded: Boolean) {
        val rotate = RotateAnimation(
            0f,
            180f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = duration
        // Keeps the 180-degree frame on screen until onAnimationEnd swaps the drawable. Without it
        // the arrow would flash back to its start orientation first.
        rotate.fillAfter = true
        rotate.setAnimationListener(ArrowAnimationListener(isExpanded, arrow))
        arrow.animation = rotate
    }

    //Listener to handle the action of when our expand/collapse arrow stops animating
    //Also determines the direction the arrow should point when at rest
    class ArrowAnimationListener(private val isToggled: Boolean, private val image: ImageView) :
        Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {}
        /**
         * The rotation is always 0 to 180 degrees. The resting direction comes from the drawable
         * chosen here, and clearing the animation lets the next run start unrotated.
         */
        override fun onAnimationEnd(animation: Animation) {
            val drawable = if (isToggled) {
                ContextCompat.getDrawable(image.context, R.drawable.up_arrow)
            } else {
                ContextCompat.getDrawable(image.context, R.drawable.down_arrow)
            }
            image.setImageDrawable(drawable)
            image.clearAnimation()
        }
        override fun onAnimationRepeat(animation: Animation) {}
    }

    override fun setExpandableGroup(onToggleListener: com.xwray.groupie.ExpandableGroup) {
        this.expandableGroup = onToggleListener
    }

}
