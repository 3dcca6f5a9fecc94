/*
 * An edit field that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when a touch is released over that icon. The icon is the right compound drawable
 * from the layout, or a bundled fallback when there is none. Focus changes and text changes both
 * toggle the icon, and touch handling acts only while the right drawable is shown.
 */
package com.ixverex.contactperson;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 *     带删除按钮功能的编辑框组件
 */
public class ClearEditText extends EditText implements
		View.OnFocusChangeListener, TextWatcher {

	/**
	 * 删除按钮的引用
	 */
	private Drawable clearIcon;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		 //使用默认的编辑框风格
		this(context, attrs, android.R.attr.editTextStyle);
		
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		//获取EditText右侧的Drawable
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			//如果没有，则使用默认的删除按钮图标
			clearIcon = getResources().getDrawable(
					R.drawable.emotionstore_progresscancelbtn);
		}
		// setCompoundDrawables draws each drawable at its set bounds, so the bounds must be given
		// here or the icon has no size.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
		// The icon starts hidden: the right drawable slot stays empty until focus and text call
		// for it.
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	/**
	 * 因为我们不能直接给EditText设置删除方法，所以我们在按钮抬起的时候，我们清空编辑栏内的文本
	 * getCompoundDrawables()[2]是右边的删除图标
	 * 只要抬起位置在水平方向上落在删除图标的范围内，就清空文本
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Only the horizontal position is tested. For example, with width 400, right
				// padding 10 and icon width 40, x between 350 and 390 (exclusive) clears the text
				// at any height.
				boolean isInnerWidth = (event.getX() > (getWidth()
						- getPaddingRight() - clearIcon.getIntrinsicWidth()))
						&& (event.getX() < (getWidth() - getPaddingRight()));
				
				if (isInnerWidth) {
					this.setText("");
				}
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 控制删除按钮显示与否，是在有文本输入的时候，而且拥有焦点，此时显示
	 * @param visible 是否显示
	 */
	private void setClearIconVisible(boolean visible) {
		// Keeps the left, top and bottom drawables and swaps only the right one.
		Drawable right = visible ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	//当获得焦点时，若文本不为空，则显示删除按钮
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	//文本变化器，当文本有变化时调用
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// The icon shows whenever the text is non-empty, even without focus, for example after
		// setText from code.
		setClearIconVisible(s.length() > 0);
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}
}
