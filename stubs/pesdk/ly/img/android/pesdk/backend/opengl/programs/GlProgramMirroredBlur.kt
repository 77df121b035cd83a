// Stand-in for the editor SDK's mirrored focus blur program. No GL: see GlProgram.
package ly.img.android.pesdk.backend.opengl.programs

class GlProgramMirroredBlur(useDynamicInput: Boolean) : GlProgramBlur(useDynamicInput)
