/*
 * Plays single-player games by touch against GameView's computer and checks hands, board card,
 * messages, dialogs and drawn pixels. Each test starts from a fresh launch, and most replace the
 * deal through deal so the outcome is fixed. The tests expect the computer's reply to be finished
 * when a touch returns, so turn is back at "userc" after each move.
 */
package com.Lanbetia.whot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;

public class SinglePlayerTest extends Phone{
	/**
	 * The ARGB colours the tests expect at sampled points on a card back and near the top edge of
	 * a card face.
	 */
	static final int COVER = 0xFF0D2B45, WHITE = 0xFFFFFFFF;

	@Before
	public void start(){
		launch(false);
	}

	@Test
	public void startDealsAndDrawsTheTable(){
		// 4 user cards + 4 computer cards + 1 board card + 38 in the market = 47.
		assertEquals(4, game.userc.size());
		assertEquals(4, game.comc.size());
		assertEquals(38, game.cards.size());
		Bitmap screen = draw();
		int w = game.cardWidth, h = game.cardHeight;
		for(int k = 0; k < 4; k++){
			// The computer's backs run right to left from the screen edge along the top row; the
			// user's cards run left to right from start1 at rowY.
			assertEquals("computer's back " + k, COVER, screen.getPixel(screen.getWidth() - w / 2 - k * w, h / 2));
			assertEquals("your card " + k, WHITE, screen.getPixel(game.start1 + k * w + w / 2, game.rowY + 8));
		}
		assertEquals("market", COVER, screen.getPixel(game.start1 + w / 2, h * 3 / 2));
		// The board card sits just right of the screen's centre, in the second card row.
		assertEquals("board card", WHITE, screen.getPixel(screen.getWidth() / 2 + w / 2, h + 8));
		assertTrue("< and >", game.naviLeftX < game.start1 && game.naviRightX > game.start1 + 4 * w);
	}

	@Test
	public void touchingACardPlaysItOnlyWhenLegal(){
		// On circle_5, star_7 matches neither shape nor number, so touching it changes nothing;
		// circle_3 matches by shape, and the computer answers with square_3 by number.
		deal("circle_5", new String[]{"star_7", "circle_3", "cross_10", "square_11"}, new String[]{"triangle_4", "square_3", "star_8"});
		touchCard(1);
		assertEquals("circle_5", name(game.cardt));
		assertEquals(4, game.userc.size());
		assertEquals("userc", GameView.turn);
		touchCard(2);
		assertEquals("You played circle  3", game.message[1]);
		assertEquals("com played square  3", game.message[0]);
		assertEquals("square_3", name(game.cardt));
		assertArrayEquals(new String[]{"star_7", "cross_10", "square_11"}, names(game.userc));
		assertArrayEquals(new String[]{"triangle_4", "star_8"}, names(game.comc));
		// Both covered board cards go back to the market.
		assertTrue("covered cards go back to the market", game.cards.containsAll(cards("circle_5", "circle_3")));
		assertEquals("userc", GameView.turn);
	}

	@Test
	public void touchingTheMarketTakesACard(){
		deal("circle_5", new String[]{"star_7", "cross_10"}, new String[]{"triangle_4", "square_1"});
		// The market gives out its card at index 0.
		Bitmap top = game.cards.get(0);
		touchMarket();
		assertSame(top, game.userc.get(2));
		assertEquals("You went to the market", game.message[1]);
		assertEquals("com went to market", game.message[0]);
		assertEquals(3, game.comc.size());
		assertEquals("userc", GameView.turn);
		game.cards.clear();
		touchMarket();
		assertEquals("No Cards On The Table- You Can Play A Legal Move With One Of The Cards On Your Hand", ShadowToast.getTextOfLatestToast());
		assertEquals(3, game.userc.size());
	}

	@Test
	public void yourSpecialCardsHoldTheTurn(){
		// circle_1 keeps the computer at 2 cards, circle_2 makes it pick two (2 to 4), and
		// circle_14 makes it pick one (4 to 5); after each, the turn stays with the user.
		deal("circle_5", new String[]{"circle_1", "circle_2", "circle_14", "star_7"}, new String[]{"triangle_4", "square_3"});
		touchCard(1);
		assertEquals("hold on", 2, game.comc.size());
		assertEquals("circle_1", name(game.cardt));
		assertEquals("userc", GameView.turn);
		touchCard(1);
		assertEquals("pick two", 4, game.comc.size());
		assertEquals("userc", GameView.turn);
		touchCard(1);
		assertEquals("general market", 5, game.comc.size());
		assertEquals("circle_14", name(game.cardt));
		assertEquals("userc", GameView.turn);
	}

