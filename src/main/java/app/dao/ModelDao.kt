/*
 * Room DAO for ActuatorData that adds nothing beyond the inherited protected inserts.
 */
package app.dao

import androidx.room.Dao
import app.model2.ActuatorData

@Dao
abstract class ModelDao : BaseDao<ActuatorData>()
