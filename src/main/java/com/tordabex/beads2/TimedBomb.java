/*
 * Bomb bead drawn with a clone of switchBombTexture. It passes a twelve-value timing array, 1000
 * followed by five 40s and then the same again, to a(). Its isTriggerable returns false, unlike
 * ColorBomb2. interact calls gameScene.startPlacing.
 */
package com.tordabex.beads2;

public final class TimedBomb extends SpecialBead {
    public TimedBomb() {
        super(Assets.switchBombTexture.clone());
        c(40.0F, 40.0F);
        a(new long[]{1000L, 40L, 40L, 40L, 40L, 40L,
                      1000L, 40L, 40L, 40L, 40L, 40L}, -1, null);
    }

    @Override
    public final SpecialBead clone() {
        return new TimedBomb();
    }

    @Override
    public final void interact(GameScene gameScene, BeadSprite beadSprite) {
        gameScene.startPlacing();
    }

    @Override
    public final boolean isTriggerable() {
        return false;
    }
}
