/*
 * Backs a spinner with a list of Role items, showing each displayName in a TextView built from the
 * given layout. The closed spinner and its dropdown rows both come from bindView, and dropdown
 * rows are then made visible and 60dp high. getPosition matches roles by id, so a different
 * instance with the same id selects the same row.
 */
package app.roles

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.model.Role
import org.koin.core.component.KoinComponent

class RoleAdapter : ArrayAdapter<Role>, KoinComponent {
    private val roles: List<Role>
    private val layoutResId: Int
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val resolvedView = bindView(position, convertView, parent)
        resolvedView.visibility = View.VISIBLE

        // Dropdown rows get a fixed height of 60dp.
        val scale = context.resources.displayMetrics.density
        // Converts dp to pixels, rounded to nearest: at density 2.75, 60 * 2.75 + 0.5 = 165.5,
        // which truncates to 165.
        val pixels = (60 * scale + 0.5f).toInt()
        resolvedView.layoutParams.height = pixels
        return resolvedView
    }

    /** Inflate and bind each view. The appearance is the same for the spinner and its dropdown. */
    private fun bindView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view and a newly inflated one are both cast to TextView, so the layout's root
        // must be a TextView.
        val view = (convertView as TextView?)
            ?: LayoutInflater.from(context).inflate(layoutResId, parent, false) as TextView
        view.text = roles[position].displayName
        return view
    }


    override fun getPosition(item: Role?): Int {
        for (i in roles.indices) if (item != null && roles[i].id == item.id) return i
        return -1
    }

    constructor(context: Context, layoutResource: Int, roles: List<Role>) : super(
        context,
        layoutResource,
        roles
    ) {
        this.layoutResId = layoutResource
        this.roles = roles
    }
}
