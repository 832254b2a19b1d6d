// Stand-in for LitePal (not served): keeps the app's context and opens its SQLite database litepal.db.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    /** Remembers the context whose database the stored beans use; a new context closes the old database. */
    public static synchronized void initialize(Context c) {
        if (database != null) database.close();
        database = null;
        context = c;
    }

    /** The database of the initialized context, opened on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            if (context == null) throw new IllegalStateException("LitePal.initialize(Context) was not called");
            // The database name is fixed here; LitePal reads the database name and version from
            // assets/litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
