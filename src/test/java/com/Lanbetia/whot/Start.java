/*
 * Finds the package's launcher activity from its launch intent instead of naming it, so the run
 * follows whatever activity the app launches. Options from system properties are applied in a
 * fixed order: Bluetooth set-up, then the menu switch, then the touches. Before each touch the
 * screen is drawn so GameView's layout fields exist, and afterwards the looper is idled so posted
 * work runs. The final picture lays any open dialog over the centre of the window before it is
 * written as PNG.
 */
package com.Lanbetia.whot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Collections;

/**
 * The start: launches GameActivity as the launcher would, under Robolectric at a phone's size,
 * and saves what the screen shows to target/screen.png. With -Dwhot.multiplayer=true it first
 * picks the Multiplayer item of the options menu, -Dwhot.bluetooth=true turns the phone's Bluetooth
 * on with one paired device, and -Dwhot.touch="x,y x,y" touches the screen at those pixels of the
 * picture, in turn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start{
	@Test
	public void start() throws Exception{
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher's class name is loaded and checked to be an Activity before building it.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		if(Boolean.getBoolean("whot.bluetooth")){
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			// One fixed remote address gives the single bonded device; its name is what the join
			// list shows.
			BluetoothDevice other = adapter.getRemoteDevice("00:11:22:33:44:55");
			shadowOf(other).setName("Other phone");
			shadowOf(adapter).setEnabled(true);
			shadowOf(adapter).setBondedDevices(Collections.singleton(other));
		}
		if(Boolean.getBoolean("whot.multiplayer")){
			activity.openOptionsMenu();
			shadowOf(Looper.getMainLooper()).idle();
			// Selects the first options item, which starts a new GameActivity with the two-player
			// extra; that started intent is then built into the activity used from here on.
			activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, shadowOf(activity).getOptionsMenu().getItem(0));
			activity = Robolectric.buildActivity(main, shadowOf(activity).getNextStartedActivity()).setup().get();
		}
		View screen = activity.getWindow().getDecorView();
		// An unset property gives an empty string, which splits into one empty token that is
		// skipped.
		for(String touch : System.getProperty("whot.touch", "").trim().split("\\s+")){
			if(touch.isEmpty()){
				continue;
			}
			String[] xy = touch.split(",");
			long now = SystemClock.uptimeMillis();
			draw(screen, activity);
			// Coordinates are window pixels; dispatching to the decor view routes the event to
			// whichever view lies there.
			screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0));
			screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0));
			shadowOf(Looper.getMainLooper()).idle();
		}
		Bitmap picture = draw(screen, activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if(dialog != null && dialog.isShowing()){
			View top = dialog.getWindow().getDecorView();
			Canvas canvas = new Canvas(picture);
			// Centres the dialog's window over the picture; integer division drops an odd pixel.
			canvas.translate((picture.getWidth() - top.getWidth()) / 2, (picture.getHeight() - top.getHeight()) / 2);
			top.draw(canvas);
		}
		// The target directory must already exist, or opening the file throws; try-with-resources
		// closes it.
		try(FileOutputStream out = new FileOutputStream("target/screen.png")){
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen " + picture.getWidth() + "x" + picture.getHeight() + " saved to target/screen.png; last toast: " + ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Draws the window, then the table again on a canvas of its own size, as a phone's hardware
	 * rendering gives each view
	 */
	static Bitmap draw(View screen, Activity activity){
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		View table = activity.findViewById(R.id.web);
		Bitmap own = Bitmap.createBitmap(table.getWidth(), table.getHeight(), Bitmap.Config.ARGB_8888);
		// The table's own drawing replaces what the window pass drew at its place.
		table.draw(new Canvas(own));
		int[] at = new int[2];
		// The table's offset in the window places its bitmap over the same spot.
		table.getLocationInWindow(at);
		new Canvas(picture).drawBitmap(own, at[0], at[1], null);
		return picture;
	}
}
