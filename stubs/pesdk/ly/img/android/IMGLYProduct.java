// Stand-in for the editor SDK's product enum and its licence answers. No licence is present, so the
// licence check stays in force: no feature is licensed and the branding stays on.
package ly.img.android;

public enum IMGLYProduct {
    PESDK, VESDK, UNKNOWN;

    /** Unlicensed: every licensed feature is refused. */
    public boolean hasFeature(Feature feature) { return false; }

    /** Unlicensed: the branding is shown. */
    public boolean hasBranding() { return true; }
}
