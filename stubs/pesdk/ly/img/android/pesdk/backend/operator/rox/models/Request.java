// Stand-in for the editor SDK's render request: preview flag, transformation, region and source sampling.
// Not pooled (obtain allocates, recycle passes the recycle chain on). Java, so the setters can be both
// chained and used as Kotlin properties.
package ly.img.android.pesdk.backend.operator.rox.models;

import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.Recyclable;
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark;
import ly.img.android.pesdk.backend.model.chunk.Transformation;

public class Request implements RequestI, Requested, Recyclable {

    private boolean previewMode = true;
    private float sourceSampling = 1f;
    private final Transformation transformation = Transformation.permanent();
    private final MultiRect region = MultiRect.permanent();
    @Nullable
    private Recyclable alsoRecyclable;

    protected Request() {
    }

    public static Request obtain() {
        return new Request();
    }

    public static Request obtainIn(RecyclerMark mark) {
        return mark.add(new Request());
    }

    /** A new request with the same values as requested. */
    public static Request generateSourceRequest(Requested requested) {
        Request request = obtain();
        request.set(requested);
        return request;
    }

    public Request set(Requested requested) {
        previewMode = requested.isPreviewMode();
        sourceSampling = requested instanceof Request ? ((Request) requested).sourceSampling : requested.getSourceSample();
        setTransformation(requested.getTransformation());
        setRegion(requested.getRegion());
        return this;
    }

    public Request setIsPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
        return this;
    }

    @Override
    public boolean isPreviewMode() {
        return previewMode;
    }

    /** Copies transformation (null = identity). */
    public Request setTransformation(@Nullable Transformation transformation) {
        if (transformation == null) {
            this.transformation.reset();
        } else {
            this.transformation.set(transformation);
        }
        return this;
    }

    @Override
    public Transformation getTransformation() {
        return transformation;
    }

    /** Copies region (null = empty). */
    public Request setRegion(@Nullable MultiRect region) {
        if (region == null) {
            this.region.setEmpty();
        } else {
            this.region.set(region.left, region.top, region.right, region.bottom);
        }
        return this;
    }

    @Override
    public MultiRect getRegion() {
        return region;
    }

    public Request setSourceSampling(float sourceSampling) {
        this.sourceSampling = Math.max(sourceSampling, 1f);
        return this;
    }

    public Request setSourceSampling(int sourceSampling) {
        return setSourceSampling((float) sourceSampling);
    }

    @Override
    public int getSourceSample() {
        return Math.max(1, Math.round(sourceSampling));
    }

    @Override
    public int getWidth() {
        return Math.round(region.width() / sourceSampling);
    }

    @Override
    public int getHeight() {
        return Math.round(region.height() / sourceSampling);
    }

    @Override
    public Requested asRequested() {
        return this;
    }

    @Nullable
    @Override
    public Recyclable getAlsoRecyclable() {
        return alsoRecyclable;
    }

    @Override
    public void setAlsoRecyclable(@Nullable Recyclable alsoRecyclable) {
        this.alsoRecyclable = alsoRecyclable;
    }

    @Override
    public void recycle() {
        Recyclable next = alsoRecyclable;
        alsoRecyclable = null;
        if (next != null) next.recycle();
        onRecycle();
    }

    @Override
    public void onRecycle() {
        previewMode = true;
        sourceSampling = 1f;
        transformation.reset();
        region.setEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Requested)) return false;
        Requested that = (Requested) o;
        float thatSampling = that instanceof Request ? ((Request) that).sourceSampling : that.getSourceSample();
        return previewMode == that.isPreviewMode()
                && sourceSampling == thatSampling
                && region.equals(that.getRegion())
                && transformation.equals(that.getTransformation());
    }

    @Override
    public int hashCode() {
        return 31 * (31 * Boolean.hashCode(previewMode) + Float.hashCode(sourceSampling)) + region.hashCode();
    }
}
