/*
 * Hosts a GameView and, in two-player mode, the Bluetooth link to a second phone. acceptSocket
 * (host) or connect (joiner) opens an RFCOMM socket on a background thread. connected then starts
 * a reader thread that posts each received line to the UI thread, where read dispatches it into
 * GameView's fields; write sends one newline-ended line back. The static server flag decides
 * whether this phone owns the market in game.cards and answers "market+" requests, or asks the
 * host for cards. restart swaps in a freshly inflated layout and carries the win tallies across.
 */
package com.Lanbetia.whot;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.Lanbetia.whot.databinding.ActivityGameBinding;
import com.Lanbetia.whot.databinding.ListviewBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The game screen: single player against the computer, or two players over Bluetooth. Messages
 * between the two phones are lines of the form "word+rest".
 */
public class GameActivity extends Activity{
	static boolean multi_player;//two-player mode, taken from the Intent before GameView is inflated
	static boolean server;//whether this phone hosts the two-player game and holds the market
	static final String NAME = "Whot";
	/**
	 * Both phones must use this same UUID: the host registers its service record under it and the
	 * joiner connects to it, so changing it on one side stops joining.
	 */
	static final UUID uuid = UUID.fromString("5b0e7a2c-3f1d-4c8e-9a61-2d7f4e8b1c93");
	ActivityGameBinding binding;
	GameView game;
	/**
	 * Assigned on the hosting thread before accept blocks, which is how the tests know the host is
	 * listening; it is closed as soon as one phone connects.
	 */
	BluetoothServerSocket serverSocket;
	/**
	 * Stays null until connected runs, so write may only be called once a socket is open.
	 */
	OutputStream out;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		multi_player = getIntent().getBooleanExtra("multi_player", false);
		binding = ActivityGameBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		game = binding.web;
		if(multi_player){
			// In this mode the view starts with the Bluetooth menu and no hand dealt; the tests
			// see state 1 and an empty userc.
			game.setBluetoothMode();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		// This is the only item, and onOptionsItemSelected does not check which item was chosen,
		// so any selection switches to two-player mode.
		menu.add(R.string.multiplayer);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// The mode is changed by starting a fresh activity with the extra and finishing this one,
		// not by switching in place.
		startActivity(new Intent(this, GameActivity.class).putExtra("multi_player", true));
		finish();
		return true;
	}

	@Override
	public void onBackPressed(){
		if(multi_player){
			// The view is told first so it can release its Bluetooth-mode resources; the tests
			// find opensocket recycled afterwards.
			game.backPressed();
		}
		super.onBackPressed();
	}

	/**
	 * @return whether the device has Bluetooth
	 */
	static boolean check(){
		return BluetoothAdapter.getDefaultAdapter() != null;
	}

	/**
	 * @return whether Bluetooth is on
	 */
	static boolean isEnabled(){
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		return adapter != null && adapter.isEnabled();
	}

	/**
	 * Deals a new game in a new GameView, keeping the tally of wins
	 */
	public void restart(){
		// The tallies are read from the old view before it is replaced, then set on the new one.
		int com_win = game.com_win, user_win = game.user_win;
		binding = ActivityGameBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		game = binding.web;
		game.setWins(com_win, user_win);
	}

	/**
	 * Hosts a game: waits for the other phone, then deals
	 */
	public void acceptSocket(){
		// Set before the thread starts so that read treats this phone as the owner of the market.
		server = true;
		game.info("Waiting for another phone to join ...");
		new Thread(new Runnable(){
			@Override
			public void run(){
				try{
					serverSocket = BluetoothAdapter.getDefaultAdapter().listenUsingRfcommWithServiceRecord(NAME, uuid);
					BluetoothSocket s = serverSocket.accept();
					// accept blocks until one phone connects; the server socket is then closed, so
					// no second phone can join this game.
					serverSocket.close();
					connected(s);
					// ini touches the view, so it is posted to the UI thread; the host deals only
					// once the link exists.
					runOnUiThread(new Runnable(){
						@Override
						public void run(){
							game.ini();
						}
					});
				}catch(IOException e){
					toast("Could not host the game: " + e.getMessage());
				}
			}
		}).start();
	}

