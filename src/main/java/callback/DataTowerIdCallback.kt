/*
 * Functional interface with one method taking an id string, so a Kotlin lambda can implement it.
 */
package callback

fun interface DataTowerIdCallback {
    fun onDataTowerId(id: String)
}
