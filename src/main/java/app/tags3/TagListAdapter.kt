/*
 * Pages TagV2 items into a RecyclerView and fills each row from the item plus lookups in
 * TagsViewModel, whose LiveData results are observed with the given lifecycle owner.
 * onBindViewHolder sets labels and badges, then observes hasRight(1457) and, when it is true,
 * calls setClickListeners. setClickListeners opens and closes the row's action panel and wires the
 * four command buttons. Open rows are tracked by adapter position in selectedPositions, which
 * binding and the click handler share; clearSelection empties it and redraws every row. Because
 * holders are recycled, the location and right callbacks compare the holder's bindId with the
 * value captured at bind time before touching the views.
 */
package app.tags3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import ch.nornetor.motica.care.R
import app.core.Status
import app.search.TagUtil
import app.tag.TagV2
import tag.Tag2 as Tag
import app.ui.binding.TagItemBinding
import app.ui.util.loadUrlNoPlaceholder

class TagListAdapter(private val context: Context, private val tagsViewModel: TagsViewModel, private val viewlifecycleOwner: LifecycleOwner) :
    PagingDataAdapter<TagV2, TagListAdapter.TagViewHolder>(TagDiffCallbackHolder.getDiffCallback()) {

    /**
     * Adapter positions whose action panel is open. onBindViewHolder reads it to restore the panel
     * on rebind, and the row click handler adds or removes entries. Entries are positions, not tag
     * ids, so they apply to whatever item sits at that index.
     */
    private val selectedPositions = arrayListOf<Int>()

    /**
     * Collapses all rows by emptying the list and forcing a full rebind; during the rebind no
     * holder finds its position in selectedPositions, so each one hides its panel.
     */
    fun clearSelection() {
        selectedPositions.clear()
        notifyDataSetChanged()
    }

    class TagViewHolder(val tagItemBinding: TagItemBinding) :
        RecyclerView.ViewHolder(tagItemBinding.root) {
        /**
         * Tracks whether the action panel is open; onBindViewHolder and the row click handler keep
         * it in step with selectedPositions.
         */
        var selected: Boolean = tagItemBinding.asleepLayout.visibility == View.VISIBLE

        /** Counts binds, so callbacks started by an earlier bind can tell they are outdated. */
        var bindId: Int = 0
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val binding = holder.tagItemBinding
        val itemTyped = getItem(position)
        // The counter goes up before any observer is registered. Callbacks from this bind capture
        // the new value, so callbacks left over from an earlier bind of the same holder no longer
        // match it.
        val bindId = ++holder.bindId
        // Panel state is restored from selectedPositions first, because a recycled holder may
        // still show the panel of the item it held before.
        if (selectedPositions.contains(position)) {
            holder.selected = true
            binding.itemActionLayout.visibility = View.VISIBLE
        } else {
            holder.selected = false
            binding.itemActionLayout.visibility = View.GONE
        }

        // A null item, which PagingDataAdapter returns for a placeholder, leaves the rest of the
        // row as the previous bind left it; only the panel state above is reset.
        itemTyped?.let { paramItemTyped ->
            var item = paramItemTyped
            // A type of -1 is replaced by TagUtil.radioIdToCode of the radio id. The copy is
            // local, so the paged item keeps -1 and the lookup repeats on every bind.
            if (item.type == -1) {
                item = item.copy(type = TagUtil.radioIdToCode(item.radioId))
            }
            // Only types 2940 and 2939 show the based-on row, labelled with the view model's enum
            // name for the type.
            if (item.type == 2940 || item.type == 2939) {
                binding.basedOnLayout.visibility = View.VISIBLE
                binding.basedOnText.text = tagsViewModel.getEnumName(item.type)
            } else {
                binding.basedOnLayout.visibility = View.GONE
            }

            binding.itemRadioId.text = item.radioId
            binding.radioIdLayout.visibility = View.VISIBLE

            binding.itemType.text = item.usage

            // Type 2940 always shows what it generates, type 2939 only when an alarm type is set
            if (item.type == 2940 || (item.type == 2939 && item.alarmType != -1)) {
                // Prefers the name of the local alarm setting for alarmType. If that setting is
                // missing, the enum name of alarmType is used; if alarmType is null, the enum name
                // of -1 is used instead.
                val generatesName = item.alarmType?.let { tagsViewModel.getLocalAlarmSetting(it)?.name }
                binding.generatesLayout.visibility = View.VISIBLE
                binding.generatesText.text =
                    generatesName ?: tagsViewModel.getEnumName(item.alarmType ?: -1)
            } else {
                binding.generatesLayout.visibility = View.GONE
            }

            // The location row is shown with empty text at once, so a recycled row never shows the
            // previous tag's location while the lookup is pending; it is hidden only when
            // locationId is null.
            binding.locationLayout.visibility = View.VISIBLE
            binding.locationText.text = ""
            item.locationId?.let { locationId ->
                tagsViewModel.getLocation(locationId)
                    .observe(viewlifecycleOwner) { resLocation ->
                        if (holder.bindId != bindId) return@observe
                        // This runs only for the current bind; a null result clears the text
                        // instead of leaving an old name.
                        if (resLocation != null) {
                            binding.locationText.text = resLocation.name
                        } else {
                            binding.locationText.text = ""
                        }
                    }
            } ?: run {
                binding.locationLayout.visibility = View.GONE
            }

            // This replaces the text set earlier with the upper-cased radio id, which is what the
            // row finally shows.
            binding.itemRadioId.text = item.radioId.uppercase()
            binding.radioIdLayout.visibility = View.VISIBLE

            // Each badge is set to shown or hidden on every bind, because a recycled view keeps
            // the visibility the last item gave it; the delete icon is always hidden here.
            binding.batteryLowLayout.visibility = if(item.lowBattery) View.VISIBLE else View.GONE
            binding.lostLayout.visibility = if(item.lost) View.VISIBLE else View.GONE
            binding.itemDeleteIcon.visibility = View.GONE
            binding.asleepLayout.visibility = if(item.asleep) View.VISIBLE else View.GONE

            binding.tagItemBadgeIcon.loadUrlNoPlaceholder(item.iconUri)

            // The owner row appears only for an owner string that is non-null and not empty.
            if(item.owner != null && item.owner.length>0) {
                binding.itemOwnerLayout.visibility = View.VISIBLE
                binding.itemOwnerText.text = item.owner
            } else {
                binding.itemOwnerLayout.visibility = View.GONE
            }

            // Listeners are attached only when hasRight(1457) emits true and the holder still
            // belongs to this bind. The position passed on is the one captured at bind time.
            tagsViewModel.hasRight(1457)
                .observe(viewlifecycleOwner) { hasRight ->
                    if (hasRight && holder.bindId == bindId) {
                        setClickListeners(holder, item, position)
                    }
                }
        }
    }

    /**
     * Rows are inflated without attaching them to the parent (attachToParent false), because
     * RecyclerView adds them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(TagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Only tags whose type is neither 2943 nor 2938 and that are not lost get listeners; for all
     * other tags the row click is cleared.
     */
    fun setClickListeners(holder: TagViewHolder, tag: TagV2, position: Int) {
        if (tag.type != 2943 && tag.type != 2938 && !tag.lost) {
            holder.tagItemBinding.root.setOnClickListener {
                // Each tap first hides, disables and dims all four actions to alpha 0.3. This way
                // the panel shows no state left from an earlier tap or item until the lookup below
                // decides.
                val binding = holder.tagItemBinding
                //GONE BY DEFAULT
                binding.actionResetLayout.visibility = View.GONE
                binding.actionRestartLayout.visibility = View.GONE
                binding.actionFindMeLayout.visibility = View.GONE
                binding.actionPutToSleepLayout.visibility = View.GONE
                //ALL DISABLED
                binding.actionPutToSleep.setEnabled(false)
                binding.actionReset.setEnabled(false)
                binding.actionRestart.setEnabled(false)
                binding.actionFindMe.setEnabled(false)
                //ALL DIMMED
                binding.actionReset.setAlpha(0.3F)
                binding.actionRestart.setAlpha(0.3F)
                binding.actionFindMe.setAlpha(0.3F)
                binding.actionPutToSleep.setAlpha(0.3F)

                // A closed row opens only after getTagForRadioId reports SUCCESS; any other status
                // leaves it closed. An open row closes at once, without a lookup.
                if (!holder.selected) {
                    tagsViewModel.getTagForRadioId(tag.radioId)
                        .observe(viewlifecycleOwner) { resTag ->
                            if (resTag.status === Status.SUCCESS) {
                                // The position is added only if it is absent, so repeated SUCCESS
                                // emissions do not store duplicates.
                                holder.selected = true
                                if (!selectedPositions.contains(position)) selectedPositions.add(position)
                                binding.itemActionLayout.visibility = View.VISIBLE
                                // Put to sleep is offered only when the fetched tag has data and
                                // its ownerId is -1; null data hides it.
                                if(resTag.data!=null && resTag.data.ownerId == -1) {
                                    binding.actionPutToSleepLayout.visibility = View.VISIBLE
                                    binding.actionPutToSleep.setEnabled(true)
                                    binding.actionPutToSleep.setAlpha(1F)
                                } else {
                                    binding.actionPutToSleepLayout.visibility = View.GONE
                                    binding.actionPutToSleep.setEnabled(false)
                                    binding.actionPutToSleep.setAlpha(0.3F)
                                }
                                // Null data also passes this check, because null is not a
                                // Status2274, so reset, restart and find me are enabled. A
                                // Status2274 status instead hides and disables all four actions,
                                // including put to sleep from just above.
                                if (resTag.data?.status !is Tag.TagStatus.Status2274) {
                                    binding.actionResetLayout.visibility = View.VISIBLE
                                    binding.actionRestartLayout.visibility = View.VISIBLE
                                    binding.actionFindMeLayout.visibility = View.VISIBLE
                                    binding.actionReset.setEnabled(true)
                                    binding.actionRestart.setEnabled(true)
                                    binding.actionFindMe.setEnabled(true)
                                    binding.actionReset.setAlpha(1F)
                                    binding.actionRestart.setAlpha(1F)
                                    binding.actionFindMe.setAlpha(1F)
                                } else {
                                    binding.actionResetLayout.visibility = View.GONE
                                    binding.actionRestartLayout.visibility = View.GONE
                                    binding.actionFindMeLayout.visibility = View.GONE
                                    binding.actionPutToSleepLayout.visibility = View.GONE

                                    binding.actionReset.setEnabled(false)
                                    binding.actionRestart.setEnabled(false)
                                    binding.actionFindMe.setEnabled(false)
                                    binding.actionPutToSleep.setEnabled(false)

                                    binding.actionReset.setAlpha(0.3F)
                                    binding.actionRestart.setAlpha(0.3F)
                                    binding.actionFindMe.setAlpha(0.3F)
                                    binding.actionPutToSleep.setAlpha(0.3F)
                                }
                            }
                        }
                } else {
                    // Kotlin's remove takes the element equal to position, not the entry at that
                    // index (removeAt would take an index).
                    selectedPositions.remove(position)
                    holder.selected = false
                    binding.itemActionLayout.visibility = View.GONE
                }
            }
            // Each command first resolves the radio id through the scan lookup and then sends the command
            // by the returned scan id. Only a successful result shows a toast; a failure shows
            // nothing.
            holder.tagItemBinding.actionFindMe.setOnClickListener {
                // Each tap registers new observers on viewlifecycleOwner, and they stay registered
                // until that owner is destroyed.
                tagsViewModel.getScannedTagUseCase().getRadioStatus(tag.radioId).observe(viewlifecycleOwner) { resScan ->
                    if (resScan?.status === Status.SUCCESS) {
                        resScan.data?.let { scan ->
                            tagsViewModel.findTagById(scan.id)
                                .observe(viewlifecycleOwner) { resTag ->
                                    if (resTag?.status === Status.SUCCESS) {
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.TRANSLATION_NEWAPP_TAG_LIST_COMMAND_SENT_TOAST),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                        }
                    }
                }
            }
            // Restart follows the same two-step flow as find me, but sends restartTag with the
            // scan id.
            holder.tagItemBinding.actionRestart.setOnClickListener {
                tagsViewModel.getScannedTagUseCase().getRadioStatus(tag.radioId).observe(viewlifecycleOwner) { resScan ->
                    if (resScan?.status === Status.SUCCESS) {
                        resScan.data?.let { scan ->
                            tagsViewModel.restartTag(scan.id)
                                .observe(viewlifecycleOwner) { resTag ->
                                    if (resTag?.status === Status.SUCCESS) {
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.TRANSLATION_NEWAPP_TAG_LIST_COMMAND_SENT_TOAST),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                        }
                    }
                }
            }

            // Put to sleep uses the same flow; its button is enabled only when the fetched tag had
            // ownerId -1 and a status other than Status2274.
            holder.tagItemBinding.actionPutToSleep.setOnClickListener {
                tagsViewModel.getScannedTagUseCase().getRadioStatus(tag.radioId).observe(viewlifecycleOwner) { resScan ->
                    if (resScan?.status === Status.SUCCESS) {
                        resScan.data?.let { scan ->
                            tagsViewModel.putTagToSleep(scan.id)
                                .observe(viewlifecycleOwner) { resTag ->
                                    if (resTag?.status === Status.SUCCESS) {
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.TRANSLATION_NEWAPP_TAG_LIST_COMMAND_SENT_TOAST),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                        }
                    }
                }
            }

            // Reset uses the same flow, ending in resetTag with the scan id.
            holder.tagItemBinding.actionReset.setOnClickListener {
                tagsViewModel.getScannedTagUseCase().getRadioStatus(tag.radioId).observe(viewlifecycleOwner) { resScan ->
                    if (resScan?.status === Status.SUCCESS) {
                        resScan.data?.let { scan ->
                            tagsViewModel.resetTag(scan.id).observe(viewlifecycleOwner) { resTag ->
                                if (resTag?.status === Status.SUCCESS) {
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.TRANSLATION_NEWAPP_TAG_LIST_COMMAND_SENT_TOAST),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Clearing the listener makes taps on excluded or lost tags do nothing, and keeps a
            // recycled holder from reacting with the listener set for its previous tag.
            holder.tagItemBinding.root.setOnClickListener(null)
        }
    }
}
