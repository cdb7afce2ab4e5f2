package unnamed;

/**
 * Version 2 to 3: Objects gains sort_order, filled from _id order so old counters keep their
 * order (0 for the lowest id).
 */
public final class Migration2To3 extends Migration {

    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `Objects` ADD COLUMN `sort_order` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("UPDATE `Objects` SET `sort_order` = (SELECT COUNT(*) FROM `Objects` AS o WHERE o.`_id` < `Objects`.`_id`)");
    }
}
