// Stand-in for the editor SDK's request handle passed up a render chain.
package ly.img.android.pesdk.backend.operator.rox.models;

public interface RequestI {
    Requested asRequested();
}
