// Stand-in for the editor SDK's linear focus blur program. No GL: see GlProgram.
package ly.img.android.pesdk.backend.opengl.programs

class GlProgramLinearBlur(useDynamicInput: Boolean) : GlProgramBlur(useDynamicInput)
