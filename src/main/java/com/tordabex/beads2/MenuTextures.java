/*
 * Static menu textures that MainMenuScene reads. The com.a.a.ac.d ones are passed to BeadRowBase
 * buttons. menuFrameTexture and touchAreaTexture are passed to com.a.a.w.b sprites for the frame
 * and the touch area.
 */
package com.tordabex.beads2;

public final class MenuTextures {
    public static com.a.a.ac.d startButtonTexture;
    public static com.a.a.ac.b starTexture;
    public static com.a.a.ac.b menuFrameTexture;
    public static com.a.a.ac.d levelOneTexture;
    public static com.a.a.ac.d levelTwoTexture;
    public static com.a.a.ac.d levelThreeTexture;
    public static com.a.a.ac.d levelFourTexture;
    public static com.a.a.ac.d resumeTexture;
    public static com.a.a.ac.d continueTexture;
    public static com.a.a.ac.d optionsTexture;
    public static com.a.a.ac.b touchAreaTexture;
    public static com.a.a.ac.d moreGamesTexture;
    public static com.a.a.ac.d scoresTexture;
    public static com.a.a.ac.d quitTexture;
}
