// Stand-in for Room's DatabaseConfiguration.
package unnamed;

import com.valterio.onetwo.OneTwoApplication;

public final class DatabaseConfiguration {
    public final OneTwoApplication context;
    /**
     * Migrations are held as a plain array here, while Room keeps them in a MigrationContainer.
     */
    public final Migration[] migrations;

    public DatabaseConfiguration(OneTwoApplication context, Migration[] migrations) {
        this.context = context;
        this.migrations = migrations;
    }
}
