/*
 * Draws every lyric line centred across the width, spacing lines a fixed 64 pixels apart so that
 * the line at index sits at the vertical middle in blue and the rest are dark grey. setList and
 * setIndex only store their values and do not redraw, so a caller must trigger the next onDraw
 * itself.
 */
package com.example.mumusic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the lyric lines with the one at index highlighted in the middle.
 */
public class LrcView extends View {
	private static final float TEXT_SIZE = 40;
	private static final float LINE_HEIGHT = 64;
	private List<LrcContent> mLrcList = new ArrayList<LrcContent>();
	/**
	 * If index is outside the list, no line lands at the middle and every line uses the grey
	 * paint.
	 */
	private int index = 0;
	private Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint notCurrentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LrcView(Context context, AttributeSet attrs) {
		super(context, attrs);
		currentPaint.setColor(Color.BLUE);
		notCurrentPaint.setColor(Color.DKGRAY);
		for (Paint paint : new Paint[] { currentPaint, notCurrentPaint }) {
			paint.setTextSize(TEXT_SIZE);
			paint.setTextAlign(Paint.Align.CENTER);
		}
	}

	public void setList(List<LrcContent> list) {
		// The caller's list itself is kept, so later changes to it show up on the next draw.
		mLrcList = list;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		// 当前行在中间，其余行按与当前行的距离上下排开
		for (int i = 0; i < mLrcList.size(); i++) {
			canvas.drawText(mLrcList.get(i).getLrcStrig(), centerX,
					centerY + (i - index) * LINE_HEIGHT, i == index ? currentPaint : notCurrentPaint);
		}
	}
}
