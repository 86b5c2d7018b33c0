package app.calllog

import androidx.paging.DataSource
import app.model.CallLogItem
import app.repository.AppPreferences
import app.repository.ContactRepository

class CallLogDataSourceFactory(private val repository: ContactRepository, private val preferences: AppPreferences) : DataSource.Factory<Int, CallLogItem>() {

    /**
     * Only the most recent source is kept; each create replaces it.
     */
    private var callLogDataSource: CallLogPositionalDataSource? = null

    // Creates a new data source and keeps a reference to it so that it can be invalidated later.
    override fun create(): DataSource<Int, CallLogItem> {
        val callLogDataSource = CallLogPositionalDataSource(LOAD_SIZE, FIRST_PAGE, repository, preferences)
        this.callLogDataSource = callLogDataSource
        return callLogDataSource
    }

    // Invalidates the current data source so that its data is loaded again.
    fun invalidateDataSource() {
        // Does nothing before the first create.
        callLogDataSource?.invalidate()
    }

}
