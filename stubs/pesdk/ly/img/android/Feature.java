// Stand-in for the editor SDK's licensable feature list.
package ly.img.android;

public enum Feature { ADJUSTMENTS, FILTER, FOCUS, FRAME, OVERLAY, TRIM, TEXT }
