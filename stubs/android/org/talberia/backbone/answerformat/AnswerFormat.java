/*
 * Stand-in for the org.talberia.backbone survey library, which no package registry serves here.
 * Written from its callers only (london.secondscreen.megs, workers/SaveTasksWorker and the first
 * commit's org.talberia.backbone.storage.database $$Configuration mappers): only the members they
 * use, with storage handed on to Android's SQLite.
 */
package org.talberia.backbone.answerformat;

import java.io.Serializable;

/**
 * How a question is answered.
 */
public abstract class AnswerFormat implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Whether one or several choices may be picked. The app asks single-choice questions only.
     */
    public enum ChoiceAnswerStyle {
        SingleChoice
    }
}