	@Test
	public void computersSpecialCardsHoldItsTurn(){
		// The computer plays its circles, ends on circle_7 and keeps only star_4; the user's 2
		// remaining cards gain two, then one, giving 5.
		deal("circle_5", new String[]{"circle_3", "star_7", "cross_10"}, new String[]{"circle_1", "circle_2", "circle_14", "circle_7", "star_4"});
		touchCard(1);
		assertEquals("circle_7", name(game.cardt));
		assertArrayEquals(new String[]{"star_4"}, names(game.comc));
		assertEquals("two and one picked", 2 + 2 + 1, game.userc.size());
		assertEquals("userc", GameView.turn);
	}

	@Test
	public void arrowsScrollAHandOfMoreThanFour(){
		deal("circle_5", new String[]{"star_1", "star_2", "star_3", "star_4", "star_5", "star_7"}, new String[]{"triangle_4"});
		// The right arrow moves the last card to the front. Two touches left of start1 each move
		// the first card to the end, turning star_7-first into star_2-first.
		touch(game.naviRightX + 5, game.rowY + game.cardHeight / 2);
		assertArrayEquals(new String[]{"star_7", "star_1", "star_2", "star_3", "star_4", "star_5"}, names(game.userc));
		touch(game.start1 / 2, game.rowY + game.cardHeight / 2);
		touch(game.start1 / 2, game.rowY + game.cardHeight / 2);
		assertArrayEquals(new String[]{"star_2", "star_3", "star_4", "star_5", "star_7", "star_1"}, names(game.userc));
	}

	@Test
	public void gameOverShowsTheScoreAndTally(){
		// Playing the only card wins; 700 is the computer's star_7 (300) plus cross_10 (400).
		deal("circle_5", new String[]{"circle_3"}, new String[]{"star_7", "cross_10"});
		touchCard(1);
		draw();
		draw();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Your score is : 700\n \n Computer : 0 You: 1 \n \n Continue? ", ((TextView) dialog.findViewById(R.id.view)).getText().toString());
		GameView won = game;
		// bu1 continues: a new GameView is dealt and the 0 to 1 tally carries over.
		dialog.findViewById(R.id.bu1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		game = activity.game;
		assertNotSame(won, game);
		assertEquals(4, game.userc.size());
		assertEquals(38, game.cards.size());

		// The user's circle_3 leaves star_7; the computer then goes out with square_3 by number
		// and scores star_7 at 300.
		deal("circle_5", new String[]{"circle_3", "star_7"}, new String[]{"square_3"});
		touchCard(1);
		draw();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("Computer score is : 300\n \n Computer : 1 You: 1\n \n Continue?", ((TextView) dialog.findViewById(R.id.view)).getText().toString());
		dialog.findViewById(R.id.bu).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void computerWinsWhenItCannotMoveAndTheMarketIsOut(){
		// After circle_3, the computer's triangle_4 cannot follow and the market is empty; the
		// test expects the computer to be declared winner with its hand emptied.
		deal("circle_5", new String[]{"circle_3", "star_7"}, new String[]{"triangle_4"});
		game.cards.clear();
		touchCard(1);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Special Case: Computer Wins"));
		assertTrue(game.game_over);
		assertEquals(0, game.comc.size());
	}

	@Test
	public void everyCardKeepsItsNameAndPicture(){
		Resources res = activity.getResources();
		HashSet<String> seen = new HashSet<String>();
		for(Bitmap card : game.allCards){
			String name = name(card);
			assertTrue(name, seen.add(name));
			assertSame(name, card, game.get1(name));
			assertTrue(name, card.sameAs(BitmapFactory.decodeResource(res, res.getIdentifier(name, "drawable", activity.getPackageName()))));
		}
		assertEquals(47, seen.size());
	}

	@Test
	public void convertAddsTheNamedCard(){
		// Names use '*' inside a card and '-' between cards; the test reads only positions 4 and
		// 5, after the four dealt cards.
		game.convert("cross*7-star*2");
		game.convert("star*2");
		assertArrayEquals(new String[]{"cross_7", "star_2"}, names(new ArrayList<Bitmap>(game.userc.subList(4, 6))));
	}

	@Test
	public void scoreCountsEachValue(){
		// Values 1 to 6 score 50 times the number, 7 and 12 score 300, and 8, 10, 11, 13 and 14
		// score 350, 400, 450, 500 and 600, for 3950 in all.
		assertEquals(50 + 100 + 150 + 200 + 250 + 300 + 300 + 350 + 400 + 450 + 300 + 500 + 600, game.score(cards("circle_1", "circle_2",
				"circle_3", "star_4", "star_5", "circle_6", "star_7", "star_8", "cross_10", "cross_11", "circle_12", "cross_13", "cross_14")));
	}
}
