// Stand-in for the editor SDK's program that reorders and converts pixels to YUV for JPEG export. No GL: see GlProgram.
package ly.img.android.opengl.programs

class GlProgramShiftOrderAndConvertToYUV : GlProgram()
