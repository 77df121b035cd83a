/*
 * Stand-in for touchlab Squeaky (co.touchlab.squeaky), an ORM that no package registry serves here.
 * Written from its callers only (the first commit's $$Configuration mappers bind their values
 * through this type). It hands each value on to Android's own SQLiteStatement.
 */
package co.touchlab.squeaky.db;

/**
 * A compiled statement whose parameters the generated mappers fill. Positions are 1-based.
 */
public class SQLiteStatement {

    private final android.database.sqlite.SQLiteStatement mStatement;

    public SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        mStatement = statement;
    }

    public void bindNull(int index) {
        mStatement.bindNull(index);
    }

    public void bindString(int index, String value) {
        mStatement.bindString(index, value);
    }

    public void bindLong(int index, long value) {
        mStatement.bindLong(index, value);
    }
}
