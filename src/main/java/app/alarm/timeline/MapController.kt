/*
 * Drives a Google MapView that shows a single marker for one location. initMap starts the MapView
 * and requests the map asynchronously. onMapReady stores the map, configures its controls and
 * replays the last location given to showLocation. showLocation always records its arguments, so
 * it can be called before the map exists; the marker and camera update happen once both
 * coordinates and the map are present.
 */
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
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback

class MapController(val mapView: MapView) : OnMapReadyCallback {
    /**
     * Null until onMapReady runs; showLocation uses this to decide whether it can draw now.
     */
    private var map: GoogleMap? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var useCustomMarker = false

    /**
     * Together with latitude and longitude, this holds the last request to showLocation so
     * onMapReady can re-apply it.
     */
    private var title = ""

    fun initMap() {
        // A null bundle means no saved MapView state is restored.
        mapView.onCreate(null)
        mapView.getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        MapsInitializer.initialize(mapView.context)
        this.map = map

        map.uiSettings.setMapToolbarEnabled(false)
        map.uiSettings.setZoomControlsEnabled(false)
        map.uiSettings.setCompassEnabled(false)
        // A 15 dp top padding shifts the area that camera targets are centred in, leaving room
        // above the marker.
        map.setPadding(
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15f,
                mapView.context.resources.displayMetrics
            ).toInt(),
            0,
            0
        )

        // When custom markers are on, a custom info window that shows the marker title above a
        // white pointer replaces the default bubble.
        if (useCustomMarker) {
            // This code disables the default map bubble. It is useful only when we add our custom
            // one.
            map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
                @SuppressLint("InflateParams")
                override fun getInfoWindow(marker: com.google.android.gms.maps.model.Marker): View {
                    val itemView = LayoutInflater.from(mapView.context).inflate(R.layout.alarm_map_content, null, true)
                    val binding = TriangleTextBinding.bind(itemView)
                    binding.text.text = marker.title
                    // A 15 × 10 dp canvas for the pointer drawn under the title text.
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
                    // The path runs from the top-left corner to the bottom-middle and back up to
                    // the top-right, giving a downward-pointing filled triangle.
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

                override fun getInfoContents(marker: com.google.android.gms.maps.model.Marker): View {
                    return View(null)
                }
            })
        }

        // Applies any location that was requested before the map was ready.
        showLocation(latitude, longitude, title)
    }

    fun showLocation(latitude: Double?, longitude: Double?, title: String) {
        this.latitude = latitude
        this.longitude = longitude
        this.title = title
        // If either coordinate is null, the new values are still stored but the map keeps its
        // current marker and camera.
        if (latitude != null && longitude != null) {
            // If the map is not ready yet, this returns early. The values stored above are drawn
            // later from onMapReady.
            val map = this.map ?: return
            // Removes earlier markers so that only the current location is shown.
            map.clear()

            if (useCustomMarker) {
                // A 1 × 1 bitmap is used as the icon, so the visible part is the info window
                // opened by showInfoWindow with the title.
                val bm = Bitmap.createBitmap(
                    1, 1,
                    Bitmap.Config.ARGB_8888
                )
                map.addMarker(
                    com.google.android.gms.maps.model.MarkerOptions().position(
                        LatLng(latitude, longitude)
                    ).title(title)
                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bm))
                )?.showInfoWindow()
            } else {
                // The default mode uses the map_pin drawable as the icon and sets no title.
                val bm = BitmapFactory.decodeResource(mapView.resources, R.drawable.map_pin)
                map.addMarker(
                    com.google.android.gms.maps.model.MarkerOptions().position(
                        LatLng(latitude, longitude)
                    ).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bm))
                )
            }
            // Zoom level 15, applied at once with moveCamera and without animation.
            val barr = CameraUpdateFactory.newLatLngZoom(
                LatLng(latitude, longitude), 15f
            )
            map.moveCamera(barr)
        }
    }
}
