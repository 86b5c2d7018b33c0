/*
 * Serializable date filter with an optional, mutable from-to range.
 */
package app.alarm2

import java.io.Serializable
import java.util.Calendar

data class AlarmDateFilter(val id : Int, val name: String, var from: Calendar?, var to: Calendar?) : Serializable
