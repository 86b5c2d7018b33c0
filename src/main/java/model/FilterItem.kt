package model

/**
 * One choice of a filter list: its id, its title and the url of its icon ("" for none).
 */
data class FilterItem(val value: Int, val title: String, val iconUrl: String)
