// Stand-in for the dynamic-link service's app handle.
package na
object a_2 {
  val a = this
}
