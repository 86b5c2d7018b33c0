/*
 * Takes an AdminAlarmRepository as a constructor parameter without storing it and declares no
 * members.
 */
package app.usecase

import app.repository.AdminAlarmRepository

class GroupUseCase (groupRepository: AdminAlarmRepository) {


}
