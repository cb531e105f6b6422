// Stand-in for the dynamic-link service's builders.
package v9
import android.net.Uri
class c_2 : LinkedHashMap<String, String>() {
  private var prefix = ""
  fun e(link: Uri) = put("link", "$link")
  fun c(domainUriPrefix: String) { prefix = domainUriPrefix }
  fun f(social: e_2) = putAll(social.params)
  fun a(): Uri = Uri.parse(prefix).buildUpon().apply { forEach { appendQueryParameter(it.key, it.value) } }.build()
}
class a_2(private val link: c_2) {
  fun a(minimumVersion: Int) = link.put("minimumVersion", "$minimumVersion")
  fun b(fallbackUrl: String) = link.put("fallbackUrl", fallbackUrl)
}
class e_2(val params: Map<String, String>) {
  class a_2 : LinkedHashMap<String, String>() {
    fun d(title: String) = apply { put("title", title) }
    fun b(description: String) = apply { put("description", description) }
    fun c(imageUrl: Uri) = put("image", "$imageUrl")
    fun a() = e_2(this)
  }
}
