/*
 * Supplies colors and two-color left-to-right gradients for alarm views, some chosen by escalation
 * level. All members are stateless companion functions called on the class without an instance,
 * and each gradient call builds a new GradientDrawable.
 */
package app.alarm

import android.content.Context
import android.graphics.drawable.GradientDrawable
import app.icons.IconRenderer
import ch.nornetor.motica.care.R

class AlarmStyles {
    companion object {
        /**
         * Unlike the other colors, which are IconRenderer constants, this one is read from the app
         * resources, so it needs a Context.
         */
        fun getGreenColor(context: Context): Int {
            return context.getColor(R.color.green)
        }

        fun getDefaultColor(): Int {
            return IconRenderer.colorBlue
        }

        /**
         * Levels 0 to 3 map to dark gray, yellow, orange and red. Any other value, such as -1 or
         * 4, falls back to the same dark gray as level 0.
         */
        fun getEscalationColor(escalationLevel: Int): Int {
            return when (escalationLevel) {
                0 -> IconRenderer.colorDarkGray
                1 -> IconRenderer.colorYellow
                2 -> IconRenderer.colorOrange
                3 -> IconRenderer.colorRed
                else -> IconRenderer.colorDarkGray
            }
        }

        fun createPrimaryGradient(): GradientDrawable {
            return GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(IconRenderer.colorDarkGreen, IconRenderer.colorLightGreen)
            )
        }

        fun createSecondaryGradient(): GradientDrawable {
            return GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(IconRenderer.colorAzure, IconRenderer.colorSkyBlue)
            )
        }

        /**
         * Uses the same level ranges as getEscalationColor but returns start and end color pairs.
         * Any level outside 0 to 3, for example 7, gets the mid-gray to light-gray pair of level
         * 0.
         */
        fun createEscalationGradient(escalationLevel: Int): GradientDrawable {
            val (startColor, endColor) = when (escalationLevel) {
                0 -> IconRenderer.colorMidGray to IconRenderer.colorLightGray
                1 -> IconRenderer.colorBrightYellow to IconRenderer.colorPaleYellow
                2 -> IconRenderer.colorAmber to IconRenderer.colorDeepOrange
                3 -> IconRenderer.colorDarkRed to IconRenderer.colorBrightRed
                else -> IconRenderer.colorMidGray to IconRenderer.colorLightGray
            }
            return GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor))
        }
    }
}
