// Stand-in for the editor SDK's revert strategy of settings values (how a value is restored on undo).
package ly.img.android.pesdk.backend.model.constant;

public enum RevertStrategy {
    NONE, PRIMITIVE, CLONE_REVERT
}
