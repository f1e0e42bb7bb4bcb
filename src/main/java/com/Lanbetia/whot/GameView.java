/*
 * Runs a Whot card game on one custom Android View, between the user and either the computer or a
 * second device reached through GameActivity. The int field state picks what onDraw paints: 1 the
 * Bluetooth menu, 2 only the user's hand, 3 the full table, 4 a centred info text, while state 5
 * sends every touch to GameActivity.display(). Touches go through touchHandler to play(), which
 * checks a card against the board card cardt with verify(), moves it, then calls next() to apply
 * pick penalties for values 1, 2 and 14 and to let computer() move or write the move out. Cards
 * are named by comparing bitmaps with fixed slots of allCards, the deck snapshot taken before
 * dealing, so get(), get1() and convert() share one index table. The static string turn ("userc"
 * or "comc") says who moves and is flipped by play, pick and market.
 */
package com.Lanbetia.whot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class GameView extends View{
	Context viewContext;
	image imageLoader;
	int viewHeight,viewWidth ;
	int m_counter;
	/**
	 * Three-line move log drawn by messa; index 0 is the newest, and each new move shifts old [0]
	 * to [1] and old [1] to [2], dropping the oldest.
	 */
	String[] message;
	Paint textPaint ;
	/**
	 * Arrow positions computed by shape.navi on each table frame; touchHandler reads naviRightX to
	 * detect the right arrow.
	 */
	int naviY,naviLeftX,naviRightX,naviTextSize;
	/**
	 * Written by every drawSquare call; after a table frame start1 equals the margin, because the
	 * last drawSquare call there is the market at position 1, and touchHandler's hit columns start
	 * from it.
	 */
	int start1,rowY;
	/**
	 * Hands of the user and the opponent; only their first four entries are drawn and touchable,
	 * and rearra rotates the user's list to bring others into view.
	 */
	ArrayList<Bitmap> userc,comc,userc2;
	/**
	 * cardt is the card face up on the board that every move is checked against.
	 */
	Bitmap cardt,play;
	/**
	 * The market draw pile; dealing removes cards from it and each card covered on the board is
	 * appended back to its end.
	 */
	ArrayList<Bitmap> cards;
	/**
	 * The card just played, kept so next() can test it once for a pick penalty; next() clears it
	 * after applying one.
	 */
	Bitmap special;
	boolean game_over;
	Context context;
	shape drawer;//draws the cards and rearranges the user's hand
	/**
	 * Snapshot of the full deck in image order; the slot indices are what get(), get1() and
	 * convert() translate to and from names.
	 */
	ArrayList<Bitmap> allCards;
	/**
	 * Set to 1 by both constructors; next() does nothing unless it is 1.
	 */
	int mode;
	boolean loaded ;
	/**
	 * Static, so the turn is shared by every GameView instance.
	 */
	static String turn,f_mode;
	static int multi_comc;
	Paint bgPaint;
	/**
	 * Guards the one-time end-of-game actions in gameover(), since onDraw runs again on every
	 * invalidate.
	 */
	boolean drawn   ;
	/**
	 * Round counters shown in the game-over dialog; setWins lets them be carried into a new view.
	 */
	int user_win = 0,com_win = 0;
	int state; //the state of the current gameplay
	static boolean multi_player;//Whether it is multiplayer gameplay mode or single player mode
	Activity activity;
	String info = ""; // the information to display
	image pendingImage;
	/**
	 * Menu images loaded by setBluetoothMode and recycled by backPressed; the state-1 branch of
	 * onDraw needs all four loaded.
	 */
	Bitmap opensocket = null;
	Bitmap connectsocket = null;
	Bitmap logo = null;
	Bitmap logo1 = null;

	Bitmap cancel ;

	//Values used to position objects on the canvas
	int menuLeft ;
	/**
	 * Menu button bounds, computed in the state-1 branch of onDraw and read by touchHandler's menu
	 * hit tests.
	 */
	int hostTop ;
	int menuRight ;
	int hostBottom ;
	int joinTop;
	int joinBottom;
	/**
	 * Card size on screen, set by drawSquare to the bitmap size or half of it when the screen is
	 * small.
	 */
	int cardWidth,cardHeight;
	/**
	 * Constructor for creating the view in code; it deals a single-player game at once.
	 */
	public GameView(Context c){
		super(c);
		f_mode = "Not Set";
		viewContext = c;
		imageLoader = new image(viewContext);
		context = c;
		message = new String[3];
		bgPaint = new Paint();
		for(int k =0;k < 3 ;k++){
			message[k] = "";
		}
		m_counter = 0;
		userc = new ArrayList<Bitmap>();
		comc = new ArrayList<Bitmap>();;
		userc2 = new ArrayList<Bitmap>();
		cardt = null;
		cards = imageLoader.getCards();
		special = null;
		game_over = false;
		drawer = new shape();
		// Must follow the cards and drawer assignments: shuffle copies cards into allCards before
		// taking the dealt cards out of cards.
		shuffle(4,1);
		// Set after shuffle, since a mode-1 deal leaves multi_player unchanged.
		multi_player = false;
		mode = 1;
		loaded = true;
		turn = "userc";
		state = 3;
		pendingImage = null;
		drawn = false;

	}
	/**
	 * Constructor used when the view is inflated from a layout; when GameActivity.multi_player is
	 * set nothing is dealt here, and allCards stays null until ser, ini or ini1 builds it.
	 */
	public GameView(Context c,AttributeSet e){
		super(c,e);
		f_mode = "Not Set";
		viewContext = c;
		imageLoader = new image(viewContext);
		context = c;
		message = new String[3];
		bgPaint = new Paint();
		for(int k =0;k < 3 ;k++){
			message[k] = "";
		}
		m_counter = 0;
		userc = new ArrayList<Bitmap>();
		comc = new ArrayList<Bitmap>();;
		userc2 = new ArrayList<Bitmap>();
		cardt = null;
		cards = imageLoader.getCards();
		special = null;
		game_over = false;
		drawer = new shape();
		mode = 1;
		loaded = true;
		if(!GameActivity.multi_player){
			shuffle(4,1);
		}
		multi_player = false;
		// mode was set to 1 just above, so this branch is taken on every construction.
		if(mode == 1){
			turn = "userc";
		}
		state = 3;
		pendingImage = null;
		drawn = false;

	}
	/**
	 * set the size of the canvas and intialize the height/width parameters
	 */
	@Override
	public void onSizeChanged(int w,int h ,int oldw ,int oldh){
		super.onSizeChanged(w, h, oldw, oldh);
		// viewWidth and viewHeight feed the opponent and board x positions, the arrows, the
		// message log and the info text size.
		viewWidth =w;
		viewHeight = h;
	}
	@Override
	public void onDraw(Canvas canvas){
		int i =0;
		// Destination covering the whole canvas, filled with the background colour before a frame
		// is drawn.
		Rect rectDest = new Rect(0,0,canvas.getWidth(),canvas.getHeight());
		if(state == 1){
			//initialize all attributes/parameters
			menuLeft = canvas.getWidth()/4;
			hostTop = (int) (canvas.getHeight()/2 - (canvas.getHeight()*0.1));
			menuRight = canvas.getWidth() - canvas.getWidth()/4;
			hostBottom = canvas.getHeight() /2;
			joinTop = (int) (canvas.getHeight()/2 + (canvas.getHeight()*0.1));
			joinBottom = (int) (canvas.getHeight()/2 + (canvas.getHeight()*0.2));
			// For a height of 1000 the top logo spans y 50 to 333 and the bottom logo y 800 to
			// 1000, both in the middle third of the width.
			int logo1Top = (int) (0  + canvas.getHeight()*0.05);
			int logo1Bottom = canvas.getHeight()/3;
			
			int logoTop = (int) (canvas.getHeight()/2 + (canvas.getHeight()*0.3));
			int logoLeft = canvas.getWidth()/3;
			int logoRight = canvas.getWidth() - canvas.getWidth()/3;
			
			bgPaint.setAntiAlias(true);
			bgPaint.setColor(Color.parseColor("#565051"));
			canvas.drawRect(rectDest, bgPaint);
			//The multiplayer menu is only drawn when Bluetooth is supported and enabled
			if(GameActivity.check() != true){
				Toast.makeText(context, "Your Device Does Not Support Bluetooth", Toast.LENGTH_LONG).show();
				return;
				}else{
					if(GameActivity.isEnabled() == true){
						
					// Source rects cover the whole bitmap so each image is scaled into its
					// destination rect.
					Rect socketSrc = new Rect(0,0,opensocket.getWidth(),opensocket.getHeight());
					Rect logo1Src = new Rect(0,0,logo1.getWidth(),logo1.getHeight());
					Rect logoSrc = new Rect(0,0,logo.getWidth(),logo.getHeight());
					Rect hostDest = new Rect(menuLeft,hostTop,menuRight,hostBottom);
					canvas.drawBitmap(opensocket, socketSrc, hostDest, null);
					Rect joinDest = new Rect(menuLeft,joinTop,menuRight,joinBottom);
					canvas.drawBitmap(connectsocket,socketSrc,joinDest,null);
					Rect logo1Dest = new Rect(logoLeft,logo1Top,logoRight,logo1Bottom);
					canvas.drawBitmap(logo1, logo1Src, logo1Dest, null);
					Rect logoDest = new Rect(logoLeft,logoTop,logoRight,canvas.getHeight());
					canvas.drawBitmap(logo,logoSrc, logoDest, null);
					}else{
						Toast.makeText(context, "For MultiPlayer Mode Please Enable Bluetooth And Click Again", Toast.LENGTH_LONG).show();
						return;
						}
				}
			
		}else if(state == 2){
			//Draws only the user's cards
			for(i =0;i < userc.size(); i++){
				drawer.drawSquare("users",i+1,userc.get(i),canvas);
			}
			
		}else if(state == 3){
			bgPaint.setAntiAlias(true);
			bgPaint.setColor(Color.parseColor("#565051"));
			canvas.drawRect(rectDest, bgPaint);
			// At most four cards of each hand are drawn; rearra rotates the user's list to show
			// the rest.
			if(userc.size() > 4){
				i = 4;
			}else{
				i = userc.size();
			}
			int z = 0;
			if(comc.size() > 4){
				z = 4;
			}else{
				z = comc.size();
			}
			for(int n= 0; n < z  ;n++){
				drawer.drawSquare("opponent",n+1,imageLoader.getCover(),canvas);
			}
			for(int k =0; k < i ;k++){
				drawer.drawSquare("users",k + 1,userc.get(k),canvas);
			}
			drawer.drawSquare("board", 1, cardt, canvas);
			drawer.drawSquare("market", 1, imageLoader.getCover(), canvas);
			drawer.navi(canvas);
			// redraw paints the hands, board and market again, then adds the game-over text when
			// needed and the message log last so it sits on top.
			redraw(canvas);
		}else if(state == 4){
			bgPaint.setAntiAlias(true);
			bgPaint.setColor(Color.parseColor("#565051"));
			canvas.drawRect(rectDest, bgPaint);

			bgPaint.setColor(Color.BLACK);
			bgPaint.setStyle(Paint.Style.STROKE);
			bgPaint.setTextAlign(Paint.Align.CENTER);
			// Text size is 3 percent of the view width, e.g. 21 px on a 720 px wide view.
			bgPaint.setTextSize((int) (viewWidth * 0.03));
			canvas.drawText(info, canvas.getWidth() / 2,
					canvas.getHeight() / 2, bgPaint);
			bgPaint.setStyle(Paint.Style.FILL);//the next frame fills its background again
		}
	}

	/**
	 * <p>Shuffle method. mode =1 for single player and 2 for multiplayer</p>
	 */
	public void shuffle(int numberOfCards,int mode){
		// Deals numberOfCards to each side and one board card by picking random indices in cards
		// and removing each pick, so no card is dealt twice. Mode 1 shows the table; mode 2 also
		// sends the other device a string such as
		// "initialize+circle_1*star_2*cross_5*square_10*triangle_3", the opponent's cards then the
		// board card. Cards are appended to the hands without clearing them, so callers deal onto
		// empty hands.
		int cardFrom = 0;
		int cardSize = numberOfCards;
		int cardIndex = 0;
		Random rand = new Random();
		// allCards is rebuilt from cards on each call, so the name table only lines up while cards
		// still holds the full deck.
		allCards = new ArrayList<Bitmap>();
		for(int k = 0; k < cards.size();k++){
			allCards.add(cards.get(k));
			}
		// A count of zero deals the standard four cards.
		if(cardSize == 0){
			cardSize = 4;
		}
		if(mode == 1){
			for(cardFrom = 0;cardFrom < cardSize;cardFrom++){
				// nextInt(size) picks any card left, from 0 to size-1.
				cardIndex = rand.nextInt(cards.size());
				userc.add(cards.get(cardIndex));
				cards.remove(cardIndex);
			}
			for(cardFrom = 0;cardFrom < cardSize;cardFrom++){
				cardIndex = rand.nextInt(cards.size());
				comc.add(cards.get(cardIndex));
				cards.remove(cardIndex);
			}
			// The board card is drawn only after both hands, from what is left of the market.
			cardIndex = rand.nextInt(cards.size());
			cardt = cards.get(cardIndex);
			cards.remove(cardIndex);
			state = 3;
			invalidate();
		}else if(mode == 2){
			for(cardFrom = 0;cardFrom < cardSize;cardFrom++){
				cardIndex = rand.nextInt(cards.size());
				userc.add(cards.get(cardIndex));
				cards.remove(cardIndex);
			}
			cardIndex = rand.nextInt(cards.size());
			cardt = cards.get(cardIndex);
			cards.remove(cardIndex);
			// Switches the view to state 4 so the progress text shows instead of the table.
			info("created card for player 1, creating for player 2.....");
			StringBuffer str = new StringBuffer();
			str.append("initialize+");
			for(cardFrom = 0;cardFrom < cardSize;cardFrom++){
				cardIndex = rand.nextInt(cards.size());
				comc.add(cards.get(cardIndex));
				cards.remove(cardIndex);
				String [] ps = get(comc.get(cardFrom));
				str.append(ps[0]);
				str.append("_");
				str.append(ps[1]);
				str.append("*");
			}
			String[] board = get(cardt);
			str.append(board[0]).append("_").append(board[1]);
			// Always true here, since this branch only runs for mode 2.
			multi_player = mode == 2;
			((GameActivity)this.getContext()).write(str.toString());
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Only ACTION_DOWN is acted on; returning true keeps the following events of the gesture
		// coming, and each one redraws the view.
		int bX = (int) event.getX();
		int bY = (int) event.getY();
		int action = event.getAction();
		if(action == MotionEvent.ACTION_DOWN){
			touchHandler(bX,bY);
		}
		invalidate();
		return true;
	}

	//Method that handles the events on the screen based on the x and y parameters also taking into consideration the state and game modes
	public void touchHandler(int bX,int bY){
		// Before any other check, state 5 hands every touch to GameActivity.
		if(state == 5){
			((GameActivity)this.getContext()).display();
			return;
		}
		// Host opens a server socket through acceptSocket; Join switches to state 5 and calls
		// display. When Bluetooth is off the touch goes on to the card checks below.
		if(state == 1 && GameActivity.isEnabled()){
			// code to handle multiplayer mode selection events
			if(bX >= menuLeft && bX <= menuRight && bY >= hostTop && bY <= hostBottom){
				((GameActivity)this.getContext()).acceptSocket();
			}else if(bX >= menuLeft && bX <= menuRight && bY >= joinTop && bY <= joinBottom){
				state = 5; 
				invalidate();
				((GameActivity)this.getContext()).display();
			}
			return;
		}
		// In multiplayer the user may only touch cards on their own turn.
		if(multi_player && !turn.equalsIgnoreCase("userc")){
			Toast.makeText(viewContext, "Not Your Turn To Play ", Toast.LENGTH_LONG).show();
			return;
		}
		if(game_over){
			return;
		}
		// Columns follow the drawn cards: with margin 36 and cardWidth 100, column 1 spans x 36 to
		// 136 and column 2 136 to 236; a touch on a shared edge goes to the lower column.
		if(bX >= start1 && bX <= (start1 + cardWidth) && bY >= rowY){
			play(1);
		}
		else if(bX >= (start1 + cardWidth) && bX <= (start1 + 2*cardWidth) && bY >= rowY){
			play(2);
		}
		else if(bX >= (start1 + 2 * cardWidth) && bX <= (start1 + 3*cardWidth) && bY >= rowY){
			play(3);
		}
		else if(bX >= (start1 + 3 * cardWidth) && bX <= (start1 + 4*cardWidth) && bY >= rowY){
			play(4);//click on a visible card
		}
		else if(bX >= (start1) && bX <= (start1 + cardWidth) && bY >= (0 + cardHeight) && bY <= cardHeight + cardHeight){
			if(cards.size() < 1 && (!multi_player || GameActivity.server)){// no cards to play from the market
				Toast.makeText(context, "No Cards On The Table- You Can Play A Legal Move With One Of The Cards On Your Hand", Toast.LENGTH_SHORT).show();
			}else{
				play(5); //click on the market
			}

		}
		else if(bX <= start1 && bY >= rowY){
			drawer.rearra("-");
		}else if(bX >= naviRightX && bY >= rowY){
			drawer.rearra("+");
		}
	}

	/**
	 * Plays the card at the given 1-based position for the current turn; position 5 goes to the market
	 * @param position
	 */
	public void play(int position){
		// Plays hand index position-1 for whoever holds the turn, flipping turn before verify, so
		// below turn "comc" means the user just played. Example: board circle 5, user taps star 5;
		// values match, the log gets "You played star  5", circle 5 returns to the market and star
		// 5 becomes cardt and special. On an illegal card the turn is flipped back so the same
		// side tries again.
		String[] description = null;
		if(turn.equals("userc")){
			// Position 5 is the market and only the user reaches it here; the computer goes to the
			// market from computer().
			if(position == 5){
				drawer.market();
				return;
			}
			if(position - 1 >= userc.size()){//last card was used to whot, and the chosen position is wrong
				return;
			}
			description = get(userc.get(position - 1));
			turn = "comc";
		}else if(turn.equals("comc")){
			description = get(comc.get(position -1));
			turn = "userc";
		}
		if(verify(description)){
			String s,q;
			if(turn.equals("comc")){
				String[] describe = get(userc.get(position-1));
				q = message[1];
				s = message[0];
				for(int k =0;k < 3;k++){
					if(k == 0){
						message[k] = "You played " + describe[0] + "  " + describe[1];
					}else if(k == 2){
						message[k] = q;
					}else if(k==1){
						message[k] = s;
					}
				}
				// The covered board card goes back to the end of the market so the pile keeps
				// filling.
				cards.add(cardt);
				cardt = userc.get(position-1);
				special = cardt;
				userc.remove(position -1);
				// An empty hand ends the game; next() is skipped and the redraw shows the result
				// through gameover().
				if(userc.size() == 0){
					game_over = true;
				}
			}else if(turn.equals("userc")){
				String[] describe = get(comc.get(position-1));
				q = message[1];
				s = message[0];
				for(int k =0;k < 3;k++){
					if(k == 0){
						message[k] = "com played " + describe[0] + "  " + describe[1];
					}else if(k == 2){
						message[k] = q;
					}else{
						message[k] = s;
					}
				}
				cards.add(cardt);
				cardt = comc.get(position-1);
				special = cardt;
				comc.remove(position -1);
				if(comc.size() == 0){
					game_over = true;
				}
			}
			init();
			if(game_over){
				return;
			}else{
				next();
			}
		}else{
			if(turn.equals("userc")){
				turn = "comc";
			}else if(turn.equals("comc")){
				turn = "userc";
			}
		}

	}

	/**
	 * <p>Method that performs the operation to be done in the condition of a pick instruction</p>
	 */
	public void pick(){
		// Applies the board card's penalty to the side whose turn it now is, then flips the turn
		// so that side also loses its move. Value 1 only sends "hold+1" in multiplayer, 2 makes
		// the side draw two and 14 one; a computer draw in multiplayer becomes "hold+2" or
		// "hold+3" for the other device. Example: user plays circle 2, turn is "comc", the
		// computer draws two and turn returns to "userc".
		Random rand = new Random();
		String[] c = get(cardt);
		if(c[1].equals("1")){
			if(multi_player)((GameActivity)this.getContext()).write("hold+1");
		}else if(c[1].equals("2")){
			int card_id =0;
			// With fewer than three cards left, the game ends and clearing comc makes the computer
			// the winner.
			if((cards.size() < 3)){
				Toast.makeText(context, "Special Case: Computer Wins, You Picked All The Cards On The Table When You Still Cards To Play ", Toast.LENGTH_LONG).show();
				comc.clear();
				game_over = true;
				init();
				return;
			}
			if(turn.equalsIgnoreCase("userc")){
				card_id = rand.nextInt(cards.size());
				userc.add(cards.get(card_id));
				cards.remove(card_id);
				card_id = rand.nextInt(cards.size());
				userc.add(cards.get(card_id));
				cards.remove(card_id);
			}
			if(turn.equals("comc")){
				if(multi_player){
					((GameActivity)this.getContext()).write("hold+2");
				}else{
					// Checked again because the computer draws two and the earlier test only ran
					// for the user path in spirit of the same rule.
					if((cards.size() < 2)){
						Toast.makeText(context, "Special Case: Computer Wins, You Picked All The Cards On The Table When You Still Cards To Play ", Toast.LENGTH_LONG).show();
						comc.clear();
						game_over = true;
						init();
						return;
					}
					card_id = rand.nextInt(cards.size());
					comc.add(cards.get(card_id));
					cards.remove(card_id);
					card_id = rand.nextInt(cards.size());
					comc.add(cards.get(card_id));
					cards.remove(card_id);

				}
			}
		}else if(c[1].equalsIgnoreCase("14")){
			int card_id =0;
			// A 14 needs one card; with fewer than two left the game ends with the computer as
			// winner.
			if((cards.size() < 2)){
				Toast.makeText(context, "Special Case: Computer Wins, You Picked All The Cards On The Table When You Still Cards To Play ", Toast.LENGTH_LONG).show();
				comc.clear();
				game_over = true;
				init();
				return;
			}
			if(turn.equals("userc")){
				card_id = rand.nextInt(cards.size());
				userc.add(cards.get(card_id));
				cards.remove(card_id);
			}
			if(turn.equals("comc")){
				if(multi_player){
					((GameActivity)this.getContext()).write("hold+3");
				}else{
					if((cards.size() < 2)){
						Toast.makeText(context, "Special Case: Computer Wins, You Picked All The Cards On The Table When You Still Cards To Play ", Toast.LENGTH_LONG).show();
						comc.clear();
						game_over = true;
						init();
						return;
					}
					card_id = rand.nextInt(cards.size());
					comc.add(cards.get(card_id));
					cards.remove(card_id);
				}
			}
		}
		if(turn.equals("userc")){
			turn = "comc";
		}else if(turn.equals("comc")){
			turn = "userc";
		}
		init();


	}

	/**
	 * Plays the computer's first card that matches the board, or goes to the market
	 */	
	public void computer(){
		// Plays the first card in the computer's hand that matches the board card's shape or
		// value, e.g. board triangle 3 and hand [star 7, circle 3] plays position 2. play() then
		// reaches next(), so turns keep running until the user must move. With no match it goes to
		// the market, or ends the game as a computer win when fewer than two market cards remain.
		String[] arr = get(cardt);
		boolean suspend = false ;
		int q = 0;
		for(q = 0;q < comc.size();q++){
			String [] ol = get(comc.get(q));
			if(ol[0].equals(arr[0]) ||ol[1].equals(arr[1])){
				play(q+1);
				suspend = true;
				break;
			}
		}
		if(!suspend){
			if(cards.size() < 2){
				Toast.makeText(context, "Special Case: Computer Wins, You Picked All The Cards On The Table When You Still Cards To Play ", Toast.LENGTH_LONG).show();
				comc.clear();
				game_over = true;
				init();
				return;
			}
			drawer.market();
		}
	}

	/**
	 * <p> Applies a special card on the board, then lets the computer play or sends the move
	 * to the other player when it is their turn</p>
	 */
	public void next(){
		// Called after a play or market visit: first applies the special card's penalty once,
		// then, if the opponent is to move, either sends the board card and the user's hand size
		// to the other device or lets the computer play.
		if(mode == 1){
			if(drawer.check(special)){
				special = null;
				pick();
			}
			if(turn.equals("comc")){
				if(multi_player){
					// Message example: board star 5 with three cards in the user's hand gives
					// "Plays+star_5_3".
					String[] d = get(cardt);
					String card = d[0] + "_" +d[1];
					((GameActivity)this.getContext()).write("Plays+"+card.trim()+"_"+String.valueOf(userc.size()));
				}else{
					computer();
				}
			}
		}

	}
	/** 
	 * <p>Redraws the view</p>
	 **/
	public void init(){
		// Only schedules onDraw; the result text, the dialog and the "end+" message come from the
		// redraw, not from here.
		invalidate();
	}

	/**Verification Method that evaluates the legality of a card played against the card on the playstack
	 * @param description the description of the card being played
	 * @return whether the card is a valid whot move
	 */
	public boolean verify(String[] description){
		// A move is legal when its shape or its value equals the board card's, e.g. cross 7 on
		// square 7 is legal and cross 5 is not. Two cards that get() cannot name both yield empty
		// strings and so match each other.
		String [] arr = get(cardt);
		if(arr[0].equals(description[0]) || arr[1].equals(description[1])){
			return true;
		}
		return false;
	}

	/**This method gets the description of an image passed in as a parameter
	 * @param bm
	 * @return string array containing the shape and the value
	 */
	public String[] get(Bitmap bm){
		// Names a card by testing bm.equals against each allCards slot in a fixed order; the order
		// follows the image list, not the values (slot 5 is circle 7, slot 6 circle 6), and get1
		// uses the same slots, so both must change together. A bitmap matching no slot gives two
		// empty strings.
		String[] s = new String[2];
		try {
			if(bm.equals(allCards.get(0))){
				s[0] = "circle";
				s[1] = "1";
			}else if(bm.equals(allCards.get(1))){
				s[0] = "circle";
				s[1] = "2";
			}else if(bm.equals(allCards.get(2))){
				s[0] = "circle";
				s[1] = "3";
			}else if(bm.equals(allCards.get(3))){
				s[0] = "circle";
				s[1] = "4";
			}else if(bm.equals(allCards.get(4))){
				s[0] = "circle";
				s[1] = "5";
			}else if(bm.equals(allCards.get(5))){
				s[0] = "circle";
				s[1] = "7";
			}else if(bm.equals(allCards.get(6))){
				s[0] = "circle";
				s[1] = "6";
			}else if(bm.equals(allCards.get(7))){
				s[0] = "circle";
				s[1] = "11";
			}else if(bm.equals(allCards.get(8))){
				s[0] = "circle";
				s[1] = "10";
			}else if(bm.equals(allCards.get(9))){
				s[0] = "circle";
				s[1] = "12";
			}else if(bm.equals(allCards.get(10))){
				s[0] = "circle";
				s[1] = "13";
			}else if(bm.equals(allCards.get(11))){
				s[0] = "circle";
				s[1] = "14";
			}
			else if(bm.equals(allCards.get(12))){
				s[0] = "cross";
				s[1] = "1";
			}
			else if(bm.equals(allCards.get(13))){
				s[0] = "cross";
				s[1] = "2";
			}
			else if(bm.equals(allCards.get(14))){
				s[0] = "cross";
				s[1] = "3";
			}
			else if(bm.equals(allCards.get(15))){
				s[0] = "cross";
				s[1] = "5";
			}else if(bm.equals(allCards.get(16))){
				s[0] = "cross";
				s[1] = "7";
			}else if(bm.equals(allCards.get(17))){
				s[0] = "cross";
				s[1] = "10";
			}else if(bm.equals(allCards.get(18))){
				s[0] = "cross";
				s[1] = "11";
			}else if(bm.equals(allCards.get(19))){
				s[0] = "cross";
				s[1] = "13";
			}else if(bm.equals(allCards.get(20))){
				s[0] = "cross";
				s[1] = "14";
			}
			else if(bm.equals(allCards.get(21))){
				s[0] = "square";
				s[1] = "1";
			}else if(bm.equals(allCards.get(22))){
				s[0] = "square";
				s[1] = "2";
			}else if(bm.equals(allCards.get(23))){
				s[0] = "square";
				s[1] = "3";
			}else if(bm.equals(allCards.get(24))){
				s[0] = "square";
				s[1] = "5";
			}else if(bm.equals(allCards.get(25))){
				s[0] = "square";
				s[1] = "10";
			}else if(bm.equals(allCards.get(26))){
				s[0] = "square";
				s[1] = "11";
			}else if(bm.equals(allCards.get(27))){
				s[0] = "square";
				s[1] = "13";
			}else if(bm.equals(allCards.get(28))){
				s[0] = "square";
				s[1] = "14";
			}else if(bm.equals(allCards.get(29))){
				s[0] = "square";
				s[1] = "7";
			}
			else if(bm.equals(allCards.get(30))){
				s[0] = "star";
				s[1] = "1";
			}else if(bm.equals(allCards.get(31))){
				s[0] = "star";
				s[1] = "2";
			}else if(bm.equals(allCards.get(32))){
				s[0] = "star";
				s[1] = "3";
			}else if(bm.equals(allCards.get(33))){
				s[0] = "star";
				s[1] = "4";
			}else if(bm.equals(allCards.get(34))){
				s[0] = "star";
				s[1] = "5";
			}else if(bm.equals(allCards.get(35))){
				s[0] = "star";
				s[1] = "7";
			}else if(bm.equals(allCards.get(36))){
				s[0] = "star";
				s[1] = "8";
			}
			else if(bm.equals(allCards.get(37))){
				s[0] = "triangle";
				s[1] = "1";
			}else if(bm.equals(allCards.get(38))){
				s[0] = "triangle";
				s[1] = "2";
			}else if(bm.equals(allCards.get(39))){
				s[0] = "triangle";
				s[1] = "3";
			}else if(bm.equals(allCards.get(40))){
				s[0] = "triangle";
				s[1] = "4";
			}else if(bm.equals(allCards.get(41))){
				s[0] = "triangle";
				s[1] = "5";
			}else if(bm.equals(allCards.get(42))){
				s[0] = "triangle";
				s[1] = "7";
			}else if(bm.equals(allCards.get(43))){
				s[0] = "triangle";
				s[1] = "8";
			}else if(bm.equals(allCards.get(44))){
				s[0] = "triangle";
				s[1] = "11";
			}else if(bm.equals(allCards.get(45))){
				s[0] = "triangle";
				s[1] = "10";
			}else if(bm.equals(allCards.get(46))){
				s[0] = "triangle";
				s[1] = "12";
			}
			else{
				s[0] = "";
				s[1] = "";
			}}catch(NullPointerException e){
				e.printStackTrace();
			}
		return s;
	}

	/**Another redraw Method
	 * @param canvas
	 */
	public void redraw(Canvas canvas){
		// Caps each hand at four drawn cards like onDraw, then draws the game-over text before the
		// message log.
		int i  =0;
		if(comc.size() > 4){
			i = 4;
		}else{
			i = comc.size();
		}
		for(int k = 0;k < i;k++){
			drawer.drawSquare("opponent",k+1,imageLoader.getCover(),canvas);
		}
		int z = 0;
		if(userc.size() > 4){
			z = 4;
		}else{
			z = userc.size();
		}
		for(int q =0;q < z;q++){
			drawer.drawSquare("users", q + 1,userc.get(q),canvas);
		}
		drawer.drawSquare("board", 1, cardt, canvas);
		drawer.drawSquare("market", 1, imageLoader.getCover(), canvas);//Draws a cover card on the market item
		if(game_over){
			gameover(canvas);
		}
		drawer.messa(canvas);
	}

	/**
	 * Method that writes the appropriate winner and loser report on the screen based on the scenario
	 * @param canvas
	 */
	public void gameover(Canvas canvas){
		// Draws the result in red at 6 percent of the width, the opponent's line near the top and
		// the user's line near the bottom. Dialog, counter and "end+" are guarded by drawn so they
		// happen once across repeated redraws.
		Paint ms;
		int textSize = (int) (canvas.getWidth()* 0.06);
		ms = new Paint();
		ms.setAntiAlias(true);
		ms.setColor(Color.RED);
		ms.setStyle(Paint.Style.STROKE);
		ms.setTextAlign(Paint.Align.LEFT);
		ms.setTextSize(textSize);
		// In multiplayer only the user's hand decides the result, and the winner sends "end+"
		// once.
		if(multi_player){
			if(userc.size() == 0){
				canvas.drawText("You Win", canvas.getWidth()/2, (float) (canvas.getHeight() - (canvas.getHeight() * 0.1)), ms);
				canvas.drawText("Pl2 Lose", canvas.getWidth()/2, (float) (canvas.getHeight() * 0.1), ms);
				if(!drawn){
					((GameActivity)this.getContext()).write("end+");
				}
				drawn = true;
			}else{
				canvas.drawText("You Lose", canvas.getWidth()/2, (float) (canvas.getHeight() - (canvas.getHeight() * 0.1)), ms);
				canvas.drawText("Pl2 Wins", canvas.getWidth()/2, (float) (canvas.getHeight() * 0.1), ms);

			}
			return;
		}
		// The dialog shows the score of the cards the loser still holds, e.g. user left with
		// circle 2 and star 8 gives 100 + 350 = 450.
		if(comc.size() == 0){
			canvas.drawText("Computer Won", canvas.getWidth()/2, (float) (canvas.getHeight() * 0.1), ms);
			if(!drawn){
				com_win ++;
				showdialog("Computer score is : " + score(userc) + "\n \n"+" Computer : "+com_win +" You: "+user_win+"\n \n Continue?");
			}
			drawn = true;
		}else{
			canvas.drawText("Computer Lose", canvas.getWidth()/2, (float) (canvas.getHeight() * 0.1), ms);
		}
		if(userc.size() == 0){
			canvas.drawText("You Win", canvas.getWidth()/2, (float) (canvas.getHeight() - (canvas.getHeight() * 0.1)), ms);
			if(!drawn){
				user_win ++;
				showdialog("Your score is : " + score(comc)+ "\n \n"+" Computer : "+com_win +" You: "+user_win+" \n \n Continue? ");
			}
			drawn = true;
		}else{
			canvas.drawText("You Lose", canvas.getWidth()/2, (float) (canvas.getHeight() - (canvas.getHeight() * 0.1)), ms);
		}
	}


	/**
	 * Method that shows the gameover dialog and prompts
	 * @param valuee
	 */
	public void showdialog(String valuee){
		// Builds the game-over dialog from the saved layout: button bu finishes the activity and
		// bu1 restarts the game, each cancelling the dialog first.
		final Dialog di = new Dialog(context);
		di.requestWindowFeature(Window.FEATURE_NO_TITLE);
		di.setContentView(R.layout.saved);
		TextView ll = di.findViewById(R.id.view);
		ll.setText(valuee);
		Button b = di.findViewById(R.id.bu);
		Button c = di.findViewById(R.id.bu1);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				di.cancel();
				((GameActivity)getContext()).finish();
			}
		});
		c.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				di.cancel();
				((GameActivity)getContext()).restart();
			}
		});
		di.show();
	}


	/**
	 * Initialization Method. Allows the state of the multiplayer to be detected and setup
	 * @param b
	 */
	public void ser(boolean b){
		// true deals in mode 2 and sends the opponent's cards; false deals a single-player game.
		if(b){// multiplayer mode
			shuffle(4,2);
		}else{
			shuffle(4,1);
		}
		invalidate();
	}

	/**
	 * Conversion Method that breaks up the string passed into string elements of card description
	 * @param i
	 */
	public void convert(String i){
		// Reads "shape*value" from the first "-" segment only. Just cross 7 and star 2 are
		// recognised, taken by their index in allCards.
		String[] g = i.split("-");
		for(int k = 0; k < g.length ; k++){
			if(k < 1){
				// split takes a regular expression, so the asterisk is escaped.
				String[] w = g[k].split("\\*");
				if(w[0].equalsIgnoreCase("cross") && w[1].equalsIgnoreCase("7")){
					userc.add(allCards.get(16));
				}else if(w[0].equalsIgnoreCase("star") && w[1].equalsIgnoreCase("2")){
					userc.add(allCards.get(31));
				}
			}
		}
		// State 2 draws only the user's hand.
		state = 2;
		invalidate();
	}

	/**
	 * Method to calculate the score based on the values of the cards held and return the total accumulation
	 * @param al
	 * @return the score
	 */
	public int score(ArrayList<Bitmap> al){
		// Sums points for each card by value: 1 is 50, 2 is 100, up to 14 at 600, and any value
		// not listed counts 300. Example: star 8 and triangle 12 give 350 + 300 = 650.
		int res = 0;
		for(int k =0;k < al.size();k++){
			String[] val = get(al.get(k));
			if(val[1].equalsIgnoreCase("1")){
				res += 50;
			}else if(val[1].equalsIgnoreCase("2")){
				res += 100;
			}else if(val[1].equalsIgnoreCase("3")){
				res += 150;
			}else if(val[1].equalsIgnoreCase("4")){
				res += 200;
			}else if(val[1].equalsIgnoreCase("5")){
				res += 250;
			}else if( (val[1].equalsIgnoreCase("7")) || (val[1].equalsIgnoreCase("1")) ){
				res += 300;
			}else if(val[1].equalsIgnoreCase("8")){
				res += 350;
			}else if(val[1].equalsIgnoreCase("10")){
				res += 400;
			}else if(val[1].equalsIgnoreCase("11")){
				res += 450;
			}else if(val[1].equalsIgnoreCase("13")){
				res += 500;
			}else if(val[1].equalsIgnoreCase("14")){
				res += 600;
			}else{
				res += 300;
			}
		}
		return res;
	}

	/**
	 * Method that sets the value of the scores/score of the win counter
	 * @param com_win
	 * @param user_win
	 */
	protected void setWins(int com_win,int user_win){
		// Lets the round counters be carried into this view; gameover's dialog text reads them.
		this.com_win = com_win;
		this.user_win = user_win;
	}


	/**
	 * Method that recycles the multiplayer menu images
	 */
	public void backPressed(){
		// recycle frees the pixel memory, so these images cannot be drawn afterwards until
		// setBluetoothMode loads them again.
		if(opensocket != null){
			opensocket.recycle();
		}
		if(connectsocket != null){
			connectsocket.recycle();
		}
		if(logo != null){
			logo.recycle();
		}
		if(logo1 != null){
			logo1.recycle();
		}
	}

	/**
	 * Method that sets the state to multiplayer mode and loads the required images
	 */
	protected void setBluetoothMode(){
		// State is set before loading so the next draw shows the menu; onDraw's state-1 branch
		// reads all four images.
		state = 1;
		opensocket = BitmapFactory.decodeResource(getResources(), R.drawable.opensocket);
		connectsocket = BitmapFactory.decodeResource(getResources(), R.drawable.connecttosocket);
		logo = BitmapFactory.decodeResource(getResources(), R.drawable.ball3);
		logo1 = BitmapFactory.decodeResource(getResources(), R.drawable.c);
		invalidate();
	}

	/**
	 * Shows s centred on a plain background by switching to state 4.
	 */
	protected void info(String s){
		info = s;
		state = 4;
		invalidate();
	}


	protected void changeState(int s){
		state = s;
		invalidate();
	}

	/**
	 * Host side of a multiplayer deal: marks multiplayer then deals and sends the opponent's
	 * cards.
	 */
	protected void ini(){
		multi_player = true;
		shuffle(4,2);
	}

	protected void ini1(String str){
		// Joining side: builds allCards from the full market without dealing, so cards must still
		// be complete here.
		allCards = new ArrayList<Bitmap>();
		for(int k = 0; k < cards.size();k++){
			allCards.add(cards.get(k));
			} 
		multi_player = true;
		// str is expected as "circle_1*star_2*cross_5*square_10*triangle_3": the first four names
		// become the user's hand and the last the board card; limit 0 drops trailing empty parts.
		String[] h = str.split("\\*", 0);
		for(int k =0; k < 4; k++){
			userc.add(get1(h[k].trim()));
		}
		cardt = get1(h[h.length -1].trim());
		// The other device moves first.
		turn = "comc";
		state = 3;
		multi_comc = 4;
		invalidate();
		// The opponent's hand is filled with four references to the board card so its size drives
		// the four face-down cards drawn.
		for(int k =0;k < 4;k++){
			comc.add(cardt);
		}

		((GameActivity)this.getContext()).write("Play+");
	}


	public String[] getMarket(){
		// Takes the card at the front of the market and returns its name; on an empty market
		// get(0) throws IndexOutOfBoundsException.
		Bitmap bm = cards.get(0);
		cards.remove(0);
		return get(bm);
	}
	
	/**
	 * Method that returns an image passed in its corresponding string description
	 * @param description
	 * @return the matching card image, or null if none matches
	 */
	protected Bitmap get1(String description){
		// Inverse of get(): maps "shape_value" to the same allCards slot; any other string,
		// including a different case, returns null.
		if(description.equals("circle_1")){
			return allCards.get(0);
		}else if(description.equals("circle_2")){
			return allCards.get(1);
		}else if(description.equals("circle_3")){
			return allCards.get(2);
		}else if(description.equals("circle_4")){
			return allCards.get(3);
		}else if(description.equals("circle_5")){
			return allCards.get(4);
		}else if(description.equals("circle_7")){
			return allCards.get(5);
		}else if(description.equals("circle_6")){
			return allCards.get(6);
		}else if(description.equals("circle_11")){
			return allCards.get(7);
		}else if(description.equals("circle_10")){
			return allCards.get(8);
		}else if(description.equals("circle_12")){
			return allCards.get(9);
		}else if(description.equals("circle_13")){
			return allCards.get(10);
		}else if(description.equals("circle_14")){
			return allCards.get(11);
		}
		else if(description.equals("cross_1")){
			return allCards.get(12);
		}
		else if(description.equals("cross_2")){
			return allCards.get(13);
		}
		else if(description.equals("cross_3")){
			return allCards.get(14);
		}
		else if(description.equals("cross_5")){
			return allCards.get(15);
		}else if(description.equals("cross_7")){
			return allCards.get(16);
		}else if(description.equals("cross_10")){
			return allCards.get(17);
		}else if(description.equals("cross_11")){
			return allCards.get(18);
		}else if(description.equals("cross_13")){
			return allCards.get(19);
		}else if(description.equals("cross_14")){
			return allCards.get(20);
		}
		else if(description.equals("square_1")){
			return allCards.get(21);
		}else if(description.equals("square_2")){
			return allCards.get(22);
		}else if(description.equals("square_3")){
			return allCards.get(23);
		}else if(description.equals("square_5")){
			return allCards.get(24);
		}else if(description.equals("square_10")){
			return allCards.get(25);
		}else if(description.equals("square_11")){
			return allCards.get(26);
		}else if(description.equals("square_13")){
			return allCards.get(27);
		}else if(description.equals("square_14")){
			return allCards.get(28);
		}else if(description.equals("square_7")){
			return allCards.get(29);
		}
		else if(description.equals("star_1")){
			return allCards.get(30);
		}else if(description.equals("star_2")){
			return allCards.get(31);
		}else if(description.equals("star_3")){
			return allCards.get(32);
		}else if(description.equals("star_4")){
			return allCards.get(33);
		}else if(description.equals("star_5")){
			return allCards.get(34);
		}else if(description.equals("star_7")){
			return allCards.get(35);
		}else if(description.equals("star_8")){
			return allCards.get(36);
		}
		else if(description.equals("triangle_1")){
			return allCards.get(37);
		}else if(description.equals("triangle_2")){
			return allCards.get(38);
		}else if(description.equals("triangle_3")){
			return allCards.get(39);
		}else if(description.equals("triangle_4")){
			return allCards.get(40);
		}else if(description.equals("triangle_5")){
			return allCards.get(41);
		}else if(description.equals("triangle_7")){
			return allCards.get(42);
		}else if(description.equals("triangle_8")){
			return allCards.get(43);
		}else if(description.equals("triangle_11")){
			return allCards.get(44);
		}else if(description.equals("triangle_10")){
			return allCards.get(45);
		}else if(description.equals("triangle_12")){
			return allCards.get(46);
		}else{
			return null;
		}
	}

	/** internal class that describes the drawings and attributes of the objects on the canvas
	 */
	protected class shape{
		/**
		 * Side margin, set to 5 percent of the canvas width on each drawSquare call.
		 */
		int margin =0;
		shape(){}
		
		/**Draws the cards on the canvas
		 * @param method
		 * @param position
		 * @param cd
		 * @param canvas
		 */
		public void drawSquare(String method,int position,Bitmap cd,Canvas canvas){
			// Each call overwrites the shared cardWidth, cardHeight, rowY and start1 that
			// touchHandler reads. Cards are halved when four do not fit across or three do not fit
			// down: a 720 by 1280 canvas with 200 by 300 cards gives 100 by 150 cards and rowY
			// 1130.
			if(canvas.getWidth() < cd.getWidth() * 4 || canvas.getHeight() < cd.getHeight() * 3){
				cardHeight = cd.getHeight()/2;
				cardWidth = cd.getWidth()/2;
				rowY = (canvas.getHeight() - (cd.getHeight()/2));
			}else{
				cardHeight = cd.getHeight();
				cardWidth = cd.getWidth();
				rowY = (canvas.getHeight() - (cd.getHeight()));
			}
			margin = (int) (canvas.getWidth() * 0.05);
			// Positions are spaced one card apart plus a gap of 0 to 3 px: with margin 36 and
			// width 100, position 2 starts at 137.
			if(position == 1){//first card
				start1 =margin;
			}else if(position == 2){
				start1 = (margin + cardWidth + 1);
			}else if(position == 3){
				start1 = (margin + 2 +(2*cardWidth));
			}else if(position == 4){
				start1 = (margin + (3*cardWidth) + 3);
			}
			if(method == "users"){
				canvas.drawBitmap(cd, new Rect(0,0,cd.getWidth(),cd.getHeight()), new Rect(start1,rowY,(start1+cardWidth),(rowY+cardHeight)), null);
			}else if(method == "opponent"){
				// The opponent row is right-aligned at the top: on a 720 px view with 100 px cards
				// it starts at 720 - 400 = 320.
				int rem =viewWidth - (cardWidth * 4);
				if(position ==1){
					rem = rem;
				}else if(position ==2){
					rem =rem + cardWidth +1;
				}else if(position ==3){
					rem =rem + 2 + (2*cardWidth);
				}
				else if(position ==4){
					rem =rem + (3*cardWidth) + 3;
				}else{
					rem = 0;
				}
				canvas.drawBitmap(cd, new Rect(0,0,cd.getWidth(),cd.getHeight()), new Rect(rem,0,(rem + cardWidth),(0+cardHeight)), null);
			}else if(method == "market"){
				// The market sits under the opponent row at start1; the board card sits at the
				// horizontal centre of the view on the same row.
				canvas.drawBitmap(cd, new Rect(0,0,cd.getWidth(),cd.getHeight()), new Rect(start1,(0+cardHeight),(start1+cardWidth),(0+cardHeight+cardHeight)), null);
			}else if(method == "board"){
				canvas.drawBitmap(cd, new Rect(0,0,cd.getWidth(),cd.getHeight()), new Rect((viewWidth/2),(0+cardHeight),((viewWidth/2)+cardWidth),(0+cardHeight+cardHeight)), null);
			}
		}
		
		/**
		 * Draws the arrows used to scroll through the user's cards
		 * @param canvas
		 */
		public void navi(Canvas canvas){
			// Arrows sit halfway down the bottom row: "<" at 2 percent of the width and ">" past
			// the fourth card, e.g. 400 + 4 + 36 + 14 = 454 for a 720 px view.
			naviTextSize = (int) (viewWidth * 0.06);
			naviY = rowY + cardHeight/2;
			naviLeftX = (int) (canvas.getWidth() * 0.02);
			naviRightX = (int) (((cardWidth * 4) + 4 + margin) + (viewWidth * 0.02));
			textPaint = new Paint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.BLACK);
			textPaint.setStyle(Paint.Style.STROKE);
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setTextSize(naviTextSize);
			canvas.drawText("<", naviLeftX, naviY, textPaint);
			canvas.drawText(">", naviRightX, naviY, textPaint);
		}
		
		/**
		 * Rotates the user's cards by one position in the given direction
		 * @param para
		 */
		public void rearra(String para){
			// Only rotates when more than four cards are held. "+" moves the last card to the
			// front, [A,B,C,D,E] to [E,A,B,C,D]; "-" moves the first card to the end, giving
			// [B,C,D,E,A].
			if(userc.size() > 4){
				if(para.equals("+")){
					Bitmap t =userc.get(userc.size()-1);
					for(int k = userc.size()-1;k > -1 ;k--){
						if(k == 0){
							userc.set(k, t);
							break;
						}else{
							userc.set(k, userc.get(k-1));
						}
					}
					init();
				}else if(para == "-"){
					Bitmap t =userc.get(0);
					for(int k = 0;k < userc.size() ;k++){
						if(k == userc.size()-1){
							userc.set(k, t);
							break;
						}else{
							userc.set(k, userc.get(k+1));
						}
					}
					init();
				}
			}
		}
		
		/**
		 * Drawing helper method for writing messages
		 * @param canvas
		 */
		public void messa(Canvas canvas){
			// Draws the log to the right of the board at 75 percent of the width, lines spaced 4
			// percent of the height below the opponent row: height 1280 and cardHeight 150 give y
			// 201, 252 and 303.
			int size = (int) (canvas.getWidth()* 0.02);
			int x = (int) ((viewWidth/2) + (viewWidth * 0.25));
			int margin = (int) ((canvas.getHeight()) * 0.04);
			int[] y = new int[3];
			y[0] = margin + cardHeight;
			y[1] = (margin *2) + cardHeight;
			y[2] = (margin * 3) + cardHeight;
			textPaint = new Paint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.BLACK);
			textPaint.setStyle(Paint.Style.STROKE);
			textPaint.setTextAlign(Paint.Align.LEFT);
			textPaint.setTextSize(size);
			for(int k = 0 ; k < 3 ;k++){
				canvas.drawText(message[k],x,y[k],textPaint);
			}
		}
		
		/**Checks whether the card is a special card (1, 2 or 14)
		 * @param c
		 * @return whether the card is special
		 */
		public boolean check(Bitmap c){
			// A null card, such as special after next() clears it, is not special; values 1, 2 and
			// 14 are.
			if(c != null){
				String[] val = get(c);
				if(val[1].equalsIgnoreCase("1") || val[1].equalsIgnoreCase("2") || val[1].equalsIgnoreCase("14")){
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
		}
		
		/**Market play method
		 * 
		 */
		public void market(){
			// Logs the visit, gives the moving side the market's front card, flips the turn and
			// calls next(), which in single player lets the computer answer. A multiplayer client
			// only sends "market+" and takes no card locally.
			String j,k;
			if(turn.equals("userc")){
				k = message[1];
				j = message[0];
				for(int a =0;a < 3;a++){
					if(a == 0){
						message[a] ="You went to the market";
					}else if(a ==2){
						message[a] = k;
					}else{
						message[a] = j;
					}
				}
				if(multi_player && GameActivity.server != true){
					((GameActivity)getContext()).write("market+");
				}else{
					userc.add(cards.get(0));
					cards.remove(0);
				}
				turn = "comc";
				init();
				next();
			}else if(turn.equals("comc")){
				k = message[1];
				j = message[0];
				for(int a =0;a < 3;a++){
					if(a == 0){
						message[a] = "com went to market";
					}else if(a ==2){
						message[a] = k;
					}else{
						message[a] = j;
					}
				}
				comc.add(cards.get(0));
				cards.remove(0);
				turn = "userc";
				init();
				next();
			}
		}
	}
}
