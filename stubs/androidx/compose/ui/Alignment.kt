/* Stand-in for Compose's Alignment: the named alignments the fragments place things by. */
package androidx.compose.ui

class Alignment private constructor(val name: String) {
    companion object {
        val Center = Alignment("Center")
        val TopEnd = Alignment("TopEnd")
    }
}
