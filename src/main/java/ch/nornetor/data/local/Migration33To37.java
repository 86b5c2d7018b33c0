/*
 * Moves a database from schema version 33 straight to 37 in one step. GroupData gains a type
 * column, PersonData is created, and MessageData is rebuilt with an extra senderId column.
 */
package ch.nornetor.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration33To37 extends Migration {
  public Migration33To37() {
    super(33, 37);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Existing group rows get type -1 through the column default.
    db.execSQL("ALTER TABLE `GroupData` ADD COLUMN `type` INTEGER NOT NULL DEFAULT -1");
    db.execSQL("CREATE TABLE IF NOT EXISTS `PersonData` (`id` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `type` INTEGER NOT NULL, `picture` TEXT NOT NULL, PRIMARY KEY(`id`))");
    // The rebuild creates the new table, copies the rows, drops the old table and renames the new
    // one, and it only works in that order. senderId is left out of the copy's column list, so
    // every copied message gets -1.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_MessageData` (`id` INTEGER NOT NULL, `staffId` INTEGER NOT NULL, `content` TEXT NOT NULL, `pictureId` INTEGER, `pictureUri` TEXT, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isPriority` INTEGER NOT NULL, `withTTS` INTEGER NOT NULL, `destinationGroups` TEXT NOT NULL, `destinationRoles` TEXT NOT NULL, `archived` INTEGER NOT NULL, `status` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `senderId` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`id`))");
    db.execSQL("INSERT INTO `_new_MessageData` (`id`,`staffId`,`content`,`pictureId`,`pictureUri`,`date`,`duration`,`isPriority`,`withTTS`,`destinationGroups`,`destinationRoles`,`archived`,`status`,`isRead`) SELECT `id`,`staffId`,`content`,`pictureId`,`pictureUri`,`date`,`duration`,`isPriority`,`withTTS`,`destinationGroups`,`destinationRoles`,`archived`,`status`,`isRead` FROM `MessageData`");
    db.execSQL("DROP TABLE `MessageData`");
    db.execSQL("ALTER TABLE `_new_MessageData` RENAME TO `MessageData`");
  }
}
