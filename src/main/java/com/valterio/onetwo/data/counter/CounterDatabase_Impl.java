package com.valterio.onetwo.data.counter;

import android.database.Cursor;

import com.valterio.onetwo.OneTwoApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import unnamed.DatabaseConfiguration;
import unnamed.DbUtils;
import unnamed.ForeignKeyWithSequence;
import unnamed.FrameworkSQLiteOpenHelper;
import unnamed.InvalidationTracker;
import unnamed.ListBuilder;
import unnamed.MapBuilder;
import unnamed.Migration;
import unnamed.RoomOpenHelper;
import unnamed.RoomOpenHelperDelegate;
import unnamed.SetBuilder;
import unnamed.SupportSQLiteDatabase;
import unnamed.SupportSQLiteOpenHelper;
import unnamed.TableInfo;
import unnamed.TableInfoColumn;
import unnamed.TableInfoForeignKey;
import unnamed.TableInfoIndex;
import unnamed.TableInfoUtils;
import unnamed.ValidationResult;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CounterDatabase_Impl extends CounterDatabase {
  // Volatile, so the double-checked creation in counterDao publishes a fully built DAO to other
  // threads.
  private volatile CounterDao _counterDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelperDelegate(3) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // _id is an autoincrement key, title may be NULL, and numbers and sort_order are required.
        // These match the NOT NULL flags that onValidateSchema checks.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Objects` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `numbers` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL)");
        // The master table holds a single fixed identity-hash row, and INSERT OR REPLACE
        // overwrites it if the tables are created again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '58abb59f526e42a4cf4160251970e484')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Objects`");
        final List<?> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final Object _callback : _callbacks) {
            Objects.requireNonNull(_callback);
            throw new UnsupportedOperationException();
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<?> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final Object _callback : _callbacks) {
            Objects.requireNonNull(_callback);
            throw new UnsupportedOperationException();
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is stored before the invalidation tracker is initialised on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<?> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final Object _callback : _callbacks) {
            Objects.requireNonNull(_callback);
            throw new UnsupportedOperationException();
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Elimina los triggers de sincronización FTS existentes.
        final ListBuilder _triggers = new ListBuilder(10);
        // All trigger names are gathered and the cursor is closed before any DROP runs, so
        // sqlite_master is not changed while it is still being read. Triggers without the prefix
        // are left in place.
        final Cursor _cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } catch (Throwable e) {
          // On failure the cursor is closed with the original error attached, and that error is
          // rethrown. On success it is closed right after the loop. Every cursor in this class
          // follows this pattern.
          DbUtils.closeFinally(_cursor, e);
          throw e;
        }
        _cursor.close();
        final ListIterator _iterator = _triggers.build().listIterator(0);
        while (_iterator.hasNext()) {
          final String _trigger = (String) _iterator.next();
          if (_trigger.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS ".concat(_trigger));
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // In the expected shape, _id is primary key position 1, the other columns have position 0,
        // and only title allows NULL. There are no foreign keys and no indices.
        final HashMap<String, TableInfoColumn> _columnsObjects = new HashMap<String, TableInfoColumn>(4);
        _columnsObjects.put("_id", new TableInfoColumn("_id", "INTEGER", true, 1, null, 1));
        _columnsObjects.put("title", new TableInfoColumn("title", "TEXT", false, 0, null, 1));
        _columnsObjects.put("numbers", new TableInfoColumn("numbers", "INTEGER", true, 0, null, 1));
        _columnsObjects.put("sort_order", new TableInfoColumn("sort_order", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfoForeignKey> _foreignKeysObjects = new HashSet<TableInfoForeignKey>(0);
        final HashSet<TableInfoIndex> _indicesObjects = new HashSet<TableInfoIndex>(0);
        final TableInfo _infoObjects = new TableInfo(_columnsObjects, _foreignKeysObjects, _indicesObjects);

        // Columnas existentes de la tabla.
        final Map _existingColumns;
        final Cursor _columnsCursor = db.query("PRAGMA table_info(`Objects`)");
        try {
          if (_columnsCursor.getColumnCount() <= 0) {
            _existingColumns = Collections.emptyMap();
          } else {
            final int _nameIndex = _columnsCursor.getColumnIndex("name");
            final int _typeIndex = _columnsCursor.getColumnIndex("type");
            final int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
            final int _pkIndex = _columnsCursor.getColumnIndex("pk");
            final int _defaultValueIndex = _columnsCursor.getColumnIndex("dflt_value");
            final MapBuilder _columnsBuilder = new MapBuilder();
            while (_columnsCursor.moveToNext()) {
              final String _name = _columnsCursor.getString(_nameIndex);
              final String _type = _columnsCursor.getString(_typeIndex);
              final boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
              final int _primaryKeyPosition = _columnsCursor.getInt(_pkIndex);
              // dflt_value may be NULL, but the column type must be non-null.
              final String _defaultValue = _columnsCursor.getString(_defaultValueIndex);
              _columnsBuilder.put(_name, new TableInfoColumn(_name, Objects.requireNonNull(_type), _notNull,
                      _primaryKeyPosition, _defaultValue, 2));
            }
            _existingColumns = _columnsBuilder.build();
          }
        } catch (Throwable e) {
          DbUtils.closeFinally(_columnsCursor, e);
          throw e;
        }
        _columnsCursor.close();

        // Claves foráneas existentes de la tabla.
        final SetBuilder _existingForeignKeys;
        final Cursor _foreignKeysCursor = db.query("PRAGMA foreign_key_list(`Objects`)");
        try {
          final int _idIndex = _foreignKeysCursor.getColumnIndex("id");
          final int _seqIndex = _foreignKeysCursor.getColumnIndex("seq");
          final int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
          final int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
          final int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
          final Iterable _mappings = TableInfoUtils.readForeignKeyFieldMappings(_foreignKeysCursor);
          // Rewinds to before the first row, so the loop sees every row wherever the mapping read
          // left the cursor.
          _foreignKeysCursor.moveToPosition(-1);
          final SetBuilder _foreignKeysBuilder = new SetBuilder();
          while (_foreignKeysCursor.moveToNext()) {
            if (_foreignKeysCursor.getInt(_seqIndex) != 0) {
              continue;
            }
            final int _id = _foreignKeysCursor.getInt(_idIndex);
            final ArrayList _columnNames = new ArrayList<>();
            final ArrayList _referenceColumnNames = new ArrayList<>();
            final ArrayList _matchingMappings = new ArrayList<>();
            for (final Object _mapping : _mappings) {
              if (((ForeignKeyWithSequence) _mapping).id == _id) {
                _matchingMappings.add(_mapping);
              }
            }
            for (int i = 0; i < _matchingMappings.size(); i++) {
              final ForeignKeyWithSequence _mapping = (ForeignKeyWithSequence) _matchingMappings.get(i);
              _columnNames.add(_mapping.from);
              _referenceColumnNames.add(_mapping.to);
            }
            _foreignKeysBuilder.add(new TableInfoForeignKey(
                    Objects.requireNonNull(_foreignKeysCursor.getString(_tableIndex)),
                    Objects.requireNonNull(_foreignKeysCursor.getString(_onDeleteIndex)),
                    Objects.requireNonNull(_foreignKeysCursor.getString(_onUpdateIndex)),
                    _columnNames, _referenceColumnNames));
          }
          _existingForeignKeys = TableInfoUtils.buildSet(_foreignKeysBuilder);
        } catch (Throwable e) {
          DbUtils.closeFinally(_foreignKeysCursor, e);
          throw e;
        }
        _foreignKeysCursor.close();

        // Índices existentes; null si no se pueden leer.
        final SetBuilder _existingIndices;
        final Cursor _indicesCursor = db.query("PRAGMA index_list(`Objects`)");
        try {
          final int _nameIndex = _indicesCursor.getColumnIndex("name");
          final int _originIndex = _indicesCursor.getColumnIndex("origin");
          final int _uniqueIndex = _indicesCursor.getColumnIndex("unique");
          if (_nameIndex == -1 || _originIndex == -1 || _uniqueIndex == -1) {
            _existingIndices = null;
          } else {
            final SetBuilder _indicesBuilder = new SetBuilder();
            boolean _complete = true;
            while (_indicesCursor.moveToNext()) {
              // Only indices with origin c, made by CREATE INDEX, are compared. Indices that
              // SQLite creates for UNIQUE or PRIMARY KEY constraints are skipped.
              if (!"c".equals(_indicesCursor.getString(_originIndex))) {
                continue;
              }
              final String _indexName = _indicesCursor.getString(_nameIndex);
              final boolean _unique = _indicesCursor.getInt(_uniqueIndex) == 1;
              final TableInfoIndex _index = TableInfoUtils.readIndex(db, _indexName, _unique);
              // One unreadable index makes the whole set null instead of a partial set.
              if (_index == null) {
                _complete = false;
                break;
              }
              _indicesBuilder.add(_index);
            }
            _existingIndices = _complete ? TableInfoUtils.buildSet(_indicesBuilder) : null;
          }
        } catch (Throwable e) {
          DbUtils.closeFinally(_indicesCursor, e);
          throw e;
        }
        _indicesCursor.close();

        final TableInfo _existingObjects = new TableInfo(_existingColumns, _existingForeignKeys, _existingIndices);
        // A mismatch fails validation with a message naming the table and entity class, followed
        // by the expected and found descriptions.
        if (!_infoObjects.equals(_existingObjects)) {
          return new ValidationResult("Objects(com.valterio.onetwo.data.counter.CounterEntity).\n"
                  + " Expected:\n" + _infoObjects + "\n"
                  + " Found:\n" + _existingObjects, false);
        }
        return new ValidationResult(null, true);
      }
    });
    // The helper opens the file com.valterio.onetwo.db using the application context from the
    // configuration.
    final OneTwoApplication _context = config.context;
    return new FrameworkSQLiteOpenHelper(_context, "com.valterio.onetwo.db", _openCallback);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, the tracker watches only the Objects table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Objects");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row inside a transaction. Whatever the outcome, a full WAL checkpoint then
    // runs. VACUUM follows only when no transaction is still open, because SQLite rejects VACUUM
    // inside a transaction.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Objects`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no converters, so its entry maps to an empty list.
    _typeConvertersMap.put(CounterDao.class, CounterDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so this method and the next return
    // new empty collections.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<Object>, Object> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Checks once without the lock and again under it, so only one CounterDao_Impl is created even
  // when several threads call at once.
  @Override
  public CounterDao counterDao() {
    if (_counterDao != null) {
      return _counterDao;
    } else {
      synchronized(this) {
        if(_counterDao == null) {
          _counterDao = new CounterDao_Impl(this);
        }
        return _counterDao;
      }
    }
  }
}
