// Stand-in for the editor SDK's radial focus blur program. No GL: see GlProgram.
package ly.img.android.pesdk.backend.opengl.programs

class GlProgramRadialBlur(useDynamicInput: Boolean) : GlProgramBlur(useDynamicInput)
