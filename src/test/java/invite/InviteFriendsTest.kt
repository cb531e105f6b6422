/*
 * Drives InviteFriendsActivity under Robolectric and checks it through the flattened texts of
 * every TextView, so buttons count as rows too. Clicks wait for the list to change before it is
 * read. The link tests build and resolve links through share and the builder stubs, whose query
 * parameters keep insertion order.
 */
package invite

import android.Manifest.permission.READ_CONTACTS
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.provider.ContactsContract.Contacts.CONTENT_URI
import android.view.*
import android.widget.TextView
import kotlin.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import share.*

@RunWith(RobolectricTestRunner::class)
class InviteFriendsTest {
  // Expected texts with no suggestions: the header, both buttons, a title, one row per
  // InviteOption, then the second title.
  private val rows = listOf("Facebook not connected", "Facebook", "Import contacts", "Invite friends", "Message", "Email", "Invite friends")
  private val deepLink = "https://app.example/share/sample-org/invite/?list=7"

  private fun launch(intent: Intent? = null) = buildActivity(InviteFriendsActivity::class.java, intent).setup().get()

  // Depth-first, with children in index order; a view that is not a group yields itself only when
  // it is a TextView.
  private fun View.views(): List<TextView> =
    (this as? ViewGroup)?.let { (0 until it.childCount).flatMap { i -> it.getChildAt(i).views() } } ?: listOfNotNull(this as? TextView)

  private fun Activity.views() = requireViewById<View>(android.R.id.content).views()

  private fun Activity.texts() = views().map { "${it.text}" }

  // Clicks, then waits for the async diff.
  private fun Activity.click(text: String) = texts().let { before ->
    views().first { "${it.text}" == text }.performClick()
    // Polls up to 200 times, 9 ms apart (about 1.8 s), running queued main-looper work until the
    // texts differ. If nothing changes, it returns the old texts.
    for (i in 1..200) if (texts() == before) Thread.sleep(9).also { shadowOf(getMainLooper()).idle() }
    texts()
  }

  @Test fun listShowsEachRow() = assertEquals(rows, launch().texts())

  @Test fun facebookLoginShowsConnected() = assertEquals("Facebook connected", launch().click("Facebook")[0])

  @Test fun importedContactsBecomeSuggestionsThatFollowRemoves() = launch().run {
    shadowOf(contentResolver).setCursor(CONTENT_URI, RoboCursor().apply { setResults(arrayOf(arrayOf("1", "Ana"), arrayOf("2", "Ben"))) })
    // The first tap lacks permission, so it only makes the request.
    click("Import contacts")
    assertArrayEquals(arrayOf(READ_CONTACTS), shadowOf(this).lastRequestedPermission.requestedPermissions)
    shadowOf(application).grantPermissions(READ_CONTACTS)
    // Suggestions follow the second title as name and Follow pairs.
    assertEquals(rows + listOf("Ana", "Follow", "Ben", "Follow"), click("Import contacts"))
    // The first matching Follow belongs to Ana, so Ana goes and Ben stays.
    assertEquals(rows + listOf("Ben", "Follow"), click("Follow"))
  }

  @Test fun inviteLinkOpensTheScreenForItsList() = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example?link=$deepLink"))).run {
    click("Email")
    // The shared text is the built short link, and its link parameter must equal the opened one,
    // showing that list 7 carried over.
    assertEquals(deepLink, Uri.parse(shadowOf(this).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("link"))
  }

  @Test fun matchesTheFivePaths() = assertEquals(listOf(1, 2, 3, 4, 5, -1),
    listOf("review/1", "recommend/1", "invite", "open", "invite/1", "open/1").map { DeepLinkResolver.uriMatcher.match(Uri.parse("https://h/share/sample-org/$it")) })

  private fun resolve(link: Uri): Result<String> {
    var result: Result<String>? = null
    suspend { DeepLinkResolver.resolveDynamicLink(link) }.startCoroutine(Continuation(EmptyCoroutineContext) { result = it })
    // Relies on the coroutine finishing synchronously; if it suspended, result would still be null
    // and !! would throw.
    return result!!
  }

  @Test fun buildsAndResolvesTheInviteLink() {
    val link = x9.a_2.b(InviteShortLinkBuilder("7", "email", "T", "D", "https://i/", "https://f/"))
    // Parameters come in insertion order: link, package, minimumVersion, campaign, fallbackUrl,
    // title, description, image.
    assertEquals(listOf(deepLink, "com.example.app", "1", "email", "https://f/", "T", "D", "https://i/"),
      link.queryParameterNames.map(link::getQueryParameter))
    assertEquals(deepLink, resolve(link).getOrThrow())
    // A URI with no link parameter resolves to a failure.
    assertTrue(resolve(Uri.parse(deepLink)).isFailure)
  }

  @Test fun legalUrls() {
    assertTrue(LegalUrls.getLegalUrl("terms-of-service").endsWith("/docs/terms-of-use/") && LegalUrls.getLegalUrl("privacy-policy").endsWith("/docs/privacy-policy/"))
    assertThrows(IllegalArgumentException::class.java) { LegalUrls.getLegalUrl("cookies") }
  }
}
