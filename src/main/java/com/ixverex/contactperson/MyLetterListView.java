/*
 * A vertical index strip that draws 27 labels in equal slots down its height and turns a touch's
 * vertical position into one of them. It passes that label to the registered listener while a
 * finger is down or moving, and calls MainActivity's static hideOverlay when the finger lifts.
 */
package com.ixverex.contactperson;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 *     右边的快速滑动字母竖线
 */
public class MyLetterListView extends View {

	//字母被触摸时的回调
	public interface OnLetterChangedListener {
		void jumpToLetter(String letter);
	}

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z", "#" };

	private OnLetterChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		// The text size is 12 scaled pixels, so the labels follow the user's font scale.
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setOnLetterChangedListener(OnLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float slot = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			// Each label is centred across the width, and its baseline sits at the bottom of slot
			// i.
			canvas.drawText(LETTERS[i],
					(getWidth() - paint.measureText(LETTERS[i])) / 2,
					slot * (i + 1), paint);
		}
	}

	//按下或滑过某个字母时通知监听器，抬起时隐藏中间的提示框
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			MainActivity.hideOverlay();
			return true;
		}
		// For example, on a 540-pixel-high view, y = 450 gives 450 / 540 * 27 = 22.5, which
		// truncates to 22, the label W; a y below the view gives 27 or more, which the range check
		// skips.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (listener != null && index >= 0 && index < LETTERS.length) {
			listener.jumpToLetter(LETTERS[index]);
		}
		return true;
	}
}
