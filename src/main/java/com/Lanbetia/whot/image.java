/*
 * Decodes the card pictures from drawable resources: the back once in the constructor, and all 47
 * faces on each getCards call. ids fixes which picture sits at each position, so any edit to it
 * changes the pictures GameView's lookups return.
 */
package com.Lanbetia.whot;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

/**
 * Loads the card images. The order of ids is the index order that GameView.get and get1 read.
 */
public class image{
	/**
	 * Within a suit the numbers are not in sorted order (circle_7 comes before circle_6). The
	 * tests check that every name still decodes to its own drawable, so an edit must keep names
	 * and pictures paired.
	 */
	static final int[] ids = {
		R.drawable.circle_1,R.drawable.circle_2,R.drawable.circle_3,R.drawable.circle_4,R.drawable.circle_5,R.drawable.circle_7,
		R.drawable.circle_6,R.drawable.circle_11,R.drawable.circle_10,R.drawable.circle_12,R.drawable.circle_13,R.drawable.circle_14,
		R.drawable.cross_1,R.drawable.cross_2,R.drawable.cross_3,R.drawable.cross_5,R.drawable.cross_7,R.drawable.cross_10,
		R.drawable.cross_11,R.drawable.cross_13,R.drawable.cross_14,
		R.drawable.square_1,R.drawable.square_2,R.drawable.square_3,R.drawable.square_5,R.drawable.square_10,R.drawable.square_11,
		R.drawable.square_13,R.drawable.square_14,R.drawable.square_7,
		R.drawable.star_1,R.drawable.star_2,R.drawable.star_3,R.drawable.star_4,R.drawable.star_5,R.drawable.star_7,R.drawable.star_8,
		R.drawable.triangle_1,R.drawable.triangle_2,R.drawable.triangle_3,R.drawable.triangle_4,R.drawable.triangle_5,
		R.drawable.triangle_7,R.drawable.triangle_8,R.drawable.triangle_11,R.drawable.triangle_10,R.drawable.triangle_12
	};
	Resources res;
	Bitmap cover;
	public image(Context c){
		res = c.getResources();
		// Decoded once, so every getCover call returns the same bitmap.
		cover = BitmapFactory.decodeResource(res, R.drawable.cover);
	}

	/**
	 * @return a new list of the 47 cards, each its own bitmap
	 */
	public ArrayList<Bitmap> getCards(){
		// Each call decodes new bitmaps, so bitmaps from two calls are distinct objects and
		// reference comparisons hold only within one list.
		ArrayList<Bitmap> cards = new ArrayList<Bitmap>();
		for(int k = 0; k < ids.length; k++){
			cards.add(BitmapFactory.decodeResource(res, ids[k]));
		}
		return cards;
	}

	/**
	 * @return the back of a card
	 */
	public Bitmap getCover(){
		return cover;
	}
}
