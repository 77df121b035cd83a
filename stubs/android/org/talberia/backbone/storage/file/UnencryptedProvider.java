/*
 * Stand-in for the org.talberia.backbone survey library, which no package registry serves here.
 * Written from its callers only (london.secondscreen.megs, workers/SaveTasksWorker and the first
 * commit's org.talberia.backbone.storage.database $$Configuration mappers): only the members they
 * use, with storage handed on to Android's SQLite.
 */
package org.talberia.backbone.storage.file;

/**
 * The choice of no encryption for the stored data: the database is a plain SQLite file.
 */
public class UnencryptedProvider {
    public UnencryptedProvider() {
    }
}
