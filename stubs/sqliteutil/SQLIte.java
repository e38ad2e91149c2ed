// Stand-in for the outside library sqliteutil, which no registry serves (see README.md).
package sqliteutil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens an SQLite file through sqlite-jdbc.
 */
public class SQLIte {

    public static Connection getNewConnection(String file) throws SQLException {
        return DriverManager.getConnection("jdbc:sqlite:" + file);
    }
}
