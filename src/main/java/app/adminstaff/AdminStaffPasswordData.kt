package app.adminstaff

import bh.c_2

/**
 * Both fields default to empty strings, so the class also has a no-argument constructor.
 */
data class AdminStaffPasswordData(
    @c_2("Password") val password: String = "",
    @c_2("OldPassword") val oldPassword: String = "",
)
