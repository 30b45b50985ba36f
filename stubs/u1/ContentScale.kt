/* Stand-in for Compose's ContentScale (u1.e_2). */
package u1

class e_2 private constructor(val name: String) {
    companion object a {
        fun a() = e_2("Crop")
    }
}
