/*
 * Callback through which list items report the person the user picked.
 */
package alarm.personfilter

interface PersonFilterListener {
    fun onPersonSelected(person: AlarmPersonFilter)
}
