/*
 * Holds up to three bombs in a fixed array, with bombCount tracking how many slots are filled,
 * next to a com.a.a.aw.a panel built at yPos - 10 with size 135 by 55. removeBomb keeps the bombs
 * packed toward slot 0. createBomb turns a type code into a new bomb.
 */
package com.tordabex.beads2;

public final class BombQueue {
    int x;
    int y;
    SpecialBead[] bombs;
    int bombCount;
    GameScene scene;
    com.a.a.aw.a panel;

    public BombQueue(GameScene gameScene, int xPos, int yPos) {
        bombs = new SpecialBead[3];
        scene = gameScene;
        x = xPos;
        y = yPos;
        panel = new com.a.a.aw.a(xPos, yPos - 10, 135.0F, 55.0F);
    }

    /**
     * Matches by reference. Once the match is cleared, each later bomb moves down one slot and
     * gets d(o() - 45, p()). Example: with [A, B, C], removing A leaves [B, C, null] and bombCount
     * drops by one. A bomb that isn't present changes nothing.
     */
    public final void removeBomb(SpecialBead bomb) {
        boolean shift = false;
        for (int i = 0; i < 3; i++) {
            if (bombs[i] == bomb) {
                bombs[i] = null;
                bombCount--;
                shift = true;
            }
            if (shift && bombs[i] != null) {
                bombs[i].d(bombs[i].o() - 45.0F, bombs[i].p());
                bombs[i - 1] = bombs[i];
                bombs[i] = null;
            }
        }
    }

    /**
     * Codes 0 to 4 and 100 each map to one bead class. Any other code returns null, but
     * Haptics.vibrateShort still runs.
     */
    public static SpecialBead createBomb(int bombType) {
        SpecialBead bomb = null;

        switch (bombType) {
            case 0:
                bomb = new RainbowBead();
                break;
            case 1:
                bomb = new ColorBomb2();
                break;
            case 2:
                bomb = new ColorBomb();
                break;
            case 3:
                bomb = new ColorSweepBead();
                break;
            case 4:
                bomb = new TimedBomb();
                break;
            case 100:
                bomb = new BlackBead();
                break;
            default:
                break;
        }

        Haptics.vibrateShort();
        return bomb;
    }
}
