package ch.nornetor.data.local;

import l2.g_2;

final class Migration1To2 extends i2.b_2 {
  public Migration1To2() {
    super(1, 2);
  }

  @Override
  public void a(final g_2 db) {
    // DEFAULT 0 gives existing rows managed = 0 and must match the create statement and the
    // expected schema.
    db.t("ALTER TABLE `SiteConfigData` ADD COLUMN `managed` INTEGER NOT NULL DEFAULT 0");
  }
}
