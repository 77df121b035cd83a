/*
 * Stand-in for the org.talberia.backbone survey library, which no package registry serves here.
 * Written from its callers only (london.secondscreen.megs, workers/SaveTasksWorker and the first
 * commit's org.talberia.backbone.storage.database $$Configuration mappers): only the members they
 * use, with storage handed on to Android's SQLite.
 */
package org.talberia.backbone.result;

import java.io.Serializable;
import java.util.Date;

/**
 * The answer to one step: for a choice question, the chosen choice's value.
 */
public class StepResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String mIdentifier;
    private T mResult;
    private Date mStartDate;
    private Date mEndDate;

    public StepResult(String identifier) {
        mIdentifier = identifier;
    }

    /**
     * The step's identifier.
     */
    public String getIdentifier() {
        return mIdentifier;
    }

    public T getResult() {
        return mResult;
    }

    public void setResult(T result) {
        mResult = result;
    }

    public Date getStartDate() {
        return mStartDate;
    }

    public void setStartDate(Date startDate) {
        mStartDate = startDate;
    }

    /**
     * When the step was answered.
     */
    public Date getEndDate() {
        return mEndDate;
    }

    public void setEndDate(Date endDate) {
        mEndDate = endDate;
    }
}
