/*
 * Keeps a column of up to ten beads at a fixed origin. refill fills all ten slots with random
 * beads from the board, push adds one on top while count is below capacity, and relayout places
 * the existing beads again. A bead at index i sits at originY + 150 - 15*i, so index 2 is at
 * originY + 120.
 */
package com.tordabex.beads2;

public final class BeadColumn {
	GameScene board;
	BeadSprite[] beads = new BeadSprite[10];
	int capacity;
	int count;

	int originX;
	int originY;

	public BeadColumn(final GameScene board, final int originX, final int originY) {
		this.board = board;
		this.originX = originX;
		this.originY = originY;
		capacity = 10;
	}

	public void refill() {
		count = 10;

		for (int i = 0; i < 10; i++) {
			final BeadSprite bead = createBead(i);
			beads[i] = bead;
		}
	}

	public void relayout() {
		for (int i = 0; i < 10; i++) {
			if (beads[i] != null) {
				placeBead(i, beads[i]);
			}
		}
	}

	private BeadSprite createBead(final int i) {
		return placeBead(i, board.createRandomBead());
	}

	private BeadSprite placeBead(final int i, final BeadSprite test) {
		test.c(15f, 15f);
		test.d(originX, originY + 150
				- (i * 15));
		test.e(0, 0);
		test.b(new com.a.a.v.p(0.6f, 0f, 1f));

		board.d(1).c(test);

		return test;
	}

	public void push() {
		if (count < capacity) {
			BeadSprite bead = createBead(count);
			beads[count++] = bead;
		}
	}
}
