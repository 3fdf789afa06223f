/*
 * Turns SQL text into statements; close drops the checked exception that AutoCloseable declares.
 */
package sqlite;

public interface SqliteConnection extends AutoCloseable {
    void close();

    SqliteStatement prepare(String sql);
}
