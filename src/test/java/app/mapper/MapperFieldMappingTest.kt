/*
 * Parses literal server JSON with Gson into DTOs and passes them through AccessRightMapper and
 * LocationMapper. The tests check that each JSON name reaches the intended model field, and that
 * an access right maps back to the same entity id and the expected right code.
 */
package app.mapper

import android.app.Application
import app.model2.AccessRightData
import app.model2.LocationData
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The server's JSON names reach the models' fields through the DTOs and their mappers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapperFieldMappingTest {
    /**
     * A plain Gson with no adapters, so only the DTOs' own field names or annotations decide the
     * mapping.
     */
    private val gson = Gson()

    @Test
    fun accessRightsKeepTheirRightCodeBothWays() {
        val payload = """[{"EntityId":12,"Right":73,"Type":2302,"DisplayName":"Garden","ListOrder":4},
            {"EntityId":13,"Right":3007,"Type":2303,"DisplayName":"Cellar","ListOrder":5}]"""
        val data = gson.fromJson(payload, Array<AccessRightData>::class.java)
        val mapper = AccessRightMapper()
        val garden = mapper.toAccessRight(data[0])
        val cellar = mapper.toAccessRight(data[1])
        assertEquals(12, garden.id)
        assertEquals("Garden", garden.name)
        assertEquals(2302, garden.type)
        assertEquals(4, garden.listOrder)
        // Right 73 reads as admin, while Right 3007 on the next line reads as not admin.
        assertTrue(garden.isAdmin)
        assertFalse(cellar.isAdmin)
        // Setting isAdmin on the cellar and mapping back is expected to give Right 3008 with
        // EntityId 13 unchanged; the JSON is the failure message.
        val back = gson.toJson(mapper.toAccessRightData(cellar.copy(isAdmin = true)))
        assertTrue(back, back.contains("\"Right\":3008") && back.contains("\"EntityId\":13"))
    }

    @Test
    fun locationsKeepIdNameAndRoomFlag() {
        val data = gson.fromJson("""{"Id":7,"DisplayName":"Room 12","IsRoom":true}""", LocationData::class.java)
        val location = LocationMapper().toLocation(data)
        assertEquals(7, location.id)
        assertEquals("Room 12", location.name)
        assertTrue(location.isRoom)
        // No latitude in the JSON leaves the field null.
        assertNull(location.latitude)
    }
}
