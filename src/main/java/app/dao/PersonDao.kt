/*
 * Room access to the person table: a single upsert, a blocking read by id that returns null when
 * absent, and replacePersons, which deletes every row before inserting the list.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model2.PersonData

@Dao
abstract class PersonDao : BaseDao<PersonData>() {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertPerson(person: PersonData) {
    insert(person)
  }

  @Query("SELECT * FROM person WHERE id = :personId")
  abstract fun getPerson(personId: Int): PersonData?

  @Query("DELETE FROM person")
  abstract fun deleteAllPersons()

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun replacePersons(persons: List<PersonData>) {
    deleteAllPersons()
    insertAll(persons)
  }
}
