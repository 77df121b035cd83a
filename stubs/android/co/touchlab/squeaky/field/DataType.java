/*
 * Stand-in for touchlab Squeaky (co.touchlab.squeaky), an ORM that no package registry serves here.
 * Written from its callers only: the first commit's TaskRecord$$Configuration and
 * TaskNotification$$Configuration mappers and the org.talberia.backbone DatabaseHelper stand-in.
 */
package co.touchlab.squeaky.field;

import android.database.Cursor;

import java.util.Date;

/**
 * The column kinds the mappers use. A DATE is kept as epoch milliseconds: the mappers bind it as
 * text, and the INTEGER column affinity stores that text as an integer, so dates sort in time
 * order.
 */
public enum DataType {
    INTEGER(new DataPersister() {
        @Override
        public Object resultToJava(FieldType fieldType, Cursor cursor, int columnPos) {
            return cursor.isNull(columnPos) ? null : cursor.getInt(columnPos);
        }

        @Override
        public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
            return javaObject;
        }
    }),
    STRING(new DataPersister() {
        @Override
        public Object resultToJava(FieldType fieldType, Cursor cursor, int columnPos) {
            return cursor.isNull(columnPos) ? null : cursor.getString(columnPos);
        }

        @Override
        public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
            return javaObject;
        }
    }),
    DATE(new DataPersister() {
        @Override
        public Object resultToJava(FieldType fieldType, Cursor cursor, int columnPos) {
            return cursor.isNull(columnPos) ? null : new Date(cursor.getLong(columnPos));
        }

        @Override
        public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
            return ((Date) javaObject).getTime();
        }
    });

    private final DataPersister mPersister;

    DataType(DataPersister persister) {
        mPersister = persister;
    }

    public DataPersister getDataPersister() {
        return mPersister;
    }
}
