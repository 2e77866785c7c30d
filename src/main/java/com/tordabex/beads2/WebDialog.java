/*
 * Shows an HTML file from the app's assets in a cancelable dialog with no title and a transparent
 * window. The WebView sits inside a RoundedLayout, which paints a translucent orange rounded
 * rectangle with a white outline under its children. The backgroundColor argument is set on that
 * layout, not on the WebView, which stays transparent.
 */
package com.tordabex.beads2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

public final class WebDialog extends Dialog {

	final class RoundedLayout extends LinearLayout {

		private Paint fillPaint = new Paint();
		private Paint strokePaint;
		
		public RoundedLayout(Context context) {
			super(context);
			fillPaint.setARGB(50, 255, 140, 0);
			
			strokePaint = new Paint();
			strokePaint.setARGB(255, 255, 255, 255);
			strokePaint.setAntiAlias(true);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeWidth(2.0f);
		}
		
		@Override
		protected final void dispatchDraw(Canvas pCanvas) {
			RectF rect = new RectF();
			rect.set(0.0f, 0.0f,
					getMeasuredWidth(), getMeasuredHeight());
			
			pCanvas.drawRoundRect(rect, 5.0f, 5.0f, fillPaint);
			pCanvas.drawRoundRect(rect, 5.0f, 5.0f, strokePaint);
			
			super.dispatchDraw(pCanvas);
		}
	}
	
	public WebDialog(Context context, String htmlPath, int backgroundColor) {
		// true makes the dialog cancelable; no cancel listener is set.
		super(context, true, (DialogInterface.OnCancelListener) null);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		
		RoundedLayout layout = new RoundedLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(backgroundColor);
		
		WebView view = new WebView(context);
		view.setBackgroundColor(Color.TRANSPARENT);
		view.loadUrl("file:///android_asset/" + htmlPath);
		
		// Weight 1 lets the WebView take the leftover height of the vertical layout.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				1.0f);
		
		view.setLayoutParams(params);
		layout.addView(view);
		setContentView(layout);
	}
	
}
