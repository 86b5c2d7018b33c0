/*
 * Maps integer route codes to audio outputs; an unknown or null code falls back to EARPIECE.
 */
package app.call2

enum class AudioRoute(val route: Int) {
    SPEAKER(8),
    EARPIECE(1),
    BLUETOOTH(2),
    WIRED_HEADSET(4),
    WIRED_OR_EARPIECE(5);

    companion object{
        fun fromRoute(route:Int?):AudioRoute{
            return entries.find { it.route==route} ?: EARPIECE
        }
    }
}
