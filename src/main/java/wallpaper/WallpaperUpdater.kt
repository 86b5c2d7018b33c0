/*
 * Renders a screen-sized lock-screen bitmap: a black background, a centred logo, then centred
 * white text lines for an optional free line, a display name and a phone number. updateWallpaper
 * uses stored preferences and whether one specific package is installed to choose between this
 * text image and a plain black one, and writes it with FLAG_LOCK. Font size, margin and vertical
 * steps are fractions of the display size read once in init. cursorY carries the drawing position
 * through one render.
 */
package wallpaper

import android.app.WallpaperManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import app.prefs.ContactNumberLookup
import app.prefs.FallbackNumberLookup
import app.repository.AppPreferences
import ch.nornetor.motica.care.R
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.regex.Pattern
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WallpaperUpdater(private val ctx: Context, windowManager: WindowManager) : KoinComponent {
    /**
     * Font size is this fraction of screen height: 70 px on a 2000 px screen.
     */
    private val lineSpacingFactor = 0.035f
    private val contactSource: ContactNumberLookup by inject()
    private val freeLineSource: FallbackNumberLookup by inject()
    private val settings: AppPreferences by inject()

    private val screenHeight: Int
    private val screenWidth: Int
    private val fontSize: Float
    private val margin: Int

    private var cursorY = 0f

    companion object {
    }

    /**
     * Does nothing on API 23 or lower. The contact number is used unless blank, then the fallback.
     * Text is drawn if the stored flag is set or the package exists; otherwise a blank image is
     * set only when that preference is enabled.
     */
    fun updateWallpaper(includeContact: Boolean) {
        val number = contactSource.read()
        val phone = freeLineSource.read()

        if (Build.VERSION.SDK_INT > 23) {
            val name = if (includeContact)
                settings.getDisplayName()
            else
                ""
            if (!settings.isWallpaperSet() && !isSurelockInstalled()) {
                if (settings.isBlankWallpaperEnabled()) {
                    setBlankWallpaper()
                }
            } else {
                setWallpaper(name ?: "", if (number.isBlank()) phone else number, settings.getFreeLine())
                settings.setWallpaperSet(true)
            }
        }

    }

    /**
     * Read once; for example, 1080 x 2000 gives fontSize 70 and margin 108.
     */
    init {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        this.screenHeight = displayMetrics.heightPixels
        this.screenWidth = displayMetrics.widthPixels

        this.fontSize = screenHeight * lineSpacingFactor
        this.margin = screenWidth / 10
    }

    // Breaks the input into lines that fit the canvas width, halving words that are too wide on their own.
    private fun wrapText(input: String, paint: Paint, canvas: Canvas, margin: Int): ArrayList<String> {
        val buffer = ArrayList<StringBuilder>()
        // Delimiters are runs of anything but ASCII letters, digits and these accented letters;
        // matching with the same pattern keeps word i paired with the delimiter after it.
        val reg = "[^A-Za-z0-9çÇâêîôûŵŷäëïöüẅÿàèìòùẁỳáéíóúẃýÀÂÄÈÉÊÎÏÔŒÆÙÛÜŸÑØÕßÐÞ]+"
        var words = reg.toRegex().split(input, 0).toTypedArray()
        var wordList = ArrayList(Arrays.asList(*words))
        val delimiters = ArrayList<String>()
        val SPLIT_PATTERN = Pattern.compile(reg)
        val m = SPLIT_PATTERN.matcher(input)
        while (m.find()) {
            delimiters.add(m.group())
        }

        var pos = 0
        while (pos < wordList.size) {
            // A piece at least as wide as the usable width, canvas width minus one margin (1080 -
            // 108 = 972 px), is halved and a hyphen delimiter is added.
            if (paint.measureText(wordList.get(pos)) >= canvas.width - margin) {
                val word = wordList.get(pos)
                val subWord = word.length / 2
                val firstHalfWord = word.substring(subWord)
                wordList.add(pos + 1, firstHalfWord)
                delimiters.add(pos, "-")
                val secondHalfWord = word.substring(0, subWord)
                wordList.set(pos, secondHalfWord)
            }
            pos++
        }
        buffer.add(StringBuilder())
        var i = 0
        for (pos in wordList.indices) {
            // The last word has no delimiter after it, so it gets none.
            val del = if (pos < delimiters.size) delimiters[pos] else ""
            // Greedy fill: a word that would bring the line to the usable width starts a new line.
            // Empty input still yields one empty line.
            if (paint.measureText(buffer[i].toString() + wordList[pos] + del) >= canvas.width - margin) {
                i += 1
                buffer.add(StringBuilder())
            }
            buffer[i].append(wordList[pos])
            buffer[i].append(del)
        }
        var buf = ArrayList<String>()
        for (i in 0..buffer.size-1) {
            buf.add(buffer[i].toString())
        }
        return buf
    }

    private fun renderBitmap(displayName: String, phoneNumber: String, freeLine: String?): Bitmap {
        val bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val forePaint = Paint()
        forePaint.setARGB(255, 0, 0, 0)
        forePaint.strokeWidth = 0f
        canvas.drawRect(0f, 0f, screenWidth.toFloat(), screenHeight.toFloat(), forePaint)

        forePaint.color = Color.WHITE
        forePaint.textSize = fontSize

        val texts = ArrayList<String>()

        // cursorY starts at half the height, then each step offsets from its current value.
        cursorY = percentOfHeight(50f)

        // Fixed 500 x 166 px box centred on cursorY, not scaled to the screen; skipped if the
        // drawable is missing.
        ResourcesCompat.getDrawable(ctx.resources, R.drawable.motica_care_blanc, null)?.let { drawable ->
            drawable.setBounds(
                canvas.width / 2 - 250,
                cursorY.toInt() - 83,
                canvas.width / 2 + 250,
                cursorY.toInt() + 83
            )
            drawable.draw(canvas)
        }

        // Text starts 10% of height below the logo centre: 1000 + 200 = 1200 px on a 2000 px
        // screen.
        cursorY += percentOfHeight(10f)

        if (freeLine !=null){
            val strs = wrapText(freeLine, forePaint, canvas, margin)
            texts.addAll(strs)
        }

        val strs = wrapText(displayName, forePaint, canvas, margin)
        texts.addAll(strs)

        // The phone number is added as one line without wrapping.
        texts.add(phoneNumber)

        // Each line is centred by its measured width. A line equal to "0" is not drawn but, like
        // an empty line, still advances by 4.2% of height, which is 84 px on a 2000 px screen.
        texts.forEach { text ->
            if (text != "0") {
                canvas.drawText(text, canvas.width / 2.0f - forePaint.measureText(text) / 2, cursorY, forePaint)
            }
            cursorY += percentOfHeight(lineSpacingFactor * 120f)
        }

        return bitmap
    }

    private fun createBlankBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val forePaint = Paint()
        forePaint.setARGB(255, 0, 0, 0)
        forePaint.strokeWidth = 0f
        canvas.drawRect(0f, 0f, screenWidth.toFloat(), screenHeight.toFloat(), forePaint)
        return bitmap
    }

    private fun percentOfHeight(percent: Float): Float {
        return screenHeight.toFloat() / 100 * percent
    }

    /**
     * Only the not-found exception gives false; a null package manager still yields true.
     */
    private fun isSurelockInstalled(): Boolean =
        try {
            ctx.packageManager?.getPackageInfo("com.gears42.surelock", PackageManager.GET_META_DATA)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    private fun setBlankWallpaper() {
        val wallpaperManager = WallpaperManager.getInstance(ctx)
        try {
            wallpaperManager.setBitmap(createBlankBitmap(), null, true, WallpaperManager.FLAG_LOCK)
            // Clearing the flag means a later update only draws text once the package is
            // installed.
            settings.setWallpaperSet(false)
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }

    private fun setWallpaper(displayName: String, phoneNumber: String, freeLine: String?) {
        val wallpaperManager = WallpaperManager.getInstance(ctx)
        try {
            wallpaperManager.setBitmap(renderBitmap(displayName, phoneNumber, freeLine), null, true, WallpaperManager.FLAG_LOCK)
            settings.setWallpaperSet(true)
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }
}
