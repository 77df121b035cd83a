// Stand-in for the editor SDK's gaussian focus blur program. No GL: see GlProgram.
package ly.img.android.pesdk.backend.opengl.programs

class GlProgramGaussianBlur(useDynamicInput: Boolean) : GlProgramBlur(useDynamicInput)
