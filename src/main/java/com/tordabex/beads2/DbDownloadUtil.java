/*
 * Static helpers for the game's Android side. tileify rebuilds a drawable tree so that each bitmap
 * leaf is drawn through a repeating shader in a given shape, and the other methods open activities
 * or URLs. setContext stores a static Context that startBrowser, and so openGamepp, reads through
 * getContext, so setContext has to run before either of them.
 */
package com.tordabex.beads2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.Shape;
import android.net.Uri;
import android.view.Gravity;

public class DbDownloadUtil {
	public static Context mContext;

	private DbDownloadUtil() {
		// Do nothing
	}

	/**
	     * 为Drawable加上tile模式 参数clip表示是否要使用ClipDrawable来处理。 参数shape，表示你需要对drawable应用的shape。
	     * 
	     * @param drawable Drawable进度条
	     * @param clip 是否要使用ClipDrawable来处理
	     * @param shape 进度条形状 @return Drawable
	     */
	public static Drawable tileify(Drawable drawable, boolean clip, Shape shape) {
		// 以下判断进度条类型
		if (drawable instanceof LayerDrawable) {
			LayerDrawable background = (LayerDrawable) drawable;
			int N = background.getNumberOfLayers();
			Drawable[] outDrawables = new Drawable[N];

			// For a layer drawable the caller's clip flag is not used: each layer is clipped only
			// when its id is progress or secondaryProgress.
			for (int i = 0; i < N; i++) {
				int id = background.getId(i);
				                outDrawables[i]
								= tileify(background.getDrawable(i), 
										(id == android.R.id.progress || id == android.R.id.secondaryProgress), shape);
			}

			LayerDrawable newBg = new LayerDrawable(outDrawables);

			// The ids are copied onto the new layers so that code looking up the progress layers
			// by id still finds them.
			for (int i = 0; i < N; i++) {
				newBg.setId(i, background.getId(i));
			}

			return newBg;
		} else if(drawable instanceof StateListDrawable){
			StateListDrawable background = (StateListDrawable) drawable;
			StateListDrawable newBg = new StateListDrawable();
			int[] states=background.getState();
			int N=states.length;
			// Each state value is applied to the source on its own so that getCurrent returns the
			// child for that state; this leaves the source drawable in the last state set.
			for(int i=0;i<N;++i)
			{
				int[] des=new int[]{states[i]};
				background.setState(des);
				newBg.addState(des, tileify(background.getCurrent(), clip, shape));
			}
			return newBg;
		}else if (drawable instanceof BitmapDrawable) {
			final Bitmap tileBitmap = ((BitmapDrawable) drawable).getBitmap();
			final ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
			// The bitmap repeats horizontally and its edge pixels stretch vertically, so a bar can
			// be any width.
			final BitmapShader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);

			shapeDrawable.getPaint().setShader(bitmapShader);
			// When clipped, the shape is wrapped so that it is revealed from the left as its level
			// rises.
			return (clip) ? new ClipDrawable(shapeDrawable, Gravity.LEFT,
					ClipDrawable.HORIZONTAL) : shapeDrawable;
		} else {
			// Drawables of any other kind are returned unchanged.
			return drawable;
		}
	}

	/**
	 * 启动新界面显示帮助文档
	 * 
	 * @param context 所要启动Activity的Context
	 */
	public static void showHelp(Context context) {
		Intent intent = new Intent(context, BeadsHelp.class);
		context.startActivity(intent);
	}

	/**
	 * 保存Context
	 * 
	 * @param context 要保存的Context信息
	 */
	public static void setContext(Context context) {
		mContext = context;
	}

	/**
	 * 获取Context
	 * 
	 * @return mContext
	 */
	public static Context getContext() {
		return mContext;
	}

	/**
	 * 启动游戏门市
	 */
	public static void openGamepp() {
		startBrowser("market://details?id=com.example.moregames");
	}
	
	/**
	 * 使用浏览器打开指定网址的页面
	 * 
	 * @param url
	 *            所要打开页面的网址
	 */
	public static void startBrowser(String url) {
		final Intent intent = new Intent();

		intent.setAction("android.intent.action.VIEW");

		final Uri content_url = Uri.parse(url);

		intent.setData(content_url);
		getContext().startActivity(intent);
	}
}
