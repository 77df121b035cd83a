/*
 * Stand-in for the org.talberia.backbone survey library, which no package registry serves here.
 * Written from its callers only (london.secondscreen.megs, workers/SaveTasksWorker and the first
 * commit's org.talberia.backbone.storage.database $$Configuration mappers): only the members they
 * use, with storage handed on to Android's SQLite.
 */
package org.talberia.backbone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import org.talberia.backbone.answerformat.ChoiceAnswerFormat;
import org.talberia.backbone.model.Choice;
import org.talberia.backbone.result.StepResult;
import org.talberia.backbone.result.TaskResult;
import org.talberia.backbone.step.QuestionStep;
import org.talberia.backbone.step.Step;
import org.talberia.backbone.task.OrderedTask;

/**
 * Runs a task: shows its question steps one at a time, each as a list of radio buttons and a
 * Next/OK button, and finishes with RESULT_OK and the TaskResult in the extra
 * {@link #EXTRA_TASK_RESULT}. Back cancels (RESULT_CANCELED). A step that is not optional keeps the
 * button disabled until a choice is picked. The views are built in code, so the activity needs no
 * resources and works under any theme.
 */
public class ViewTaskActivity extends Activity {

    public static final String EXTRA_TASK = "ViewTaskActivity.ExtraTask";
    public static final String EXTRA_TASK_RESULT = "ViewTaskActivity.ExtraTaskResult";

    private static final String STATE_RESULT = "ViewTaskActivity.State.Result";
    private static final String STATE_STEP = "ViewTaskActivity.State.Step";

    private OrderedTask mTask;
    private TaskResult mTaskResult;
    private int mStepIndex;
    private Date mStepStart;

    public static Intent newIntent(Context context, OrderedTask task) {
        Intent intent = new Intent(context, ViewTaskActivity.class);
        intent.putExtra(EXTRA_TASK, task);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTask = (OrderedTask) getIntent().getSerializableExtra(EXTRA_TASK);
        if (mTask == null || mTask.getSteps().isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_RESULT)) {
            mTaskResult = (TaskResult) savedInstanceState.getSerializable(STATE_RESULT);
            mStepIndex = savedInstanceState.getInt(STATE_STEP);
        } else {
            mTaskResult = new TaskResult(mTask.getIdentifier());
            mTaskResult.setStartDate(new Date());
            mStepIndex = 0;
        }
        showStep();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTaskResult != null) {
            outState.putSerializable(STATE_RESULT, mTaskResult);
            outState.putInt(STATE_STEP, mStepIndex);
        }
    }

    private void showStep() {
        List<Step> steps = mTask.getSteps();
        Step step = steps.get(mStepIndex);
        boolean last = mStepIndex == steps.size() - 1;
        mStepStart = new Date();

        int padding = dp(16);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        QuestionStep question = step instanceof QuestionStep ? (QuestionStep) step : null;
        if (question != null && question.getStepTitle() != 0) {
            TextView heading = new TextView(this);
            heading.setText(question.getStepTitle());
            heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            content.addView(heading);
            setTitle(question.getStepTitle());
        }
        if (question != null && question.getTitle() != null) {
            TextView text = new TextView(this);
            text.setText(question.getTitle());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            text.setPadding(0, padding / 2, 0, padding / 2);
            content.addView(text);
        }

        final Choice[] choices = question != null && question.getAnswerFormat() instanceof ChoiceAnswerFormat
                ? ((ChoiceAnswerFormat) question.getAnswerFormat()).getChoices() : new Choice[0];
        final RadioGroup group = new RadioGroup(this);
        for (int i = 0; i < choices.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setTag(i);
            button.setText(choices[i].getText());
            group.addView(button, new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        content.addView(group);

        final boolean optional = question == null || question.isOptional();
        final Button next = new Button(this);
        next.setText(last ? getString(android.R.string.ok) : "Next");
        next.setEnabled(optional);
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> next.setEnabled(optional || checkedId != -1));
        next.setOnClickListener(v -> {
            View checked = group.findViewById(group.getCheckedRadioButtonId());
            Object value = checked == null ? null : choices[(Integer) checked.getTag()].getValue();
            if (value == null && !optional) {
                return;
            }
            StepResult<Object> stepResult = new StepResult<>(step.getIdentifier());
            stepResult.setStartDate(mStepStart);
            stepResult.setEndDate(new Date());
            stepResult.setResult(value);
            mTaskResult.getResults().put(step.getIdentifier(), stepResult);
            if (last) {
                mTaskResult.setEndDate(stepResult.getEndDate());
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_TASK_RESULT, mTaskResult));
                finish();
            } else {
                mStepIndex++;
                showStep();
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        content.addView(next, buttonParams);

        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        setContentView(scroll);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
