/*
 * Stand-in for the org.talberia.backbone survey library, which no package registry serves here.
 * Written from its callers only (london.secondscreen.megs, workers/SaveTasksWorker and the first
 * commit's org.talberia.backbone.storage.database $$Configuration mappers): only the members they
 * use, with storage handed on to Android's SQLite.
 */
package org.talberia.backbone.model;

import java.io.Serializable;

/**
 * One answer of a choice question: the text shown and the value stored when it is picked. The
 * value must be Serializable, since the question travels in an Intent.
 */
public class Choice<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String mText;
    private final T mValue;

    public Choice(String text, T value) {
        mText = text;
        mValue = value;
    }

    public String getText() {
        return mText;
    }

    public T getValue() {
        return mValue;
    }
}
