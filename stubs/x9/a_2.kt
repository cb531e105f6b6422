// Stand-in for the dynamic-link service: its links carry their parameters as query parameters.
package x9
import android.content.Intent
import android.net.Uri
import v9.c_2
class a_2 {
  fun c(link: Uri?) = b_2(link?.getQueryParameter("link")?.let(Uri::parse))
  fun b(intent: Intent) = c(intent.data)
  companion object {
    fun c(app: na.a_2) = a_2()
    fun a(builder: c_2, packageName: String, params: (v9.a_2) -> Unit) = params(v9.a_2(builder.apply { put("package", packageName) }))
    fun d(builder: c_2, campaign: String, params: (v9.a_2) -> Unit) = params(v9.a_2(builder.apply { put("campaign", campaign) }))
    fun b(configure: (c_2) -> Unit) = c_2().also(configure).a()
  }
}
class b_2(val link: Uri?) {
  fun f(onSuccess: (b_2) -> Unit) = apply { if (link != null) onSuccess(this) }
  fun d(onFailure: (Exception) -> Unit) = apply { if (link == null) onFailure(IllegalArgumentException("No deep link")) }
}
