/*
 * Shows the invite screen as one RecyclerView whose rows show() rebuilds from the Facebook flag
 * and the suggestions after every change. Adapter callbacks change that state and then call
 * show(). An ACTION_VIEW launch may replace the list id, which invite() later puts into the shared
 * link.
 */
package invite

import android.Manifest.permission.READ_CONTACTS
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.provider.ContactsContract.Contacts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gohere.elmbarcelona.R
import kotlin.coroutines.*
import model.InviteListItem.*
import model.InviteOption
import share.DeepLinkResolver
import share.InviteShortLinkBuilder
import user.User

class InviteFriendsActivity : Activity() {
  /**
   * Read only when a link is built, so replacing it needs no redraw.
   */
  private var listId = "friends"
  private var isFacebookConnected = false
  private var suggestions = listOf<User>()
  /**
   * Removing a followed user drops the first suggestion equal to it.
   */
  private val adapter = InviteFriendsAdapter(::invite, { suggestions -= it; show() }, { isFacebookConnected = true; show() }, ::importContacts)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(RecyclerView(this).also { it.layoutManager = LinearLayoutManager(this); it.adapter = adapter })
    show()
    if (intent.action == Intent.ACTION_VIEW) suspend { DeepLinkResolver.resolveIntentLink(intent) }.startCoroutine(Continuation(EmptyCoroutineContext) {
      // Only matcher codes 3 and 5 count (share/<org>/invite and invite/<id> in the tests). A
      // failed resolve, another path or a missing list parameter keeps the current id.
      it.getOrNull()?.takeIf { link -> DeepLinkResolver.uriMatcher.match(link) in listOf(3, 5) }?.getQueryParameter("list")?.let { list -> listId = list }
    })
  }

  private fun show(): Unit =
    adapter.submitList(listOf(Header(isFacebookConnected), Import, Title) + InviteOption.values().map(::Option) + Title + suggestions.map(::Suggestion))

  private fun invite(option: InviteOption) {
    // The campaign is the option name in lower case, for example EMAIL gives "email".
    val link = x9.a_2.b(InviteShortLinkBuilder(listId, option.name.lowercase(), getString(R.string.invite_title),
      getString(R.string.invite_description), null, "https://app.example/"))
    startActivity(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$link"))
  }

  private fun importContacts() {
    // Without permission it only asks and returns, so contacts load on a later call made once
    // permission is held.
    if (checkSelfPermission(READ_CONTACTS) != PERMISSION_GRANTED) return requestPermissions(arrayOf(READ_CONTACTS), 0)
    contentResolver.query(Contacts.CONTENT_URI, arrayOf(Contacts._ID, Contacts.DISPLAY_NAME), null, null, null)?.use { c ->
      suggestions = List(c.count) { c.moveToNext(); User(c.getString(0), c.getString(1)) }
    }
    show()
  }
}
