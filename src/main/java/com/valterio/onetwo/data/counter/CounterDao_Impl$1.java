package com.valterio.onetwo.data.counter;

import unnamed.EntityInsertionAdapter;
import unnamed.RoomDatabase;
import unnamed.SupportSQLiteStatement;

class CounterDao_Impl$1 extends EntityInsertionAdapter<CounterEntity> {

    public CounterDao_Impl$1(CounterDao_Impl _this, RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT key. A
        // nonzero id is inserted as given, and a clash aborts.
        return "INSERT OR ABORT INTO `Objects` (`_id`,`title`,`numbers`,`sort_order`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, CounterEntity entity) {
        statement.j(entity.getId(), 1);
        if (entity.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.r(entity.getTitle(), 2);
        }
        statement.j(entity.getValue(), 3);
        statement.j(entity.getSortOrder(), 4);
    }
}
