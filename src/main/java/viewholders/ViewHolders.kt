/*
 * Each holder draws one InviteListItem kind into a view or binding given at construction, together
 * with its click callbacks. bind sets the text and replaces the listeners each time, so a recycled
 * holder calls back with the item it last bound.
 */
package viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.gohere.elmbarcelona.R
import databinding.*
import model.InviteListItem.*
import model.InviteOption
import user.User

class InviteHeaderViewHolder(view: View) : ViewHolder(view) {
  /**
   * itemView must be a TextView, or the cast throws.
   */
  fun bind(item: Header) =
    (itemView as TextView).setText(if (item.isFacebookConnected) R.string.facebook_connected else R.string.facebook_not_connected)
}

class InviteTitleViewHolder(view: View) : ViewHolder(view) {
  /**
   * Nothing to bind, since every Title row looks the same.
   */
  fun bind(item: Title) = Unit
}

class ImportContactsViewHolder(val binding: ImportContactsBinding, val onFacebookLoginClick: () -> Unit, val onImportContactsClick: () -> Unit) :
  ViewHolder(binding.root) {
  fun bind(item: Import) {
    binding.facebook.setOnClickListener { onFacebookLoginClick() }
    binding.contacts.setOnClickListener { onImportContactsClick() }
  }
}

class SuggestionViewHolder(val binding: SuggestionBinding, val clickCallback: (User) -> Unit) : ViewHolder(binding.root) {
  fun bind(item: Suggestion) {
    binding.name.text = item.user.name
    // Captures this bind's user, so the listener reports the contact the row currently shows.
    binding.follow.setOnClickListener { clickCallback(item.user) }
  }
}

class InviteOptionViewHolder(val binding: InviteOptionBinding, val clickCallback: (InviteOption) -> Unit) : ViewHolder(binding.root) {
  fun bind(item: Option) {
    binding.root.setText(item.option.label)
    binding.root.setOnClickListener { clickCallback(item.option) }
  }
}
