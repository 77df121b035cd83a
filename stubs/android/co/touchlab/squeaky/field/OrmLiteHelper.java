/*
 * Stand-in for touchlab Squeaky (co.touchlab.squeaky), an ORM that no package registry serves here.
 * Written from its callers only: the first commit's TaskRecord$$Configuration and
 * TaskNotification$$Configuration mappers and the org.talberia.backbone DatabaseHelper stand-in.
 */
package co.touchlab.squeaky.field;

/**
 * Conversion helper used by the mappers' assignId, which writes {@code
 * OrmLiteHelper.<Integer>safeConvert(Integer.TYPE, id)} into an int field, so the method is
 * generic in its result.
 */
public final class OrmLiteHelper {

    private OrmLiteHelper() {
    }

    /**
     * Turns a number (a row id arrives as a long) into the requested numeric type; any other
     * value is returned as it is. A null stays null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T safeConvert(Class<T> type, Object value) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Integer.TYPE || type == Integer.class) {
                return (T) Integer.valueOf(number.intValue());
            }
            if (type == Long.TYPE || type == Long.class) {
                return (T) Long.valueOf(number.longValue());
            }
        }
        return (T) value;
    }
}
