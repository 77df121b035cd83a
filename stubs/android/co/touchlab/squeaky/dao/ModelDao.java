/*
 * Stand-in for touchlab Squeaky (co.touchlab.squeaky), an ORM that no package registry serves here.
 * Written from its callers only: the first commit's $$Configuration mappers (which name ModelDao as
 * a type) and the org.talberia.backbone DatabaseHelper stand-in (which uses the methods below).
 * Storage is Android's own SQLite.
 */
package co.touchlab.squeaky.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import co.touchlab.squeaky.db.SQLiteStatement;
import co.touchlab.squeaky.field.DataType;
import co.touchlab.squeaky.field.FieldType;
import co.touchlab.squeaky.field.FieldsEnum;
import co.touchlab.squeaky.table.GeneratedTableMapper;
import co.touchlab.squeaky.table.TableInfo;
import co.touchlab.squeaky.table.TransientCache;

/**
 * Reads and writes one table through its generated mapper. The SQL is built only from the
 * mapper's table and column names (never from data); every value goes in as a bound parameter.
 * Columns are always listed in the mapper's Fields order, which is the order fillRow reads and
 * bindVals / bindCreateVals bind.
 */
public class ModelDao<T> {

    private final SQLiteDatabase mDb;
    private final GeneratedTableMapper<T> mMapper;
    private final TableInfo<T> mTableInfo;

    public ModelDao(SQLiteDatabase db, GeneratedTableMapper<T> mapper) throws SQLException {
        mDb = db;
        mMapper = mapper;
        mTableInfo = mapper.getTableConfig();
    }

    /**
     * CREATE TABLE IF NOT EXISTS with one column per field: a generated id becomes
     * INTEGER PRIMARY KEY AUTOINCREMENT, canBeNull=false becomes NOT NULL.
     */
    public void createTable() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `")
                .append(mTableInfo.getTableName()).append("` (");
        FieldsEnum[] fields = mTableInfo.getFields();
        for (int i = 0; i < fields.length; i++) {
            FieldType type = fields[i].getFieldType();
            if (i > 0) sql.append(", ");
            sql.append('`').append(type.getColumnName()).append("` ");
            if (type.isGeneratedId()) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
                continue;
            }
            sql.append(sqlType(type.getDataType()));
            if (type.isId()) sql.append(" PRIMARY KEY");
            if (!type.isCanBeNull()) sql.append(" NOT NULL");
            if (type.isUnique()) sql.append(" UNIQUE");
        }
        sql.append(')');
        mDb.execSQL(sql.toString());
    }

    /**
     * INSERT of every column except a generated id, values bound by the mapper's bindCreateVals;
     * the new row id is then given to the object through assignId.
     */
    public void create(T object) throws SQLException {
        List<String> columns = new ArrayList<>();
        for (FieldsEnum field : mTableInfo.getFields()) {
            if (!field.getFieldType().isGeneratedId()) {
                columns.add(field.getFieldType().getColumnName());
            }
        }
        StringBuilder sql = new StringBuilder("INSERT INTO `").append(mTableInfo.getTableName()).append("` (");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < columns.size(); i++) {
            if (i > 0) {
                sql.append(", ");
                marks.append(", ");
            }
            sql.append('`').append(columns.get(i)).append('`');
            marks.append('?');
        }
        sql.append(") VALUES (").append(marks).append(')');
        android.database.sqlite.SQLiteStatement statement = mDb.compileStatement(sql.toString());
        try {
            mMapper.bindCreateVals(new SQLiteStatement(statement), object);
            long rowId = statement.executeInsert();
            if (rowId == -1) {
                throw new SQLException("Insert into " + mTableInfo.getTableName() + " failed");
            }
            mMapper.assignId(object, rowId);
        } finally {
            statement.close();
        }
    }

    /**
     * SELECT of all columns where {@code column} equals {@code value}, ascending by the given
     * columns. Column names must belong to this table; anything else is refused.
     */
    public List<T> queryForEq(String column, Object value, String... orderByColumns) throws SQLException {
        FieldType whereType = fieldType(column);
        StringBuilder sql = new StringBuilder("SELECT ");
        FieldsEnum[] fields = mTableInfo.getFields();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) sql.append(", ");
            sql.append('`').append(fields[i].getFieldType().getColumnName()).append('`');
        }
        sql.append(" FROM `").append(mTableInfo.getTableName()).append("` WHERE `")
                .append(whereType.getColumnName()).append("` = ?");
        for (int i = 0; i < orderByColumns.length; i++) {
            sql.append(i == 0 ? " ORDER BY `" : ", `").append(fieldType(orderByColumns[i]).getColumnName()).append('`');
        }
        Object arg = whereType.getDataPersister().javaToSqlArg(whereType, value);
        List<T> rows = new ArrayList<>();
        Cursor cursor = mDb.rawQuery(sql.toString(), new String[]{String.valueOf(arg)});
        try {
            TransientCache cache = new TransientCache();
            while (cursor.moveToNext()) {
                T row = mMapper.createObject(cursor);
                mMapper.fillRow(row, cursor, this, null, cache);
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private FieldType fieldType(String column) throws SQLException {
        for (FieldsEnum field : mTableInfo.getFields()) {
            if (field.getFieldType().getColumnName().equals(column)) {
                return field.getFieldType();
            }
        }
        throw new SQLException("No column " + column + " in " + mTableInfo.getTableName());
    }

    private static String sqlType(DataType type) {
        switch (type) {
            case STRING:
                return "TEXT";
            case INTEGER:
            case DATE:
            default:
                // Dates are kept as epoch milliseconds.
                return "INTEGER";
        }
    }
}
