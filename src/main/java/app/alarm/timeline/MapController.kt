package app.alarm.timeline

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.TriangleTextBinding
import ch.nornetor.motica.care.R
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import ee.b_2
import ee.c_2
import ee.d_2
import ee.e_2

class MapController(val mapView: MapView) : e_2 {
    private var map: c_2? = null
    /**
     * Kept so that a location passed before the map is ready is shown once the map arrives.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var useCustomMarker = false

    private var title = ""

    fun initMap() {
        mapView.b(null)
        mapView.a(this)
    }

    /**
     * Stores the map before replaying the last requested location, because showLocation returns
     * early while map is null.
     */
    override fun a(map: c_2) {
        d_2.a(mapView.context)
        this.map = map

        map.d().b(false)
        map.d().c(false)
        map.d().a(false)
        // 15 dp converted to whole pixels, e.g. 30 px at density 2.0. toInt() truncates any
        // fraction.
        map.f(
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15f,
                mapView.context.resources.displayMetrics
            ).toInt(),
            0,
            0
        )

        if (useCustomMarker) {
            // This code disables the default map bubble. It is useful only when we add our custom
            // one.
            map.e(object : c_2.a_2 {
                @SuppressLint("InflateParams")
                override fun a(marker: ge.d_2): View {
                    val itemView = LayoutInflater.from(mapView.context).inflate(R.layout.alarm_map_content, null, true)
                    val binding = TriangleTextBinding.bind(itemView)
                    binding.text.text = marker.a()
                    // Size is already in pixels, e.g. 45 x 30 px at density 3.0.
                    val bm = Bitmap.createBitmap(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 15f,
                            itemView.context.resources.displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 10f,
                            itemView.context.resources.displayMetrics
                        ).toInt(),
                        Bitmap.Config.ARGB_8888
                    ).apply { density = 160 }
                    val canvas = Canvas(bm)
                    val paint = Paint().apply {
                        color = Color.WHITE
                        style = Paint.Style.FILL_AND_STROKE
                        strokeWidth = 2f
                    }
                    val height = canvas.height.toFloat()
                    val width = canvas.width.toFloat()
                    // Triangle with its base on the top edge and its apex at bottom centre, so it
                    // points down beneath the text.
                    val path = Path().apply {
                        moveTo(0f, 0f)
                        lineTo(width / 2, height)
                        lineTo(width, 0f)
                        close()
                    }
                    canvas.drawPath(path, paint)

                    binding.triangle.setImageBitmap(bm)

                    return itemView
                }

                override fun b(marker: ge.d_2): View {
                    return View(null)
                }
            })
        }

        showLocation(latitude, longitude, title)
    }

    /**
     * Arguments are saved before the checks, so the latest call is replayed when the map arrives.
     * If either coordinate is null, the saved values change but the map is left untouched.
     */
    fun showLocation(latitude: Double?, longitude: Double?, title: String) {
        this.latitude = latitude
        this.longitude = longitude
        this.title = title
        if (latitude != null && longitude != null) {
            val map = this.map ?: return
            map.c()

            if (useCustomMarker) {
                // A new 1x1 ARGB_8888 bitmap has all pixels transparent, so nothing visible is
                // drawn from it.
                val bm = Bitmap.createBitmap(
                    1, 1,
                    Bitmap.Config.ARGB_8888
                )
                map.a(
                    ge.e_2().k0(
                        LatLng(latitude, longitude)
                    ).l0(title)
                        .g0(ge.c_2.a(bm))
                )?.b()
            } else {
                val bm = BitmapFactory.decodeResource(mapView.resources, R.drawable.map_pin)
                map.a(
                    ge.e_2().k0(
                        LatLng(latitude, longitude)
                    ).g0(ge.c_2.a(bm))
                )
            }
            val barr = b_2.a(
                LatLng(latitude, longitude), 15f
            )
            map.b(barr)
        }
    }
}
