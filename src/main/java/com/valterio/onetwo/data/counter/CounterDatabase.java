/*
 * Declares the database that provides the counter DAO and exposes MIGRATION_2_3 as one shared
 * migration instance.
 */
package com.valterio.onetwo.data.counter;

import unnamed.Migration;
import unnamed.Migration2To3;
import unnamed.RoomDatabase;

public abstract class CounterDatabase extends RoomDatabase {

    public abstract CounterDao counterDao();

    public static final Migration MIGRATION_2_3 = new Migration2To3();
}
