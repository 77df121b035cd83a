/*
 * Stand-in for the org.talberia.backbone survey library, which no package registry serves here.
 * Written from its callers only (london.secondscreen.megs, workers/SaveTasksWorker and the first
 * commit's org.talberia.backbone.storage.database $$Configuration mappers): only the members they
 * use, with storage handed on to Android's SQLite.
 */
package org.talberia.backbone.task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.talberia.backbone.step.Step;

/**
 * A task whose steps are shown one after another, in list order.
 */
public class OrderedTask implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String mIdentifier;
    private final ArrayList<Step> mSteps;

    public OrderedTask(String identifier, List<Step> steps) {
        mIdentifier = identifier;
        mSteps = new ArrayList<>(steps);
    }

    /**
     * Also the identifier of the TaskResult the task produces.
     */
    public String getIdentifier() {
        return mIdentifier;
    }

    public List<Step> getSteps() {
        return new ArrayList<>(mSteps);
    }
}
