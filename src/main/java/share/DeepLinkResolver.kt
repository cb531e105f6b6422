/*
 * Matches share links on any host against five path patterns, and resolves a Uri or an Intent into
 * its link by wrapping callback-style calls in suspend functions.
 */
package share

import android.content.Intent
import android.content.UriMatcher
import android.net.Uri

import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object DeepLinkResolver {

  val uriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
    addURI("*", "/share/sample-org/review/*", 1)
    addURI("*", "/share/sample-org/recommend/*", 2)
    addURI("*", "/share/sample-org/invite", 3)
    addURI("*", "/share/sample-org/open", 4)
    addURI("*", "/share/sample-org/invite/*", 5)
  }

  suspend fun resolveDynamicLink(uri: Uri): String {
    // The first lambda resumes with the link's string form, or with an IllegalArgumentException
    // when the link is null. The second lambda resumes with the exception it receives.
    return suspendCoroutine { cont ->
      x9.a_2.c(na.a_2.a).c(uri).f(
        {
          cont.resumeWith(runCatching { requireNotNull(it.link).toString() })
        }
      ).d({
        cont.resumeWithException(it)
      })
    }
  }

  suspend fun resolveIntentLink(intent: Intent): Uri {
    return suspendCoroutine { cont ->
      x9.a_2.c(na.a_2.a).b(intent).f(
        {
          cont.resumeWith(runCatching { requireNotNull(it.link) })
        }
      ).d({
        cont.resumeWithException(it)
      })
    }
  }
}
