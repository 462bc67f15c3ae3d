/*
 * Robolectric tests of the main screen and the small screens around it. Each test starts from
 * Host.reset and a main screen opened by the launcher intent, then clicks views or hands in
 * activity results as Android would. It checks the effects: started intents, the ongoing
 * notification, armed alarms, stopped services, the shared selection lists and whether an activity
 * is finishing.
 */
package com.torrano.AutoRingtoneChangerAD1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** How to use, stop, Back, the menu, store links, the notification, rating. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Prefix of the store links checked through nextStarted, followed by a package id.
	 */
	private static final String STORE = "market://details?id=";
	private AutoRingtoneChangerADActivity1 main;

	@Before
	public void setUp() throws Exception {
		// Reset comes before launch so the main screen is created against cleared statics and the
		// test media rows, not leftovers from an earlier test.
		Host.reset();
		main = Host.launch();
	}

	/** The interval screen's answers as Android hands them in: rotation of both sounds starts. */
	private void startBothRotations() {
		// Request code 1 with data pcall is the ringtone interval answer, and code 4 with pnotif
		// the notification one; each handling starts a service that Host.run then creates and
		// drains.
		main.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("pcall")));
		Host.idle();
		Host.run(Services1.class);
		main.onActivityResult(4, Activity.RESULT_OK, new Intent().setData(Uri.parse("pnotif")));
		Host.idle();
		Host.run(Notifservice1.class);
	}

	/**
	 * The ongoing notification the app posts under NOTIFICATION_ID, or null once it has been
	 * cancelled.
	 */
	private Notification notification() {
		return shadowOf(main.getSystemService(NotificationManager.class))
				.getNotification(AutoRingtoneChangerADActivity1.NOTIFICATION_ID);
	}

	/**
	 * Data string of the next activity the given one started; reading it consumes that start, so a
	 * later call sees the following one.
	 */
	private String nextStarted(Activity from) {
		return shadowOf(from).getNextStartedActivity().getDataString();
	}

	/**
	 * Clicks a button of the newest dialog and lets the main looper run the work the click posted.
	 */
	private void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
		Host.idle();
	}

	@Test
	public void howToUseOpensActivity11AndItsBackButtonClosesIt() throws Exception {
		main.findViewById(R.id.button1).performClick();
		// Opens Activity11 from the very intent the button started, so the manifest resolution is
		// tested too.
		Activity11 help = Host.<Activity11>open(shadowOf(main).getNextStartedActivity()).get();
		assertTrue(((TextView) help.findViewById(R.id.textView5)).getText().toString().contains("Save list"));
		assertTrue(help.findViewById(R.id.textView7).isShown());
		help.findViewById(R.id.button5).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void stopAsksThenEndsBothRotationsAndCloses() throws Exception {
		// One saved ringtone and both rotations give the notification and two armed alarms.
		main.findViewById(R.id.button2).performClick();
		Host.saveList("a.mp3");
		startBothRotations();
		assertNotNull(notification());
		assertEquals(2, Host.alarms().size());

		main.findViewById(R.id.button4).performClick();
		// Declining the stop dialog must leave the notification, the alarms and the saved list as
		// they were.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertNotNull(notification());
		assertEquals(2, Host.alarms().size());
		assertEquals(1, AutoRingtoneChangerADActivity1.songsSelected.size());

		main.findViewById(R.id.button4).performClick();
		// Confirming clears everything: notification, alarms, both selection lists, both services,
		// and the main screen finishes.
		answer(AlertDialog.BUTTON_POSITIVE);
		assertNull(notification());
		assertTrue(Host.alarms().isEmpty());
		assertTrue(AutoRingtoneChangerADActivity1.songsSelected.isEmpty());
		assertTrue(AutoRingtoneChangerADActivity1.itemsSelected.isEmpty());
		List<String> stopped = new ArrayList<String>();
		// Drains every stop request Robolectric recorded, since the order of the two stops is not
		// checked.
		for (Intent i; (i = shadowOf(Host.app()).getNextStoppedService()) != null; ) {
			stopped.add(i.getComponent().getClassName());
		}
		assertTrue(stopped.contains(Services1.class.getName()));
		assertTrue(stopped.contains(Notifservice1.class.getName()));
		assertTrue(main.isFinishing());
	}

	@Test
	public void backAsksThenMovesTheTaskToTheBack() {
		// True means the key was consumed; Back asks first, and Yes moves the task behind others
		// instead of finishing.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(shadowOf(main).isTaskMovedToBack());
		assertFalse(main.isFinishing());
	}

	@Test
	public void menuSharesTheAppAndOpensTheStorePages() {
		// Menu items are checked by position, so their order matters: 0 shares, 1 and 2 open store
		// pages.
		String[] titles = {"Share App", "More from us", "Remove ADs"};
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], shadowOf(main).getOptionsMenu().getItem(i).getTitle());
			assertNotNull(shadowOf(main).getOptionsMenu().getItem(i).getIcon());
		}
		assertTrue(shadowOf(main).clickMenuItem(0));
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent, whose text carries the app's package id.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.torrano.AutoRingtoneChangerAD1"));
		shadowOf(main).clickMenuItem(1);
		assertEquals(STORE + "com.atej.ringtone.playlist.pro", nextStarted(main));
		shadowOf(main).clickMenuItem(2);
		assertEquals(STORE + "com.atejapps.advanish", nextStarted(main));
	}

	@Test
	public void storeLinksOpenTheirPages() throws Exception {
		main.findViewById(R.id.imgad).performClick();
		assertEquals(STORE + "com.atejapps.advanish", nextStarted(main));
		main.findViewById(R.id.imgpro).performClick();
		assertEquals(STORE + "com.atej.ringtone.playlist.pro", nextStarted(main));
		main.findViewById(R.id.button9).performClick();
		assertEquals(STORE + "com.torrano.AutoRingtoneChangerAD1", nextStarted(main));

		// Both preview lists are opened straight from their action strings; each shows a dialog at
		// once, and its positive button leads to the store page.
		for (String list : new String[] {"com.torrano.ACTIVITY44", "com.torrano.ACTIVITY55"}) {
			Activity preview = Host.open(new Intent(list)).get();
			answer(AlertDialog.BUTTON_POSITIVE);
			assertEquals(STORE + "com.atej.ringtone.playlist.pro", nextStarted(preview));
		}
	}

	@Test
	public void tappingTheNotificationOpensTheMainScreen() throws Exception {
		// Only the ringtone interval answer is given; that alone posts the notification whose tap
		// intent is tested.
		main.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("pcall")));
		Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
		AutoRingtoneChangerADActivity1 opened = Host.<AutoRingtoneChangerADActivity1>open(tap).get();
		assertEquals(AutoRingtoneChangerADActivity1.class, opened.getClass());
		assertTrue(opened.findViewById(R.id.button2).isShown());
	}

	@Test
	public void rateAsksForStarsThanksForFewAndOpensTheStoreForMany() throws Exception {
		// Rate1 case by case: no stars gives a hint toast and stays open; 3 stars thanks and
		// closes with nothing started; 4 stars opens the web store page and closes.
		Intent rate = new Intent(Host.app(), Rate1.class);
		Rate1 screen = Host.<Rate1>open(rate).get();
		screen.findViewById(R.id.buttonrate).performClick();
		assertEquals("Please mark your rating and press Rate App", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		((RatingBar) screen.findViewById(R.id.ratingBar1)).setRating(3);
		screen.findViewById(R.id.buttonrate).performClick();
		assertEquals("Thanks for your rating", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());

		// A new Rate1 is opened because the first one is already finishing.
		screen = Host.<Rate1>open(rate).get();
		((RatingBar) screen.findViewById(R.id.ratingBar1)).setRating(4);
		screen.findViewById(R.id.buttonrate).performClick();
		assertEquals("https://market.android.com/details?id=com.torrano.AutoRingtoneChangerAD1", nextStarted(screen));
		assertTrue(screen.isFinishing());
	}
}
