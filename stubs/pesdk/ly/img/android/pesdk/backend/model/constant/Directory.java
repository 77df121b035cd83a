// Stand-in for the editor SDK's export directory constants (public Environment directories).
package ly.img.android.pesdk.backend.model.constant;

import android.os.Environment;

public final class Directory {
    /** The DCIM directory; {@code dir} is the Environment directory name ("DCIM"). */
    public static final EnvironmentDir DCIM = new EnvironmentDir(Environment.DIRECTORY_DCIM);

    private Directory() {
    }

    /** A public Environment directory, named as for Environment.getExternalStoragePublicDirectory. */
    public static class EnvironmentDir {
        public final String dir;

        public EnvironmentDir(String dir) {
            this.dir = dir;
        }
    }

    /** An Environment directory that exists from API 19 on. */
    public static class EnvironmentDirApi19 extends EnvironmentDir {
        public EnvironmentDirApi19(String dir) {
            super(dir);
        }
    }
}
