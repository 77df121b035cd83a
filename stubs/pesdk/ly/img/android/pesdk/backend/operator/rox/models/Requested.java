// Stand-in for the editor SDK's read-only view of a render request.
package ly.img.android.pesdk.backend.operator.rox.models;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.Transformation;

public interface Requested {
    boolean isPreviewMode();

    /** Transformation from the source into the requested coordinates. */
    Transformation getTransformation();

    /** The requested region, in requested coordinates. */
    MultiRect getRegion();

    /** Output width in pixels (region width / sampling). */
    int getWidth();

    /** Output height in pixels (region height / sampling). */
    int getHeight();

    /** Source down-sampling factor (at least 1). */
    int getSourceSample();
}
