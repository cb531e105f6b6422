/*
 * Shows the invite-friends screen as a RecyclerView list of five kinds of InviteListItem, fed
 * through ListAdapter so each submitted list is diffed with DIFF_CALLBACK off the main thread.
 * Each item subtype maps to a layout resource id that serves as its view type. onCreateViewHolder
 * turns that id back into a matching view holder, and onBindViewHolder casts the holder to that
 * class to bind the item. The four constructor callbacks are passed into the option, suggestion
 * and import holders when those holders are created.
 */
package invite

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.gohere.elmbarcelona.R

import databinding.ImportContactsBinding
import databinding.InviteOptionBinding
import databinding.SuggestionBinding
import model.InviteListItem
import model.InviteOption
import viewholders.ImportContactsViewHolder
import viewholders.InviteHeaderViewHolder
import viewholders.InviteOptionViewHolder
import viewholders.InviteTitleViewHolder
import viewholders.SuggestionViewHolder
import user.User

class InviteFriendsAdapter(
  private val onInviteOptionClick: (InviteOption) -> Unit,
  private val onFollowUserClick: (User) -> Unit,
  private val onFacebookLoginClick: () -> Unit,
  private val onImportContactsClick: () -> Unit,
) : ListAdapter<InviteListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

  companion object {
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<InviteListItem>() {
      override fun areItemsTheSame(
        oldItem: InviteListItem,
        newItem: InviteListItem
      ): Boolean {
        // Header and Suggestion items are matched by full equality. Every Import, Title or Option
        // item counts as the same item whatever newItem is, which leaves the decision to
        // areContentsTheSame.
        return when (oldItem) {
          is InviteListItem.Header, is InviteListItem.Suggestion -> {
            oldItem == newItem
          }
          is InviteListItem.Import, is InviteListItem.Title, is InviteListItem.Option -> {
            true
          }
        }
      }

      override fun areContentsTheSame(
        oldItem: InviteListItem,
        newItem: InviteListItem
      ): Boolean {
        // Runs only for pairs that areItemsTheSame accepted. The safe casts below turn a new item
        // of another subtype into null instead of throwing.
        return when (oldItem) {
          is InviteListItem.Header -> {
            // Only isFacebookConnected is compared, so no other header state triggers a rebind.
            newItem is InviteListItem.Header &&
            oldItem.isFacebookConnected == newItem.isFacebookConnected
          }
          is InviteListItem.Suggestion -> {
            oldItem.user.id == (newItem as? InviteListItem.Suggestion)?.user?.id
          }
          is InviteListItem.Option -> {
            // Compares the option by reference, so an equal but newly built InviteOption counts as
            // changed.
            oldItem.option === (newItem as? InviteListItem.Option)?.option
          }
          is InviteListItem.Title, is InviteListItem.Import -> {
            oldItem == newItem
          }
        }
      }
    }
  }

  override fun getItemViewType(position: Int): Int {
    // The layout resource id doubles as the view type, which lets onCreateViewHolder inflate it
    // directly.
    return when (getItem(position)) {
      is InviteListItem.Header -> R.layout.invite_friends_header_layout
      is InviteListItem.Import -> R.layout.invite_friends_import_layout
      is InviteListItem.Suggestion -> R.layout.invite_friends_suggestion_layout
      is InviteListItem.Option -> R.layout.invite_friends_invite_option_layout
      is InviteListItem.Title -> R.layout.invite_friends_title_layout
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Each cast holds only because onCreateViewHolder built the holder for this item's layout id;
    // a mismatch would throw ClassCastException.
    when (val item = getItem(position)) {
      is InviteListItem.Header -> (holder as InviteHeaderViewHolder).bind(item)
      is InviteListItem.Import -> (holder as ImportContactsViewHolder).bind(item)
      is InviteListItem.Suggestion -> (holder as SuggestionViewHolder).bind(item)
      is InviteListItem.Option -> (holder as InviteOptionViewHolder).bind(item)
      is InviteListItem.Title -> (holder as InviteTitleViewHolder).bind(item)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)

    return when (viewType) {
      // Header and title holders get a plainly inflated view. attachToRoot is false because
      // RecyclerView adds the view itself.
      R.layout.invite_friends_header_layout -> InviteHeaderViewHolder(
        inflater.inflate(viewType, parent, false)
      )

      R.layout.invite_friends_invite_option_layout -> InviteOptionViewHolder(
        binding = InviteOptionBinding.inflate(inflater, parent, false),
        clickCallback = onInviteOptionClick
      )

      R.layout.invite_friends_suggestion_layout -> SuggestionViewHolder(
        binding = SuggestionBinding.inflate(inflater, parent, false),
        clickCallback = onFollowUserClick
      )

      R.layout.invite_friends_import_layout -> ImportContactsViewHolder(
        binding = ImportContactsBinding.inflate(inflater, parent, false),
        onFacebookLoginClick = onFacebookLoginClick,
        onImportContactsClick = onImportContactsClick
      )

      R.layout.invite_friends_title_layout -> InviteTitleViewHolder(
        inflater.inflate(viewType, parent, false)
      )

      else -> throw IllegalArgumentException("Unsupported viewType :: $viewType")
    }
  }
}
