/*
 * Opens a fresh in-memory Room database before each test and closes it after. Each test writes
 * rows through one or more DAOs and reads them back, either directly or through LiveData. Queries
 * run on the calling thread, and the read helper drains the main looper, so LiveData results can
 * be asserted without waiting. The checks cover replacement, upsert, relations joined back, sort
 * order and null columns.
 */
package ch.nornetor.data.local

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.model2.GroupData
import app.model2.LabelData
import app.model2.LocatedResidentData
import app.model2.LocationData
import app.model2.MessageData
import app.model2.PersonData
import app.model2.PhoneNumberData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The cache database as the repositories use it: written through the DAOs, read back as the screens read it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArchAppDatabaseTest {
    private lateinit var db: ArchAppDatabase

    @Before
    fun open() {
        // allowMainThreadQueries plus an executor that runs each task inline keep every write and
        // LiveData query on the test thread. As a result, nothing is still pending when the
        // assertions run.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ArchAppDatabase::class.java)
            .allowMainThreadQueries().setQueryExecutor { it.run() }.build()
    }

    @After
    fun close() = db.close()

    /**
     * observeForever needs no lifecycle. Idling the main looper delivers any posted value, so the
     * last value emitted is returned, or null if none arrived. The observer is never removed;
     * closing the database after each test ends its use.
     */
    private fun <T> LiveData<T>.read(): T? {
        var value: T? = null
        observeForever { value = it }
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    /**
     * Builds a message whose content is "m" followed by its id, with no picture.
     */
    private fun message(id: Int, groups: List<Int>, isRead: Boolean = false) =
        MessageData(id = id, content = "m$id", pictureId = null, destinationGroups = groups, isRead = isRead)

    @Test
    fun messagesKeepTheirGroupsReadStateAndLoseOrphans() {
        db.getProfileDao().replaceGroups(listOf(GroupData(1, "Ward A", null, 2781), GroupData(2, "Ward B", "b@x", 2781)))
        val dao = db.getLogDao()
        dao.saveMessages(listOf(message(10, listOf(1, 2)), message(11, listOf(9))))
        // The update on the next line passes isRead false, yet message 10 is asserted to be read
        // afterwards. So updateMessages must keep the stored read flag while it changes the groups
        // to [2].
        dao.saveMessage(message(10, listOf(1, 2), isRead = true))
        dao.updateMessages(listOf(message(10, listOf(2))))

        // Message 10's groups now resolve only to group 2, Ward B. Message 11 points at group 9,
        // which has no row, but still keeps its destinationGroups of [9].
        val details = dao.observeMessageReads().read()!!.associateBy { it.messageData.id }
        assertEquals(listOf("Ward B"), details.getValue(10).groups.map { it.displayName })
        assertEquals(true, details.getValue(10).messageData.isRead)
        assertEquals(listOf(9), details.getValue(11).messageData.destinationGroups)

        // Only message 10 survives, so message 11, whose only group 9 is not stored, is deleted as
        // an orphan.
        dao.deleteOrphanMessages()
        assertEquals(listOf(10), dao.observeMessages().read()!!.map { it.id })
    }

    @Test
    fun residentsComeBackSortedWithGroupsAndPhoneNumbers() {
        db.getProfileDao().replaceGroups(listOf(GroupData(5, "Garden", null, 1)))
        val phones = listOf(PhoneNumberData(3, "Home", null, true, 1))
        // Zoe (id 2) is written before Adam (id 1), yet the read order is Adam then Zoe. So
        // observeResidents returns sorted rows, not insertion order.
        db.getServerDao().saveResidents(listOf(
            LocatedResidentData(2, "Zoe", null, listOf(5), "Room 2", null, 46.5, null, phones, "021"),
            LocatedResidentData(1, "Adam", "p.png", emptyList(), null, null, null, null, null, null)))

        val residents = db.getServerDao().observeResidents().read()!!
        assertEquals(listOf("Adam", "Zoe"), residents.map { it.residentData.personName })
        assertEquals(listOf("Garden"), residents[1].groups.map { it.displayName })
        assertEquals(phones, residents[1].residentData.phoneNumbers)
        // A delta of 0.0 demands that the stored latitude comes back exactly.
        assertEquals(46.5, residents[1].residentData.latitude!!, 0.0)
        assertNull(residents[0].residentData.phoneNumbers)
    }

    @Test
    fun lookupTablesReplaceOrUpsert() {
        db.getTunnelDao().saveLocations(listOf(LocationData(1, "Hall", false), LocationData(2, "Room 2", true)))
        // Saving location 1 again overwrites its name without adding a row, so the count below
        // stays at 2.
        db.getTunnelDao().saveLocation(LocationData(1, "Main hall", false))
        assertEquals("Main hall", db.getTunnelDao().getLocation(1)!!.name)
        assertEquals(2, db.getTunnelDao().observeLocations().read()!!.size)

        db.getStatusDao().replacePersons(listOf(PersonData(7, "Eve", 2, "")))
        // replacePersons drops every person missing from the new list: after this call person 7 no
        // longer exists.
        db.getStatusDao().replacePersons(listOf(PersonData(8, "Bob", 1, "b.png")))
        assertNull(db.getStatusDao().getPerson(7))
        assertEquals("Bob", db.getStatusDao().getPerson(8)!!.displayName)

        // The contact id list must survive storage as [1, 2], and the null color must stay null.
        db.getRouteDao().replaceLabels(listOf(LabelData(4, "Night", listOf(1, 2), null)))
        val labels = db.getRouteDao().observeLabels().read()!!
        assertEquals(listOf(1, 2), labels.single().contactsIds)
        assertNull(labels.single().color)
    }
}
