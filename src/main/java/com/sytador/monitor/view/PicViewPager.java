/*
 * ViewPager whose touch interception catches IllegalArgumentException from the base class,
 * printing it and reporting no interception instead of crashing.
 */
package com.sytador.monitor.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PicViewPager extends ViewPager {

	public PicViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Stays false if the base call throws.
		boolean intercept = false;
		try {
			intercept = super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		return intercept;
	}

}
