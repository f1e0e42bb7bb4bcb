/*
 * Checks that every generated view binding inflates its layout and exposes non-null views. The
 * layouts are inflated inside a bare Activity, so no game logic runs. The runner, graphics mode
 * and screen size come from Phone.
 */
package com.Lanbetia.whot;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;

import com.Lanbetia.whot.databinding.ActivityGameBinding;
import com.Lanbetia.whot.databinding.ActivityMainBinding;
import com.Lanbetia.whot.databinding.ActivityWhotBinding;
import com.Lanbetia.whot.databinding.Listview2Binding;
import com.Lanbetia.whot.databinding.ListviewBinding;
import com.Lanbetia.whot.databinding.SavedBinding;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BindingsTest extends Phone{
	@Test
	public void eachBindingInflatesItsLayout(){
		// A plain Activity supplies an inflater with the app's resources without starting
		// GameActivity.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LayoutInflater inflater = activity.getLayoutInflater();
		ActivityGameBinding game = ActivityGameBinding.inflate(inflater);
		// imageLoader is non-null right after inflation, which shows GameView's constructor sets
		// it.
		assertNotNull(game.web.imageLoader);
		assertNotNull(game.webs);
		ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
		assertNotNull(main.web);
		ActivityWhotBinding whot = ActivityWhotBinding.inflate(inflater);
		assertNotNull(whot.progress);
		assertNotNull(whot.webView);
		assertNotNull(ListviewBinding.inflate(inflater).webtext);
		assertNotNull(Listview2Binding.inflate(inflater).text);
		SavedBinding saved = SavedBinding.inflate(inflater);
		assertNotNull(saved.view);
		// The game-over dialog's two buttons must carry text; other tests click bu to quit and bu1
		// to continue.
		assertNotNull(saved.bu.getText());
		assertNotNull(saved.bu1.getText());
	}
}
