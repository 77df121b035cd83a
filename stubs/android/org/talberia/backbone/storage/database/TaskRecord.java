/*
 * Stand-in for the org.talberia.backbone survey library, which no package registry serves here.
 * Written from its callers only (london.secondscreen.megs, workers/SaveTasksWorker and the first
 * commit's org.talberia.backbone.storage.database $$Configuration mappers): only the members they
 * use, with storage handed on to Android's SQLite.
 */
package org.talberia.backbone.storage.database;

import java.util.Date;

/**
 * One row of table taskrecord: a finished task. The columns and their order are set by the first
 * commit's TaskRecord$$Configuration (id, taskId, started, completed, uploaded); its step answers
 * are rows of table steprecord (see DatabaseHelper).
 */
public class TaskRecord {
    /** Generated row id; 0 until the row is inserted. */
    public int id;
    /** The task's identifier, e.g. "TrackerTask2". Never null. */
    public String taskId;
    /** The task's start date. Never null. */
    public Date started;
    /** The task's end date. */
    public Date completed;
    /** When it was uploaded; the app does not set it. */
    public Date uploaded;

    public TaskRecord() {
    }
}
