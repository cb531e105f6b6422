/*
 * Function object applied to the link builder, passing the stored URL unchanged.
 */
package share

import v9.a_2

/** Sets the URL that opens where the app can't. */
internal class ShortLinkFallback(private val fallbackUrl: String) : (a_2) -> Unit {

  override fun invoke(builder: a_2) {
    builder.b(fallbackUrl)
  }
}
