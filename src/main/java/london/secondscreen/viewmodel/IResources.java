/*
 * Looks up boolean, string and string-array resource values by integer id.
 */
package london.secondscreen.viewmodel;

public interface IResources {
    boolean getBoolean(int id);

    String[] getStringArray(int id);

    String getString(int id);
}
