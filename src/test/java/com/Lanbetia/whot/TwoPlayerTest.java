/*
 * Plays the two-phone protocol, with Robolectric's Bluetooth shadows acting as the other phone:
 * feeder injects lines the app reads, and sink collects what it writes. host reaches a connected
 * socket through the server socket's deviceConnected. join picks the paired device from the list,
 * then takes the socket that device creates. The tests exchange "word+rest" lines and check
 * GameView's state, turn and hands. GameActivity.server and GameView.turn are static, so each test
 * sets them again through host or join.
 */
package com.Lanbetia.whot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class TwoPlayerTest extends Phone{
	BluetoothDevice other;
	OutputStream feeder;
	InputStream sink;

	/** Touches "Host a game" and lets the other phone connect */
	void host() throws Exception{
		bluetooth(true);
		launch(true);
		// Touches the centre of the host button, which starts acceptSocket's thread.
		touch(game.getWidth() / 2, (game.hostTop + game.hostBottom) / 2);
		// serverSocket is set on that thread before accept blocks, so once it is non-null the
		// shadow can be told that a device connected.
		waitFor(() -> activity.serverSocket != null);
		other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
		// deviceConnected returns the socket that accept hands back; its shadow streams become
		// feeder and sink.
		connected(shadowOf(activity.serverSocket).deviceConnected(other));
	}

	/** Touches "Join a game", with the other phone paired */
	ListView devices(){
		bluetooth(true);
		other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
		shadowOf(other).setName("Host phone");
		// The one bonded device puts the other phone at list position 0.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(other));
		launch(true);
		touch(game.getWidth() / 2, (game.joinTop + game.joinBottom) / 2);
		return ShadowDialog.getLatestDialog().findViewById(R.id.webtext);
	}

	/** Picks the other phone from the list */
	void join() throws Exception{
		ListView list = devices();
		// Turns the adapter's rows into child views so the first row's text can be read.
		shadowOf(list).populateItems();
		assertEquals("Host phone", ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());
		list.performItemClick(list.getChildAt(0), 0, 0);
		// out is set inside connected on the connect thread, so a non-null value means the socket
		// is open.
		waitFor(() -> activity.out != null);
		// The test relies on this device giving back the socket the app connected with, so its
		// streams are the app's.
		connected(other.createRfcommSocketToServiceRecord(GameActivity.uuid));
	}

	void connected(BluetoothSocket socket){
		feeder = shadowOf(socket).getInputStreamFeeder();
		sink = shadowOf(socket).getOutputStreamSink();
	}

	/** The other phone sends a message */
	void send(String message) throws IOException{
		// The newline ends the line for the app's readLine.
		feeder.write((message + "\n").getBytes());
		feeder.flush();
	}

	@Test
	public void multiplayerItemShowsTheBluetoothMenu(){
		launch(false);
		activity.openOptionsMenu();
		shadowOf(Looper.getMainLooper()).idle();
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, shadowOf(activity).getOptionsMenu().getItem(0));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertTrue(activity.isFinishing());
		activity = Robolectric.buildActivity(GameActivity.class, next).setup().get();
		game = activity.game;
		// State 1 with an empty hand: the Bluetooth menu is showing and nothing has been dealt.
		assertEquals(1, game.state);
		assertTrue(game.userc.isEmpty());
		draw();
		// With Bluetooth off, drawing the menu gives this toast.
		assertEquals("For MultiPlayer Mode Please Enable Bluetooth And Click Again", ShadowToast.getTextOfLatestToast());
		bluetooth(true);
		// The expected colour at the host button's left edge once Bluetooth is on.
		assertEquals(0xFF2E7D32, draw().getPixel(game.menuLeft + 8, (game.hostTop + game.hostBottom) / 2));
		activity.onBackPressed();
		assertTrue(game.opensocket.isRecycled());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aFailedJoinIsToldAndTheListShowsAgain() throws Exception{
		ListView list = devices();
		// Closing the socket this device hands out makes the app's connect fail, so the join
		// thread shows a toast.
		other.createRfcommSocketToServiceRecord(GameActivity.uuid).close();
		// A null view still passes position 0 to the item listener.
		list.performItemClick(null, 0, 0);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not join Host phone"));
		touch(10, 10);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void hostDealsAndMovesFirst() throws Exception{
		host();
		String deal = received(sink);
		// "initialize+" followed by five names joined by '*': the joiner test shows the first four
		// become the hand and the last the board card.
		assertTrue(deal, deal.matches("initialize\\+(\\w+_\\d+\\*){4}\\w+_\\d+"));
		assertEquals(4, game.userc.size());
		assertEquals(4, game.state);
		// The joiner's answer moves the host to state 3, and the host moves first.
		send("Play+");
		waitFor(() -> game.state == 3);
		assertEquals("userc", GameView.turn);
		game.cardt = game.get1("circle_5");
		game.userc.set(0, game.get1("circle_3"));
		touchCard(1);
		// circle_3 follows circle_5 by shape; the message names the card played and the 3 cards
		// left.
		assertEquals("Plays+circle_3_3", received(sink));
		assertEquals("comc", GameView.turn);
	}

	@Test
	public void joinerTakesTheDealAndAnswers() throws Exception{
		join();
		assertFalse(GameActivity.server);
		send("initialize+star_3*cross_7*circle_1*square_5*triangle_2");
		// The joiner answers a deal at once with "Play+".
		assertEquals("Play+", received(sink));
		assertArrayEquals(new String[]{"star_3", "cross_7", "circle_1", "square_5"}, names(game.userc));
		assertEquals("triangle_2", name(game.cardt));
		assertEquals(3, game.state);
		assertEquals("comc", GameView.turn);
	}

	@Test
	public void joinerPlaysThroughTheHost() throws Exception{
		join();
		send("initialize+star_3*cross_7*circle_1*square_5*triangle_2");
		received(sink);
		touchCard(1);
		// Before the host has played, a touch is refused with a toast.
		assertEquals("Not Your Turn To Play ", ShadowToast.getTextOfLatestToast());
		// Board card star_5, with 3 cards in the host's hand.
		send("Plays+star_5_3");
		waitFor(() -> GameView.turn.equals("userc"));
		assertEquals("star_5", name(game.cardt));
		assertEquals(3, game.comc.size());
		// On the joiner, "hold+2" becomes one market request per card, and the cards arrive with
		// the host's replies.
		send("hold+2");
		assertEquals("market+", received(sink));
		assertEquals("market+", received(sink));
		send("market+circle_4");
		send("market+star_8");
		waitFor(() -> game.userc.size() == 6);
		assertArrayEquals(new String[]{"circle_4", "star_8"}, names(new ArrayList<Bitmap>(game.userc.subList(4, 6))));
		touchMarket();
		assertEquals("market+", received(sink));
		// 6 is this phone's hand size when sent, because the requested card has not arrived yet;
		// the board card is unchanged.
		assertEquals("Plays+star_5_6", received(sink));
		send("Plays+circle_5_2");
		waitFor(() -> GameView.turn.equals("userc"));
		game.userc.subList(1, game.userc.size()).clear();
		game.userc.set(0, game.get1("circle_10"));
		// A single circle_10 follows circle_5 by shape, and playing it empties the hand.
		touchCard(1);
		assertTrue(game.game_over);
		draw();
		// "end+" is sent once the win is drawn.
		assertEquals("end+", received(sink));
	}

	@Test
	public void hostServesTheMarketAndHearsTheEnd() throws Exception{
		host();
		received(sink);
		send("Play+");
		waitFor(() -> game.state == 3);
		int market = game.cards.size();
		send("market+");
		String card = received(sink);
		// The host answers with one card named shape_number, and its market shrinks by one.
		assertTrue(card, card.matches("market\\+\\w+_\\d+"));
		assertEquals(market - 1, game.cards.size());
		// "hold+3" gives one card (4 to 5) and "hold+1" gives none.
		send("hold+3");
		waitFor(() -> game.userc.size() == 5);
		assertEquals(market - 2, game.cards.size());
		send("hold+1");
		assertEquals(5, game.userc.size());
		String board = name(game.cardt);
		// Any card other than the current board card works; circle_13 is used unless it is already
		// the board card.
		String played = board.equals("circle_13") ? "star_4" : "circle_13";
		send("Plays+" + played + "_2");
		waitFor(() -> game.comc.size() == 2);
		assertEquals(played, name(game.cardt));
		assertTrue("the covered card goes back to the market", game.cards.contains(game.get1(board)));
		game.cards.clear();
		touchMarket();
		assertEquals("No Cards On The Table- You Can Play A Legal Move With One Of The Cards On Your Hand", ShadowToast.getTextOfLatestToast());
		assertEquals(5, game.userc.size());
		// With the market empty, "market+" gets no reply and "hold+2" takes nothing; "end+" still
		// ends the game.
		send("market+");
		send("hold+2");
		send("end+");
		waitFor(() -> game.game_over);
	}
}
