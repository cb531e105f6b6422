/*
 * Each binding holds an inflated layout's root and finds its child views once, in default
 * constructor arguments. Its companion extends Inflater, so calling inflate on the class name
 * inflates the layout and passes the returned view to the constructor. requireViewById throws when
 * an ID is absent, so each layout must contain the IDs its binding looks up.
 */
package databinding

import android.view.*
import android.widget.*
import app.gohere.elmbarcelona.R

open class Inflater<T>(private val layout: Int, private val bind: (View) -> T) {
  /**
   * bind receives what LayoutInflater.inflate returns, which is the parent, not the new layout,
   * when attachToParent is true.
   */
  fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) = bind(inflater.inflate(layout, parent, attachToParent))
}

class ImportContactsBinding(val root: View, val facebook: Button = root.requireViewById(R.id.facebook), val contacts: Button = root.requireViewById(R.id.contacts)) {
  companion object : Inflater<ImportContactsBinding>(R.layout.invite_friends_import_layout, ::ImportContactsBinding)
}

class InviteOptionBinding(val root: TextView) {
  companion object : Inflater<InviteOptionBinding>(R.layout.invite_friends_invite_option_layout, { InviteOptionBinding(it as TextView) })
}

class SuggestionBinding(val root: View, val name: TextView = root.requireViewById(R.id.name), val follow: Button = root.requireViewById(R.id.follow)) {
  companion object : Inflater<SuggestionBinding>(R.layout.invite_friends_suggestion_layout, ::SuggestionBinding)
}
