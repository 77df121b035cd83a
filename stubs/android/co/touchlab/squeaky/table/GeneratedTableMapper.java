/*
 * Stand-in for touchlab Squeaky (co.touchlab.squeaky), an ORM that no package registry serves here.
 * Written from its callers only: the first commit's TaskRecord$$Configuration and
 * TaskNotification$$Configuration mappers and the org.talberia.backbone DatabaseHelper stand-in.
 */
package co.touchlab.squeaky.table;

import android.database.Cursor;

import java.sql.SQLException;

import co.touchlab.squeaky.dao.Dao;
import co.touchlab.squeaky.dao.ModelDao;
import co.touchlab.squeaky.db.SQLiteStatement;

/**
 * What a generated mapper does for its table. All ten methods are overridden by the first
 * commit's mappers, so all ten are declared here.
 */
public interface GeneratedTableMapper<T> {

    T createObject(Cursor cursor) throws SQLException;

    /**
     * Fills the object from the cursor's current row, whose columns are in Fields order.
     */
    void fillRow(T data, Cursor cursor, ModelDao<T> modelDao, Dao.ForeignRefresh[] foreignRefreshMap,
                 TransientCache transientCache) throws SQLException;

    void assignId(T data, Object val);

    Object extractId(T data);

    /**
     * Binds every column except the id, then the id last (for an UPDATE ... WHERE id = ?).
     */
    void bindVals(SQLiteStatement statement, T data) throws SQLException;

    /**
     * Binds every column except the generated id (for an INSERT).
     */
    void bindCreateVals(SQLiteStatement statement, T data) throws SQLException;

    TableInfo<T> getTableConfig() throws SQLException;

    void fillForeignCollection(T data, ModelDao<T> modelDao, String fieldName) throws SQLException;

    String objectToString(T data) throws SQLException;

    boolean objectsEqual(T d1, T d2) throws SQLException;
}
