/*
 * Stand-in for the org.talberia.backbone survey library, which no package registry serves here.
 * Written from its callers only (london.secondscreen.megs, workers/SaveTasksWorker and the first
 * commit's org.talberia.backbone.storage.database $$Configuration mappers): only the members they
 * use, with storage handed on to Android's SQLite.
 */
package org.talberia.backbone.step;

import java.io.Serializable;

/**
 * One screen of a task. Its identifier keys its result in the TaskResult.
 */
public class Step implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String mIdentifier;

    public Step(String identifier) {
        mIdentifier = identifier;
    }

    public String getIdentifier() {
        return mIdentifier;
    }
}
