/*
 * Reads the platform columnWidth dimension from the XML attributes, installs a grid layout manager
 * that starts with one span, and on every measure pass works out a new span count from the
 * measured width. Every constructor calls initLayout, so layoutManager is set before onMeasure
 * reads it.
 */
package com.fennonix.videogalleryalbum.ProAct.Photos.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with a grid layout whose number of columns follows the
 * columnWidth attribute and the measured width.
 */

public class AutoFitRecyclerView extends RecyclerView {
	public GridLayoutManager layoutManager;
	/**
	 * A value of -1 means unset; any value of zero or below leaves the span count as it is in
	 * onMeasure.
	 */
	public int columnWidth = -1;
	
	public AutoFitRecyclerView(Context context) {
		super(context);
		initLayout(context, null);
	}
	
	public AutoFitRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context, attrs);
	}
	
	public AutoFitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context, attrs);
	}
	
	public final void initLayout(Context context, AttributeSet attrs) {
		if (attrs != null) {
			int[] attrsArray = {
					android.R.attr.columnWidth
			};
			TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
			// Falls back to -1 when the attribute is missing; the constructor that takes no
			// attributes keeps the field default of -1.
			columnWidth = array.getDimensionPixelSize(0, -1);
			array.recycle();
		}
		layoutManager = new GridLayoutManager(getContext(), 1);
		setLayoutManager(layoutManager);
	}
	
	@Override
	public void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		if (columnWidth > 0) {
			// Integer division drops the remainder: a width of 1000 px with columnWidth 300 gives
			// 3 columns, and a width narrower than one column still gives 1.
			int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
			layoutManager.setSpanCount(spanCount);
		}
	}
}
