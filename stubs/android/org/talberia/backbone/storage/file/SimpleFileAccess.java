/*
 * Stand-in for the org.talberia.backbone survey library, which no package registry serves here.
 * Written from its callers only (london.secondscreen.megs, workers/SaveTasksWorker and the first
 * commit's org.talberia.backbone.storage.database $$Configuration mappers): only the members they
 * use, with storage handed on to Android's SQLite.
 */
package org.talberia.backbone.storage.file;

/**
 * Plain file access in the app's private storage. Nothing in the app reads or writes files
 * through it; it is only handed to StorageAccess.init.
 */
public class SimpleFileAccess {
    public SimpleFileAccess() {
    }
}
