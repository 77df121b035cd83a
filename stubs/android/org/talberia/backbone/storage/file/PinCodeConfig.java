/*
 * Stand-in for the org.talberia.backbone survey library, which no package registry serves here.
 * Written from its callers only (london.secondscreen.megs, workers/SaveTasksWorker and the first
 * commit's org.talberia.backbone.storage.database $$Configuration mappers): only the members they
 * use, with storage handed on to Android's SQLite.
 */
package org.talberia.backbone.storage.file;

/**
 * PIN-code settings for the stored data. The app uses the default, which asks for no PIN.
 */
public class PinCodeConfig {
    public PinCodeConfig() {
    }
}
