/*
 * Shows messages in a RecyclerView and sets the screen up only after the role list LiveData from
 * MessageViewModel emits. That callback builds the adapter with those roles, wires
 * swipe-to-refresh, subscribes to messages, and shows the write button according to the send
 * right. Message emissions drive the empty view, the adapter list and the refresh spinner. onStop
 * asks the view model to release notification resources.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.Status
import app.message.create.MessageComposeFragment
import app.ui.binding.AnnounceMainBinding
import ch.nornetor.motica.care.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Announce fragment
 */
class MessageListFragment : Fragment() {

  /**
   * Set in onCreateView and only read after it, so any earlier access throws.
   */
  private lateinit var binding: AnnounceMainBinding

  private val viewModel: MessageViewModel by viewModel()
  private lateinit var adapter: MessageAdapter

  /**
   * (Re)subscribes to the message list; also used to refresh it.
   */
  private fun observeMessages() {
    // Dropping earlier observers first keeps a refresh from adding a second observer on the same
    // owner; each access of messages calls observeMessages on the use case again.
    viewModel.messages.removeObservers(viewLifecycleOwner)

    viewModel.messages.observe(viewLifecycleOwner) {
      if (!it.data.isNullOrEmpty()) {
        binding.messageEmpty.root.visibility = View.GONE
        adapter.submitList(it.data)
      } else {
        // The empty view is shown only for a successful result without data; for other statuses
        // the list is still cleared but the empty view keeps its previous visibility.
        if (it.status == Status.SUCCESS) {
          binding.messageEmpty.root.visibility = View.VISIBLE
        }
        adapter.submitList(listOf())
      }
      // The spinner stops on every emission, whatever its status.
      binding.swipeRefreshLayout.isRefreshing = false
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    binding = AnnounceMainBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onStop() {
    super.onStop()
    // Runs on each stop, not only when the fragment is destroyed.
    viewModel.releaseResources()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val layoutManager = LinearLayoutManager(activity)

    // All setup lives inside this observer, so each new role emission builds a fresh adapter and
    // adds another hasSendRight observer.
    viewModel.getUsedRoleList()
      .observe(viewLifecycleOwner) {
        binding.recyclerView.layoutManager = layoutManager
        adapter = MessageAdapter(context, this, viewModel, it.data ?: listOf())
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { observeMessages() }

        observeMessages()

        viewModel.hasSendRight.observe(viewLifecycleOwner) {
          binding.writeMessageButton.visibility = when (it) {
            true -> View.VISIBLE
            false -> View.GONE
          }
        }
        binding.writeMessageButton.setOnClickListener {
          // The compose screen replaces the full_screen container and goes on the back stack, so
          // Back returns here.
          if (context != null) {
            activity?.supportFragmentManager?.run {
              beginTransaction ()
                .addToBackStack(null)
                .replace(R.id.full_screen, MessageComposeFragment())
                .commit()
            }
          }
        }
      }
  }

}
