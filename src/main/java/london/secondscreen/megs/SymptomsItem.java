package london.secondscreen.megs;

import java.util.List;

/**
 * One symptom row of the tracker: its tag (the step id its answers are stored under), title,
 * question, the answer texts it shows with the values stored for them (same index), and the
 * value stored for the day on screen (null when none).
 */
public class SymptomsItem {

    private final String mTag;
    private final String mTitle;
    private final String mDescription;
    private final List<String> mChoiceTexts;
    private final List<String> mChoiceValues;
    private String mValue;

    public SymptomsItem(String tag, String title, String description, List<String> choiceTexts, List<String> choiceValues) {
        mTag = tag;
        mTitle = title;
        mDescription = description;
        mChoiceTexts = choiceTexts;
        mChoiceValues = choiceValues;
    }

    public String getTag() {
        return mTag;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public List<String> getChoiceTexts() {
        return mChoiceTexts;
    }

    public List<String> getChoiceValues() {
        return mChoiceValues;
    }

    /**
     * The stored answer value for the day on screen, or null.
     */
    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
