// Stand-in for the editor SDK's parcel guard: marks where a state object's data starts in a Parcel, so a read
// that gets out of step with the write fails at once instead of reading garbage.
package ly.img.android.utils;

import android.os.Parcel;

public final class ParcelGuard {
    private ParcelGuard() {
    }

    /** Writes the marker of {@code type}; pairs with {@link #startReadOf}. */
    public static void startWriteOf(Class<?> type, Parcel parcel) {
        parcel.writeString(type.getName());
    }

    /** Reads the marker written by {@link #startWriteOf} and checks it belongs to {@code type}. */
    public static void startReadOf(Class<?> type, Parcel parcel) {
        String marker = parcel.readString();
        if (!type.getName().equals(marker)) {
            throw new IllegalStateException("Parcel out of step: expected data of " + type.getName() + " but found " + marker);
        }
    }
}
