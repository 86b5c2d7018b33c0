package app.mapper

import app.model.Location
import app.model2.LocationData

class LocationMapper  {
    fun toLocation(locationData: LocationData) : Location {
        // Coordinates are left null. Only id, name and the room flag come from the data.
        return Location(locationData.id, locationData.name, latitude = null, longitude = null, isRoom = locationData.isRoom)
    }
}
