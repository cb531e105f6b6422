/*
 * Acts as a function over c_2 so it can be passed where a builder lambda is expected; each call
 * sets the list-scoped invite link, a domain prefix, package, campaign and social metadata.
 */
package share

import android.net.Uri

import v9.c_2
import v9.e_2

internal class InviteShortLinkBuilder(
  private val listId: String,
  private val campaign: String,
  private val title: String,
  private val description: String,
  private val imageUrl: String?,
  private val fallbackUrl: String
) : (c_2) -> Unit {

  override fun invoke(builder: c_2) {
    configureShortLink(builder)
  }

  fun configureShortLink(builder: c_2) {
    // Invite link carrying the list id, then the short-link domain prefix
    builder.e(
      Uri.parse("https://app.example/share/sample-org/invite/")
        .buildUpon()
        .appendQueryParameter("list", listId)
        .build()
    )
    builder.c("https://links.example")
    x9.a_2.a(builder, "com.example.app", ShortLinkAndroidParams)
    x9.a_2.d(builder, campaign, ShortLinkFallback(fallbackUrl))
    val socialBuilder = e_2.a_2()
      .d(title)
      .b(description)
    // No image is set when imageUrl is null.
    if (imageUrl != null) {
      socialBuilder.c(Uri.parse(imageUrl))
    }
    val social = socialBuilder.a()
    builder.f(social)
  }
}
