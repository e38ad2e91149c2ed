package garneTix.datagui.dbtreeview;

/**
 * Questo Enum specifica il tipo del server SQL
 *
 */
public enum ServerSQLType {
    /**
     * Kind of SQL server given to cpDataTreeView; may stay null there.
     */
    MS_SQL_SERVER,
    MY_SQL,
    SQL_LITE;
}
