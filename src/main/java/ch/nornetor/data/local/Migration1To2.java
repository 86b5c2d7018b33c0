/*
 * Upgrades schema version 1 to 2 by adding the managed column; DEFAULT 0 gives existing rows a
 * value, which NOT NULL requires.
 */
package ch.nornetor.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration1To2 extends Migration {
  public Migration1To2() {
    super(1, 2);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `SiteConfigData` ADD COLUMN `managed` INTEGER NOT NULL DEFAULT 0");
  }
}
