/*
 * Lists tag usages as single-choice rows, each showing the name and a radio that is checked when
 * its position equals selectedPosition. Row clicks and selectTagUsage both move selectedPosition
 * and redraw every row, but only row clicks report to the listener. A host that selects a row
 * programmatically must therefore track the id itself.
 */
package app.tagfilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.tag.TagUsageBase
import app.ui.binding.FilterItemBinding
import ch.nornetor.motica.care.R

class TagUsageFilterAdapter(
  private val items: List<TagUsageBase>,
  private val listener: TagUsageListener,
) : RecyclerView.Adapter<TagUsageFilterAdapter.TagUsageViewHolder>() {

  /**
   * Starts at 0, so the first row shows as checked before any selection is made.
   */
  private var selectedPosition: Int = 0

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagUsageViewHolder {
    val inflater: LayoutInflater = LayoutInflater.from(parent.context)
    val view: RelativeLayout = inflater.inflate(R.layout.filter_item, parent, false) as RelativeLayout
    val viewHolder: TagUsageViewHolder = TagUsageViewHolder(view)
    return viewHolder
  }

  override fun getItemCount(): Int = items.size

  private lateinit var filterItemBinding: FilterItemBinding

  override fun onBindViewHolder(holder: TagUsageViewHolder, position: Int) {
    filterItemBinding = FilterItemBinding.bind(holder.view)
    holder.setIsRecyclable(false)
    val item: TagUsageBase = items.get(position)

    filterItemBinding.title.text = item.name
    filterItemBinding.icon.setVisibility(View.GONE)
    filterItemBinding.radio.setClickable(false)
    filterItemBinding.radio.isChecked = position == selectedPosition
    // Reports the id first, then moves the check. The full redraw clears the previous row's radio.
    holder.view.setOnClickListener { view ->
      listener.onTagUsageSelected(value = item.id)
      selectedPosition = position
      filterItemBinding.radio.toggle()
      notifyDataSetChanged()
    }
  }

  fun selectTagUsage(tagUsageId: Int?) {
    if (tagUsageId != null) {
      // indexOfFirst gives -1 for an id that is not in items, so no row is checked.
      selectedPosition = items.indexOfFirst { it.id == tagUsageId }
    } else {
      selectedPosition = 0
    }
    notifyDataSetChanged()
  }

  class TagUsageViewHolder(val view: View) : RecyclerView.ViewHolder(view)

  interface TagUsageListener {

    fun onTagUsageSelected(value: Int?)
  }
}
