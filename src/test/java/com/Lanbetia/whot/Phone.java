/*
 * Base for the Robolectric tests, running GameActivity on a fixed 360x640dp xhdpi screen with
 * native graphics, so sizes and drawn pixels are real. launch builds the activity, and every touch
 * helper draws first so the positions read from GameView's fields match its current layout. touch
 * then sends a tap and drains the main looper. deal replaces the hands, board and market with
 * named cards. waitFor and received poll while idling the looper, so Bluetooth threads can post to
 * the UI thread.
 */
package com.Lanbetia.whot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * A phone running GameActivity: touches its table where a person would, and deals known hands.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class Phone{
	GameActivity activity;
	GameView game;

	void launch(boolean multi_player){
		// An explicit MAIN/LAUNCHER intent; only the extra selects two-player mode.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		if(multi_player){
			intent.putExtra("multi_player", true);
		}
		activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		game = activity.game;
		// An initial draw, so layout-dependent fields are set before any touch.
		draw();
	}

	void bluetooth(boolean on){
		// Changes the shadow adapter that GameActivity.isEnabled reads; the view's next draw sees
		// the new state.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
	}

	/** Draws the table on a canvas of its own size, as the phone does */
	Bitmap draw(){
		// A canvas of the view's own size, so drawn coordinates match the view's touch
		// coordinates.
		Bitmap screen = Bitmap.createBitmap(game.getWidth(), game.getHeight(), Bitmap.Config.ARGB_8888);
		game.draw(new Canvas(screen));
		return screen;
	}

	void touch(int x, int y){
		draw();
		long now = SystemClock.uptimeMillis();
		// Down and up at the same point and time, so the view sees a tap with no movement.
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// Runs posted work, such as a restart's new layout, before the test looks at the result.
		shadowOf(Looper.getMainLooper()).idle();
		// Read again because restart replaces the GameView, and the old reference would point at
		// the finished game.
		game = activity.game;
	}

	/** Touches the card shown in slot 1 to 4 of the user's row */
	void touchCard(int slot){
		draw();
		// For slot 2 this touches start1 + 1.5 × cardWidth, the centre of the second card, half a
		// card below rowY.
		touch(game.start1 + (slot - 1) * game.cardWidth + game.cardWidth / 2, game.rowY + game.cardHeight / 2);
	}

	void touchMarket(){
		draw();
		// The market's centre is half a card right of start1 and one and a half card heights from
		// the top.
		touch(game.start1 + game.cardWidth / 2, game.cardHeight * 3 / 2);
	}

	ArrayList<Bitmap> cards(String... names){
		ArrayList<Bitmap> list = new ArrayList<Bitmap>();
		for(String name : names){
			// get1 returns the view's own bitmaps, so these lists hold the same objects as the
			// view's hands.
			list.add(game.get1(name));
		}
		return list;
	}

	String name(Bitmap card){
		String[] d = game.get(card);
		return d[0] + "_" + d[1];
	}

	String[] names(ArrayList<Bitmap> hand){
		String[] names = new String[hand.size()];
		for(int k = 0; k < names.length; k++){
			names[k] = name(hand.get(k));
		}
		return names;
	}

	/** Deals known hands and board card; the rest of the deck is the market */
	void deal(String board, String[] user, String[] com){
		game.cardt = game.get1(board);
		game.userc = cards(user);
		game.comc = cards(com);
		game.cards = new ArrayList<Bitmap>(game.allCards);
		// Removing the dealt cards from a copy of allCards leaves the market as every undealt
		// card, in allCards' order.
		game.cards.remove(game.cardt);
		game.cards.removeAll(game.userc);
		game.cards.removeAll(game.comc);
		// turn is static and shared by every GameView, so it is reset here so that the user moves
		// first.
		GameView.turn = "userc";
	}

	void waitFor(BooleanSupplier condition) throws InterruptedException{
		// A ten-second limit makes a stuck condition fail the test instead of hanging it.
		long end = System.currentTimeMillis() + 10000;
		while(!condition.getAsBoolean()){
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			// Idling runs what background threads posted; the sleep lets those threads make
			// progress.
			Thread.sleep(5);
		}
	}

	/** The next line that the app sent to the other phone */
	String received(InputStream sink) throws IOException, InterruptedException{
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		while(true){
			// Reads byte by byte up to the newline that write appends; the newline is not
			// returned.
			waitFor(() -> available(sink) > 0);
			int b = sink.read();
			if(b == '\n'){
				return line.toString();
			}
			line.write(b);
		}
	}

	static int available(InputStream sink){
		try{
			return sink.available();
		}catch(IOException e){
			// Turns the checked exception into a test failure so the lambda in received can call
			// this.
			throw new AssertionError(e);
		}
	}
}
