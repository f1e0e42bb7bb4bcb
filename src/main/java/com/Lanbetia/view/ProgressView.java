/*
 * A ProgressBar subclass that passes each of the three standard view constructors straight to
 * ProgressBar and adds no behaviour.
 */
package com.Lanbetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Progress indicator of the activity_whot layout
 */
public class ProgressView extends ProgressBar{
	public ProgressView(Context c){
		super(c);
	}
	public ProgressView(Context c,AttributeSet e){
		super(c,e);
	}
	public ProgressView(Context c,AttributeSet e,int style){
		super(c,e,style);
	}
}
