/*
 * Stand-in for the org.talberia.backbone survey library, which no package registry serves here.
 * Written from its callers only (london.secondscreen.megs, workers/SaveTasksWorker and the first
 * commit's org.talberia.backbone.storage.database $$Configuration mappers): only the members they
 * use, with storage handed on to Android's SQLite.
 */
package org.talberia.backbone.answerformat;

import org.talberia.backbone.model.Choice;

/**
 * A question answered by picking from a list of choices, shown in the given order.
 */
public class ChoiceAnswerFormat extends AnswerFormat {

    private static final long serialVersionUID = 1L;

    private final Choice[] mChoices;

    public ChoiceAnswerFormat(ChoiceAnswerStyle answerStyle, Choice... choices) {
        mChoices = choices.clone();
    }

    public Choice[] getChoices() {
        return mChoices.clone();
    }
}
