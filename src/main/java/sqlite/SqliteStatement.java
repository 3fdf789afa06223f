/*
 * A prepared statement: bind parameters by index, advance with step, read columns, and call reset
 * to reuse it.
 */
package sqlite;

public interface SqliteStatement extends AutoCloseable {
    void bindBlob(int index, byte[] value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindText(int index, String value);

    void close();

    /**
     * Any nonzero stored integer reads as true, so both 2 and -1 give true.
     */
    default boolean getBoolean(int index) {
        return getLong(index) != 0;
    }

    int getColumnCount();

    String getColumnName(int index);

    long getLong(int index);

    String getText(int index);

    boolean isNull(int index);

    void reset();

    boolean step();
}
