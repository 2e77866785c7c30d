/*
 * Keeps the given pX as offsetX, and after every b(String) calls d with offsetX minus d_3 and the
 * unchanged p().
 */
package com.tordabex.beads2;

public class ScoreText extends com.a.a.aq.a {
	private float offsetX;

	public ScoreText(float pX, float pY, com.a.a.ae.e pFont, String pText) {
		super(0, pY, pFont, pText);
		offsetX = pX;
	}
	
	@Override
	protected final void b(String pString) {
		super.b(pString);
		d(offsetX - d_3, p());
	}
}
