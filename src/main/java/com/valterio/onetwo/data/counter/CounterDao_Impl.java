/*
 * Reads and writes counters in the Objects table, where the numbers column holds each entity's
 * value. Each write acquires a shared prepared statement, binds it, runs it inside a transaction
 * and releases it. Reads turn cursor rows into CounterEntity objects. observeCounters registers
 * its query with the invalidation tracker under the Objects table name. getNextSortOrder and
 * updateSortOrders together keep sort_order as positions counted from zero.
 */
package com.valterio.onetwo.data.counter;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import unnamed.DbUtils;
import unnamed.EntityInsertionAdapter;
import unnamed.InvalidationLiveDataContainer;
import unnamed.InvalidationTracker;
import unnamed.LiveData;
import unnamed.RoomDatabase;
import unnamed.RoomSQLiteQuery;
import unnamed.RoomTrackingLiveData;
import unnamed.SharedSQLiteStatement;
import unnamed.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CounterDao_Impl implements CounterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCounterEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateValue;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSortOrder;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public CounterDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds an entity to the four insert placeholders in the order id, title, value, sort order.
    this.__insertionAdapterOfCounterEntity = new EntityInsertionAdapter<CounterEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id was never set gets a _id chosen
        // by the database. Any other id is inserted as given, and an id that already exists aborts
        // with a constraint error.
        return "INSERT OR ABORT INTO `Objects` (`_id`,`title`,`numbers`,`sort_order`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CounterEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        statement.bindLong(3, entity.getValue());
        statement.bindLong(4, entity.getSortOrder());
      }
    };
    this.__preparedStmtOfUpdateValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Objects SET numbers = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSortOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Objects SET sort_order = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Objects WHERE _id = ?";
        return _query;
      }
    };
  }

  // If the insert throws, endTransaction runs without the success mark and nothing is committed.
  @Override
  public void insert(final CounterEntity counter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCounterEntity.insert(counter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets numbers for one row, and an id that matches no row changes nothing. The outer finally
  // always releases the statement, so the next call can reuse the shared instance.
  @Override
  public void updateValue(final long id, final int value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateValue.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateValue.release(_stmt);
    }
  }

  @Override
  public void updateSortOrder(final long id, final int sortOrder) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSortOrder.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sortOrder);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSortOrder.release(_stmt);
    }
  }

  // Renumbers rows by list position. For ids [7, 3, 9], row 7 gets sort_order 0, row 3 gets 1 and
  // row 9 gets 2. Each per-row update nests its own transaction inside this outer one. Ids not in
  // the list keep their old sort_order, and an empty list changes no rows.
  @Override
  public void updateSortOrders(final List<Long> ids) {
    __db.beginTransaction();
    try {
      for (int i = 0; i < ids.size(); i++) {
        updateSortOrder(ids.get(i).longValue(), i);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Equal sort_order values are ordered by the lower _id first.
  @Override
  public LiveData observeCounters() {
    final String _sql = "SELECT * FROM Objects ORDER BY sort_order ASC, _id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql);
    final InvalidationTracker _tracker = __db.getInvalidationTracker();
    final String[] _tableNames = new String[]{"Objects"};
    // The callable reruns the same statement each time it is called, so the statement cannot be
    // released after one run and is released in finalize instead.
    final Callable<List<CounterEntity>> _computeFunction = new Callable<List<CounterEntity>>() {
      @Override
      public List<CounterEntity> call() throws Exception {
        final Cursor _cursor = DbUtils.query(__db, _statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("numbers");
          final int _cursorIndexOfSortOrder = _cursor.getColumnIndexOrThrow("sort_order");
          final List<CounterEntity> _result = new ArrayList<CounterEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            // The constructor takes only title and value, so id and sort order are set afterwards
            // from their columns.
            final CounterEntity _item = new CounterEntity(_tmpTitle, _tmpValue);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _item.setSortOrder(_tmpSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    };
    final InvalidationLiveDataContainer _container = _tracker.invalidationLiveDataContainer;
    // Views are resolved to their base tables first. Any name missing from the tracker's lookup,
    // compared in lower case, throws IllegalArgumentException when this method is called.
    final String[] _resolvedTableNames = _tracker.resolveViews(_tableNames);
    // Comprueba que todas las tablas observadas existen.
    for (final String _tableName : _resolvedTableNames) {
      if (!_tracker.tableIdLookup.containsKey(_tableName.toLowerCase(Locale.US))) {
        throw new IllegalArgumentException("There is no table with name ".concat(_tableName));
      }
    }
    return new RoomTrackingLiveData(_container.database, _container, _computeFunction, _resolvedTableNames);
  }

  // Returns one past the largest sort_order, so a new counter goes to the end. With sort orders 0
  // to 4 the result is 5. On an empty table MAX is NULL, COALESCE turns it into -1 and the result
  // is 0.
  @Override
  public int getNextSortOrder() {
    final String _sql = "SELECT COALESCE(MAX(sort_order), -1) + 1 FROM Objects";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtils.query(__db, _statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converters are needed because every column maps to a long, int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