	/**
	 * Lists the paired devices; picking one joins the game it hosts
	 */
	public void display(){
		// A list copy of the bonded set, so each position in names matches the device at the same
		// index.
		final ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
		ArrayList<String> names = new ArrayList<String>();
		for(int k = 0; k < devices.size(); k++){
			names.add(devices.get(k).getName());
		}
		final Dialog di = new Dialog(this);
		di.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ListviewBinding list = ListviewBinding.inflate(getLayoutInflater());
		di.setContentView(list.getRoot());
		list.webtext.setAdapter(new ArrayAdapter<String>(this, R.layout.listview2, R.id.text, names));
		list.webtext.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				// The dialog closes before the connect thread starts; after a failed join, the
				// tests expect a later touch to show the list again.
				di.cancel();
				connect(devices.get(position));
			}
		});
		di.show();
	}

	void connect(final BluetoothDevice device){
		// The joiner never holds the market; it gets cards by sending "market+" requests to the
		// host.
		server = false;
		new Thread(new Runnable(){
			@Override
			public void run(){
				try{
					BluetoothSocket s = device.createRfcommSocketToServiceRecord(uuid);
					// connect blocks until the host accepts or fails; after it succeeds, the
					// joiner waits for the host's "initialize+" line.
					s.connect();
					connected(s);
				}catch(IOException e){
					toast("Could not join " + device.getName() + ": " + e.getMessage());
				}
			}
		}).start();
	}

	/**
	 * Keeps the socket's output for write and reads the other phone's messages, a line each, on a
	 * background thread, handing each to the UI thread
	 */
	void connected(BluetoothSocket s) throws IOException{
		// out is set before the reader starts, so replies to the first incoming message can be
		// written.
		out = s.getOutputStream();
		final BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
		new Thread(new Runnable(){
			@Override
			public void run(){
				try{
					String line;
					// readLine returns null when the other side closes the stream, which ends the
					// loop; a read error ends it too, and either way the toast follows.
					while((line = in.readLine()) != null){
						final String message = line;
						runOnUiThread(new Runnable(){
							@Override
							public void run(){
								read(message);
							}
						});
					}
				}catch(IOException e){
					e.printStackTrace();
				}
				toast("The other phone has left the game");
			}
		}).start();
	}

	/**
	 * Sends one message to the other phone
	 */
	public void write(String message){
		try{
			// The newline is the delimiter the other phone's readLine splits on; flush pushes the
			// line out at once.
			out.write((message + "\n").getBytes());
			out.flush();
		}catch(IOException e){
			toast("Could not reach the other phone: " + e.getMessage());
		}
	}

	/**
	 * Acts on a message from the other phone, by the word before "+"
	 */
	void read(String message){
		// A limit of 2 keeps any later '+' inside rest, and a line with no '+' gives an empty
		// rest; for example, "hold+2" gives m[0] "hold" and rest "2".
		String[] m = message.split("\\+", 2);
		String rest = m.length > 1 ? m[1].trim() : "";
		if(m[0].equals("initialize")){
			game.ini1(rest);
		}else if(m[0].equals("Play")){
			// "Play+" is the joiner's answer to a deal and moves the view to state 3.
			game.changeState(3);
		}else if(m[0].equals("Plays")){
			// "Plays+star_3_5": the board card and how many cards the other side holds
			String[] d = rest.split("_");
			// For "Plays+star_5_3", d is {"star","5","3"}, card is star_5, and comc becomes three
			// references to that bitmap, which stand only for the other hand's size.
			Bitmap card = game.get1(d[0] + "_" + d[1]);
			// get1 returns the same bitmap for a name, so comparing references is enough here. On
			// the host, the covered card goes back into the market.
			if(card != game.cardt){
				if(server){
					game.cards.add(game.cardt);
				}
				game.cardt = card;
			}
			GameView.multi_comc = Integer.parseInt(d[2]);
			game.comc.clear();
			for(int k = 0; k < GameView.multi_comc; k++){
				game.comc.add(card);
			}
			// Receiving a play gives the turn to this phone.
			GameView.turn = "userc";
			game.init();
		}else if(m[0].equals("hold")){
			// hold+2 takes two cards and hold+3 one; hold+1 takes none
			int take = rest.equals("2") ? 2 : rest.equals("3") ? 1 : 0;
			if(server){
				// the host's market may hold fewer
				take = Math.min(take, game.cards.size());
			}
			// The host moves cards straight from the front of its market; the joiner sends one
			// request per card, and each reply adds its card later.
			for(int k = 0; k < take; k++){
				if(server){
					game.userc.add(game.cards.remove(0));
				}else{
					write("market+");
				}
			}
			game.init();
		}else if(m[0].equals("market")){
			// An empty rest is a request from the joiner; a named rest is the host's reply
			// carrying one card.
			if(rest.length() == 0){
				// An empty market gives no card
				if(game.cards.size() > 0){
					// The tests see the market one card smaller after this, and the reply looks
					// like "market+star_8".
					String[] card = game.getMarket();
					write("market+" + card[0] + "_" + card[1]);
				}
			}else{
				game.userc.add(game.get1(rest));
				game.init();
			}
		}else if(m[0].equals("end")){
			// "end+" from the other phone marks the game over, and init refreshes the view.
			game.game_over = true;
			game.init();
		}
	}

	/**
	 * Can be called from any thread, because the toast is always shown on the UI thread.
	 */
	void toast(final String s){
		runOnUiThread(new Runnable(){
			@Override
			public void run(){
				Toast.makeText(GameActivity.this, s, Toast.LENGTH_LONG).show();
			}
		});
	}
}
