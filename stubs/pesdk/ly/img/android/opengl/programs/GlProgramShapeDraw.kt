// Stand-in for the editor SDK's program that draws a texture on a shape. No GL: see GlProgram.
package ly.img.android.opengl.programs

class GlProgramShapeDraw : GlProgram()
