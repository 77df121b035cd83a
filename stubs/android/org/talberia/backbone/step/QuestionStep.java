/*
 * Stand-in for the org.talberia.backbone survey library, which no package registry serves here.
 * Written from its callers only (london.secondscreen.megs, workers/SaveTasksWorker and the first
 * commit's org.talberia.backbone.storage.database $$Configuration mappers): only the members they
 * use, with storage handed on to Android's SQLite.
 */
package org.talberia.backbone.step;

import org.talberia.backbone.answerformat.AnswerFormat;

/**
 * A step that asks one question. A step that is not optional cannot be left without an answer.
 */
public class QuestionStep extends Step {

    private static final long serialVersionUID = 1L;

    private String mTitle;
    private AnswerFormat mAnswerFormat;
    private boolean mOptional = true;
    private int mStepTitle;

    public QuestionStep(String identifier) {
        super(identifier);
    }

    /**
     * The question text.
     */
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public AnswerFormat getAnswerFormat() {
        return mAnswerFormat;
    }

    public void setAnswerFormat(AnswerFormat answerFormat) {
        mAnswerFormat = answerFormat;
    }

    public boolean isOptional() {
        return mOptional;
    }

    public void setOptional(boolean optional) {
        mOptional = optional;
    }

    /**
     * String resource shown as the screen's heading, or 0 for none.
     */
    public int getStepTitle() {
        return mStepTitle;
    }

    public void setStepTitle(int stepTitle) {
        mStepTitle = stepTitle;
    }
}
