/*
 * Stateless function object applied to the link builder, always passing 1.
 */
package share

import v9.a_2

/** Sets the lowest app version that opens the link. */
internal object ShortLinkAndroidParams : (a_2) -> Unit {

  override fun invoke(builder: a_2) {
    builder.a(1)
  }
}
