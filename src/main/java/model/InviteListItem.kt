/*
 * Row models for the invite list. The activity lists them in display order, Header and Suggestion
 * carry data, and Import and Title are singletons.
 */
package model

import app.gohere.elmbarcelona.R
import user.User

sealed class InviteListItem {
  data class Header(val isFacebookConnected: Boolean) : InviteListItem()
  object Import : InviteListItem()
  data class Suggestion(val user: User) : InviteListItem()
  data class Option(val option: InviteOption) : InviteListItem()
  object Title : InviteListItem()
}

/**
 * label is the string resource an option row shows.
 */
enum class InviteOption(val label: Int) { MESSAGE(R.string.invite_by_message), EMAIL(R.string.invite_by_email) }
