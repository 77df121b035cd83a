/*
 * Stand-in for the org.talberia.backbone survey library, which no package registry serves here.
 * Written from its callers only (london.secondscreen.megs, workers/SaveTasksWorker and the first
 * commit's org.talberia.backbone.storage.database $$Configuration mappers): only the members they
 * use, with storage handed on to Android's SQLite.
 */
package org.talberia.backbone.storage.database.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import co.touchlab.squeaky.dao.ModelDao;

import org.talberia.backbone.result.StepResult;
import org.talberia.backbone.result.TaskResult;
import org.talberia.backbone.storage.database.TaskNotification;
import org.talberia.backbone.storage.database.TaskNotification$$Configuration;
import org.talberia.backbone.storage.database.TaskRecord;
import org.talberia.backbone.storage.database.TaskRecord$$Configuration;

/**
 * The app's result database (MegsApplication opens it as "appdb", version 1). Tables:
 * <ul>
 * <li>{@code taskrecord} — one row per saved TaskResult (id, taskId, started, completed, uploaded),
 * written and read through the first commit's TaskRecord$$Configuration mapper;</li>
 * <li>{@code steprecord} — one row per step answer of a task row (taskRecordId, stepId, started,
 * completed, result). A String answer is kept as TEXT, any other answer as a serialized BLOB;</li>
 * <li>{@code tasknotification} — created from TaskNotification$$Configuration; unused.</li>
 * </ul>
 * Dates are epoch milliseconds. All values go into the SQL as bound parameters.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String CREATE_STEP_TABLE = "CREATE TABLE IF NOT EXISTS steprecord ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "taskRecordId INTEGER NOT NULL REFERENCES taskrecord(id) ON DELETE CASCADE, "
            + "stepId TEXT NOT NULL, "
            + "started INTEGER, "
            + "completed INTEGER, "
            + "result)";
    private static final String CREATE_STEP_INDEX =
            "CREATE INDEX IF NOT EXISTS steprecord_taskRecordId ON steprecord (taskRecordId)";
    private static final String INSERT_STEP = "INSERT INTO steprecord "
            + "(taskRecordId, stepId, started, completed, result) VALUES (?, ?, ?, ?, ?)";
    private static final String SELECT_STEPS_OF_TASK = "SELECT s.taskRecordId, s.stepId, s.started, "
            + "s.completed, s.result FROM steprecord s JOIN taskrecord t ON t.id = s.taskRecordId "
            + "WHERE t.taskId = ? ORDER BY s.id";

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        taskDao(db).createTable();
        try {
            new ModelDao<TaskNotification>(db, TaskNotification$$Configuration.instance).createTable();
        } catch (java.sql.SQLException e) {
            throw new android.database.SQLException("tasknotification", e);
        }
        db.execSQL(CREATE_STEP_TABLE);
        db.execSQL(CREATE_STEP_INDEX);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /**
     * Saves the task and all its step results in one transaction. A task without a start date
     * is filed under its end date (or now), because taskrecord.started may not be NULL.
     */
    public void saveTaskResult(TaskResult result) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            TaskRecord record = new TaskRecord();
            record.taskId = result.getIdentifier();
            record.started = result.getStartDate() != null ? result.getStartDate()
                    : result.getEndDate() != null ? result.getEndDate() : new Date();
            record.completed = result.getEndDate();
            taskDao(db).create(record);

            SQLiteStatement insert = db.compileStatement(INSERT_STEP);
            try {
                for (Map.Entry<String, StepResult> entry : result.getResults().entrySet()) {
                    StepResult step = entry.getValue();
                    insert.clearBindings();
                    insert.bindLong(1, record.id);
                    insert.bindString(2, entry.getKey());
                    bindDate(insert, 3, step == null ? null : step.getStartDate());
                    bindDate(insert, 4, step == null ? null : step.getEndDate());
                    Object value = step == null ? null : step.getResult();
                    if (value == null) {
                        insert.bindNull(5);
                    } else if (value instanceof String) {
                        insert.bindString(5, (String) value);
                    } else {
                        insert.bindBlob(5, serialize(value));
                    }
                    insert.executeInsert();
                }
            } finally {
                insert.close();
            }
            db.setTransactionSuccessful();
        } catch (java.sql.SQLException e) {
            throw new android.database.SQLException("Saving " + result.getIdentifier() + " failed", e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * All saved results of the task, oldest end date first (ties in save order), each with its
     * step results. Empty when there are none.
     */
    public List<TaskResult> loadTaskResults(String taskId) {
        SQLiteDatabase db = getReadableDatabase();
        Map<Integer, TaskResult> byRecordId = new LinkedHashMap<>();
        try {
            for (TaskRecord record : taskDao(db).queryForEq("taskId", taskId, "completed", "id")) {
                TaskResult taskResult = new TaskResult(record.taskId);
                taskResult.setStartDate(record.started);
                taskResult.setEndDate(record.completed);
                byRecordId.put(record.id, taskResult);
            }
        } catch (java.sql.SQLException e) {
            throw new android.database.SQLException("Loading " + taskId + " failed", e);
        }
        if (byRecordId.isEmpty()) {
            return new ArrayList<>();
        }
        Cursor cursor = db.rawQuery(SELECT_STEPS_OF_TASK, new String[]{taskId});
        try {
            while (cursor.moveToNext()) {
                TaskResult taskResult = byRecordId.get(cursor.getInt(0));
                if (taskResult == null) continue;
                StepResult<Object> step = new StepResult<>(cursor.getString(1));
                step.setStartDate(readDate(cursor, 2));
                step.setEndDate(readDate(cursor, 3));
                step.setResult(readValue(cursor, 4));
                taskResult.getResults().put(step.getIdentifier(), step);
            }
        } finally {
            cursor.close();
        }
        return new ArrayList<>(byRecordId.values());
    }

    /**
     * The result with the latest end date (the last saved one on a tie), or null when the task
     * has none.
     */
    public TaskResult loadLatestTaskResult(String taskId) {
        List<TaskResult> results = loadTaskResults(taskId);
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }

    private static ModelDao<TaskRecord> taskDao(SQLiteDatabase db) {
        try {
            return new ModelDao<>(db, TaskRecord$$Configuration.instance);
        } catch (java.sql.SQLException e) {
            throw new android.database.SQLException("taskrecord", e);
        }
    }

    private static void bindDate(SQLiteStatement statement, int index, Date date) {
        if (date == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, date.getTime());
        }
    }

    private static Date readDate(Cursor cursor, int column) {
        return cursor.isNull(column) ? null : new Date(cursor.getLong(column));
    }

    private static Object readValue(Cursor cursor, int column) {
        switch (cursor.getType(column)) {
            case Cursor.FIELD_TYPE_NULL:
                return null;
            case Cursor.FIELD_TYPE_STRING:
                return cursor.getString(column);
            case Cursor.FIELD_TYPE_INTEGER:
                return cursor.getLong(column);
            case Cursor.FIELD_TYPE_FLOAT:
                return cursor.getDouble(column);
            default:
                return deserialize(cursor.getBlob(column));
        }
    }

    private static byte[] serialize(Object value) {
        if (!(value instanceof Serializable)) {
            throw new IllegalArgumentException("Step result is not Serializable: " + value.getClass());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalArgumentException("Step result cannot be stored", e);
        }
        return bytes.toByteArray();
    }

    private static Object deserialize(byte[] data) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("A stored step result cannot be read", e);
        }
    }
}
