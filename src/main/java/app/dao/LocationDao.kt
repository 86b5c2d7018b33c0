/*
 * Room access to the location table: one location by id, either as LiveData or as a blocking read
 * that returns null when absent; all locations as LiveData; and saves that replace rows with the
 * same key without deleting others.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model2.LocationData

@Dao
abstract class LocationDao : BaseDao<LocationData>() {
  @Query("SELECT * FROM location WHERE id = :locationId")
  abstract fun observeLocation(locationId: Int): LiveData<LocationData?>

  @Query("SELECT * FROM location WHERE id = :locationId")
  abstract fun getLocation(locationId: Int): LocationData?

  @Query("SELECT * FROM location")
  abstract fun observeLocations(): LiveData<List<LocationData>>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun saveLocation(location: LocationData) {
    insert(location)
  }

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun saveLocations(locations: List<LocationData>) {
    insertAll(locations)
  }
}
