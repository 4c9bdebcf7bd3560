package json.sqltypes;

import com.google.gson.TypeAdapterFactory;

/**
 * Type adapter factories for SQL date, time and timestamp values; all of them are null
 * when java.sql is not available.
 */
public final class SqlTypeFactories {
    
    /**
     * Must come first: static fields initialize in textual order, and timestampFactory reads this
     * flag.
     */
    public static final boolean                SQL_SUPPORTED    = SqlTypeFactories.loadSqlSupported();
    /**
     * Non-final because the static block assigns it when SQL is supported.
     */
    public static       TypeAdapterFactory     dateFactory      = null;
    public static       TypeAdapterFactory     timeFactory      = null;
    public static final TypeAdapterFactory     timestampFactory = SQL_SUPPORTED ? SqlTimestampAdapter.FACTORY : null;
    
    static {
        if (SQL_SUPPORTED) {
            dateFactory = SqlDateAdapter.FACTORY;
            timeFactory = SqlTimeAdapter.FACTORY;
        }
    }
    
    
    private static boolean loadSqlSupported() {
        boolean sqlSupported;
        try {
            // Probing by name keeps this class loadable where java.sql is absent.
            Class.forName("java.sql.Date");
            sqlSupported = true;
        } catch (ClassNotFoundException e) {
            sqlSupported = false;
        }
        return sqlSupported;
    }
    
}
