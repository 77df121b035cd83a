/*
 * Stand-in for touchlab Squeaky (co.touchlab.squeaky), an ORM that no package registry serves here.
 * Written from its callers only: the first commit's TaskRecord$$Configuration and
 * TaskNotification$$Configuration mappers and the org.talberia.backbone DatabaseHelper stand-in.
 */
package co.touchlab.squeaky.field;

import android.database.Cursor;

import java.sql.SQLException;

/**
 * Converts one column value between its Java and SQL forms. The mappers reach it through
 * {@link FieldType#getDataPersister()}; they bind {@code javaToSqlArg(...).toString()} as text.
 */
public interface DataPersister {

    /**
     * Reads column {@code columnPos} of the cursor's current row; a NULL column gives null.
     */
    Object resultToJava(FieldType fieldType, Cursor cursor, int columnPos) throws SQLException;

    /**
     * The value to bind for a non-null Java value.
     */
    Object javaToSqlArg(FieldType fieldType, Object javaObject) throws SQLException;
}
