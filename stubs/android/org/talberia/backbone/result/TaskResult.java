/*
 * Stand-in for the org.talberia.backbone survey library, which no package registry serves here.
 * Written from its callers only (london.secondscreen.megs, workers/SaveTasksWorker and the first
 * commit's org.talberia.backbone.storage.database $$Configuration mappers): only the members they
 * use, with storage handed on to Android's SQLite.
 */
package org.talberia.backbone.result;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The answers to one run of a task: one {@link StepResult} per step, keyed by the step's
 * identifier. Serializable because ViewTaskActivity hands it back as an Intent extra.
 */
public class TaskResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String mIdentifier;
    private final Map<String, StepResult> mResults = new LinkedHashMap<>();
    private Date mStartDate;
    private Date mEndDate;

    public TaskResult(String identifier) {
        mIdentifier = identifier;
    }

    /**
     * The task's identifier, which is also the id the results are stored and loaded under.
     */
    public String getIdentifier() {
        return mIdentifier;
    }

    /**
     * The live map: step identifier to its result.
     */
    public Map<String, StepResult> getResults() {
        return mResults;
    }

    public Date getStartDate() {
        return mStartDate;
    }

    public void setStartDate(Date startDate) {
        mStartDate = startDate;
    }

    public Date getEndDate() {
        return mEndDate;
    }

    public void setEndDate(Date endDate) {
        mEndDate = endDate;
    }
}
