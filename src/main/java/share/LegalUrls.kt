/*
 * Maps the two supported legal document keys to fixed URLs and throws IllegalArgumentException for
 * any other key.
 */
package share

object LegalUrls {
  fun getLegalUrl(key: String): String {
    return when (key) {
      "terms-of-service" -> {
        "https://app.example/share/sample-org/docs/terms-of-use/"
      }
      "privacy-policy" -> {
        "https://app.example/share/sample-org/docs/privacy-policy/"
      }
      else -> {
        throw IllegalArgumentException("Unsupported linkify key: $key")
      }
    }
  }
}
