package london.secondscreen.model;

/**
 * One answered step sent to the server: when it ended (ms), which step it was, and the answer as
 * text. Only ever serialised, never read back.
 */
public class TaskResult {
    private long endDate;
    private String identifier;
    private String result;

    public TaskResult(long endDate, String identifier, String result) {
        this.endDate = endDate;
        this.identifier = identifier;
        this.result = result;
    }
}
