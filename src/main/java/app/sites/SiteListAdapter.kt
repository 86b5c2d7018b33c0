/*
 * Binds a list of SiteConfig entries to rows showing name and host:port, and routes row, edit and
 * delete taps to a SiteClickListener. Replacing siteConfigs redraws the whole list. The canEdit
 * flag, fixed at construction, hides the URL and the edit and delete buttons. Managed sites keep
 * edit and delete hidden even when editing is allowed.
 */
package app.sites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SiteItemBinding
import ch.nornetor.domain.model.SiteConfig
import kotlin.properties.Delegates

class SiteListAdapter(private val listener: SiteClickListener, private val canEdit: Boolean) :
    RecyclerView.Adapter<SiteListAdapter.SiteViewHolder>() {

    class SiteViewHolder(val binding: SiteItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any assignment, even of an equal list, triggers notifyDataSetChanged and a full rebind.
     */
    internal var siteConfigs by Delegates.observable(emptyList<SiteConfig>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SiteViewHolder, position: Int) {
        val siteConfig = siteConfigs[position]
        holder.binding.rowItem.text = siteConfig.name
        // Listeners are set again on each bind because holders are recycled, so each click reports
        // the site now at this position.
        holder.itemView.setOnClickListener {
            listener.onSiteSelected(siteConfig)
        }
        holder.binding.urlText.text = "${siteConfig.host}:${siteConfig.port}"
        holder.binding.deleteButton.setOnClickListener {
            listener.onSiteRemove(siteConfig)
        }
        holder.binding.editButton.setOnClickListener {
            listener.onSiteEdit(siteConfig)
        }
        // Visibility is set both ways here because a recycled holder may still show the previous
        // site's state.
        holder.binding.managedConfigurationIcon.visibility = if (siteConfig.managed) View.VISIBLE else View.GONE
        // Delete and edit appear only when canEdit is true and the site is not managed, e.g.
        // canEdit true with a managed site hides both.
        holder.binding.deleteButton.visibility = if (canEdit && !siteConfig.managed) View.VISIBLE else View.GONE
        holder.binding.editButton.visibility = if (canEdit && !siteConfig.managed) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteViewHolder {
        val binding = SiteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The URL is hidden once per holder; onBindViewHolder never sets its visibility, so it
        // stays hidden for the adapter's lifetime.
        if (!canEdit) {
            binding.deleteButton.visibility = View.GONE
            binding.editButton.visibility = View.GONE
            binding.urlText.visibility = View.GONE
        }
        return SiteViewHolder(binding)
    }

    override fun getItemCount(): Int = siteConfigs.size

    /**
     * Implemented by the owner of the list.
     */
    interface SiteClickListener {

        fun onSiteSelected(site: SiteConfig)

        fun onSiteEdit(site: SiteConfig)

        fun onSiteRemove(site: SiteConfig)

    }

}
