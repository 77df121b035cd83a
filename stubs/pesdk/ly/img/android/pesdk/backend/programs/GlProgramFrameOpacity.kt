// Stand-in for the editor SDK's program that draws the frame texture with an opacity colour matrix.
// No GL: see GlProgram.
package ly.img.android.pesdk.backend.programs

import ly.img.android.opengl.programs.GlProgram

class GlProgramFrameOpacity : GlProgram()
