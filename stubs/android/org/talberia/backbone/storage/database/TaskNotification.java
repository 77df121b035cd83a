/*
 * Stand-in for the org.talberia.backbone survey library, which no package registry serves here.
 * Written from its callers only (london.secondscreen.megs, workers/SaveTasksWorker and the first
 * commit's org.talberia.backbone.storage.database $$Configuration mappers): only the members they
 * use, with storage handed on to Android's SQLite.
 */
package org.talberia.backbone.storage.database;

import java.util.Date;

/**
 * One row of table tasknotification (columns set by the first commit's
 * TaskNotification$$Configuration). The table is created with the database; the app keeps no
 * rows in it.
 */
public class TaskNotification {
    public int id;
    public Date endDate;
    public String chronTime;

    public TaskNotification() {
    }
}
