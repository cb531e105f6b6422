/*
 * Contact row, and value equality lets it be removed by matching contents.
 */
package user

data class User(val id: String, val name: String)
