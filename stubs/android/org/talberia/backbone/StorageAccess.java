/*
 * Stand-in for the org.talberia.backbone survey library, which no package registry serves here.
 * Written from its callers only (london.secondscreen.megs, workers/SaveTasksWorker and the first
 * commit's org.talberia.backbone.storage.database $$Configuration mappers): only the members they
 * use, with storage handed on to Android's SQLite.
 */
package org.talberia.backbone;

import org.talberia.backbone.storage.database.sqlite.DatabaseHelper;
import org.talberia.backbone.storage.file.PinCodeConfig;
import org.talberia.backbone.storage.file.SimpleFileAccess;
import org.talberia.backbone.storage.file.UnencryptedProvider;

/**
 * The process-wide holder of the app's storage, set up once by the Application (MegsApplication)
 * and read by the screens and workers through {@link #getInstance()}.
 */
public class StorageAccess {

    private static final StorageAccess INSTANCE = new StorageAccess();

    private PinCodeConfig mPinCodeConfig;
    private UnencryptedProvider mEncryptionProvider;
    private SimpleFileAccess mFileAccess;
    private DatabaseHelper mAppDatabase;

    private StorageAccess() {
    }

    public static StorageAccess getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces whatever was set before, so a new Application (a new process, or each Robolectric
     * test) gets its own database helper.
     */
    public synchronized void init(PinCodeConfig pinCodeConfig, UnencryptedProvider encryptionProvider,
                                  SimpleFileAccess fileAccess, DatabaseHelper appDatabase) {
        mPinCodeConfig = pinCodeConfig;
        mEncryptionProvider = encryptionProvider;
        mFileAccess = fileAccess;
        mAppDatabase = appDatabase;
    }

    /**
     * @throws IllegalStateException when {@link #init} has not run in this process
     */
    public synchronized DatabaseHelper getAppDatabase() {
        if (mAppDatabase == null) {
            throw new IllegalStateException("StorageAccess.init has not been called");
        }
        return mAppDatabase;
    }
}
