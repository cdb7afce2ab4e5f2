// Stand-in for Room's EntityInsertionAdapter.
package unnamed;

/** Inserts entities through a statement that the subclass binds. */
public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SupportSQLiteStatement statement, T entity);

    public final void insert(T entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
