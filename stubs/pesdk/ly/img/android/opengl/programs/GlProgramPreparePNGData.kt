// Stand-in for the editor SDK's program that prepares the RGBA data for PNG export. No GL: see GlProgram.
package ly.img.android.opengl.programs

class GlProgramPreparePNGData : GlProgram()
