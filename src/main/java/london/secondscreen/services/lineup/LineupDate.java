/*
 * Pairs one lineup date with the stages loaded for it.
 */
package london.secondscreen.services.lineup;

import java.util.Date;
import java.util.List;

import london.secondscreen.model.Stage;

public class LineupDate {
    public Date date;
    public List<Stage> stages;
}
