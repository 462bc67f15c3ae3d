/*
 * Robolectric tests of the ringtone side: the list behind button2, the Activity44 preview, the
 * Activity33 interval screen, and how Services1 and Alarm00 rotate the default ringtone. Each run
 * of Services1 picks a saved track, writes it as the ringtone and rearms Alarm00 with the delay
 * that the test pairs with its interval code.
 */
package com.torrano.AutoRingtoneChangerAD1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

/** The ringtone list, its preview, the interval, Services1 and Alarm00. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneRotationTest {
	private AutoRingtoneChangerADActivity1 main;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		main = Host.launch();
	}

	private Uri ringtone() {
		return RingtoneManager.getActualDefaultRingtoneUri(Host.app(), RingtoneManager.TYPE_RINGTONE);
	}

	/** The one alarm armed, if any: each run cancels the one before. */
	private ShadowAlarmManager.ScheduledAlarm alarm() {
		List<ShadowAlarmManager.ScheduledAlarm> alarms = Host.alarms();
		// More than one alarm would mean a run left the previous one armed.
		assertTrue(alarms.size() <= 1);
		return alarms.isEmpty() ? null : alarms.get(0);
	}

	@Test
	public void chosenTracksBecomeTheRingtoneInTurn() throws Exception {
		main.findViewById(R.id.button2).performClick();
		ListView names = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
		// The list shows the external rows first, then the internal Bell.ogg.
		assertEquals("a.mp3", names.getItemAtPosition(0));
		assertEquals("b.mp3", names.getItemAtPosition(1));
		assertEquals("Bell.ogg", names.getItemAtPosition(2));
		Host.saveList("a.mp3", "b.mp3");

		Activity44 preview = Host.next(main);
		// The preview shows a dialog as soon as it opens.
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		ListView list = preview.getListView();
		assertEquals(2, list.getCount());
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 1, 1);
		// Tapping row 1 releases row 0's player; the new one plays the content URI of b.mp3,
		// external id 8.
		MediaPlayer a = Host.players.get(0), b = Host.players.get(1);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(a).getState());
		assertTrue(b.isPlaying());
		assertEquals(DataSource.toDataSource(preview, Uri.parse("content://media/external/audio/media/8")),
				shadowOf(b).getDataSource());
		preview.findViewById(R.id.run).performClick();
		assertEquals("run", shadowOf(preview).getResultIntent().getDataString());
		Host.back(main, preview);
		// Closing the preview must release the player still playing.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(b).getState());

		Activity33 interval = Host.next(main);
		((RadioButton) interval.findViewById(R.id.rdb1)).setChecked(true);
		Host.back(main, interval);
		assertEquals("pcall", AutoRingtoneChangerADActivity1.pfreq);
		// The interval answer posts the ongoing notification before any service run.
		assertNotNull(shadowOf(main.getSystemService(NotificationManager.class))
				.getNotification(AutoRingtoneChangerADActivity1.NOTIFICATION_ID));

		assertTrue(shadowOf(Host.run(Services1.class)).isStoppedBySelf());
		Uri first = ringtone();
		// The optional 0@ covers a content URI carrying a user id.
		assertTrue(String.valueOf(first), String.valueOf(first).matches("content://(0@)?media/external/audio/media/[78]"));
		ShadowAlarmManager.ScheduledAlarm armed = alarm();
		assertEquals(Alarm00.class.getName(), shadowOf(armed.operation).getSavedIntent().getComponent().getClassName());

		// Firing the armed alarm's own intent runs Services1 again, which must move to the other
		// track.
		new Alarm00().onReceive(Host.app(), shadowOf(armed.operation).getSavedIntent());
		Host.run(Services1.class);
		assertNotEquals(first, ringtone());
	}

	@Test
	public void aNameOnBothVolumesShowsTwiceAndEachCheckOrUncheckStillCounts() throws Exception {
		// Adding a second Bell.ogg on the external volume makes list rows 2 and 3 share a name.
		Host.Media.add("external", 9, "Bell.ogg");
		main.findViewById(R.id.button2).performClick();
		Host.tap(2, 3, 0);
		assertEquals(Arrays.asList("Bell.ogg", "a.mp3"), AutoRingtoneChangerADActivity1.itemsSelected);
		Host.tap(0, 2, 3, 2, 3, 2, 1);
		assertEquals(Arrays.asList("b.mp3"), AutoRingtoneChangerADActivity1.itemsSelected);
	}

	/** Starts Services1 as its alarm does, and lets it run. */
	private void rotate() {
		// An empty intent is enough here: Host.run then checks that Services1 is the service
		// started last.
		new Alarm00().onReceive(Host.app(), new Intent());
		Host.run(Services1.class);
	}

	@Test
	public void eachIntervalArmsItsOwnDelayAndAnUnknownOneNothing() throws Exception {
		main.findViewById(R.id.button2).performClick();
		Host.saveList("a.mp3");
		// An interval code outside the known five arms no alarm and leaves the ringtone unset.
		AutoRingtoneChangerADActivity1.pfreq = "weekly";
		rotate();
		assertNull(alarm());
		assertNull(ringtone());

		String[] codes = {"pcall", "phhour", "phour", "phday", "pday"};
		// Delays in ms, paired by index: pcall 3000, phhour 1800000 (30 min), phour 3600000 (1 h),
		// phday 43200000 (12 h), pday 86400000 (24 h).
		long[] delays = {3000, 1800000, 3600000, 43200000, 86400000};
		for (int i = 0; i < codes.length; i++) {
			AutoRingtoneChangerADActivity1.pfreq = codes[i];
			long start = System.currentTimeMillis();
			rotate();
			// Subtracting the expected delay must land inside the run's own time window, e.g. a
			// pday run at time t arms t plus 86400000.
			long armedAt = alarm().triggerAtTime - delays[i];
			assertTrue(codes[i], armedAt >= start && armedAt <= System.currentTimeMillis());
			assertEquals(AlarmManager.RTC_WAKEUP, alarm().type);
		}
		assertNotNull(ringtone());
	}

	@Test
	public void aNameMissingFromTheMediaRowsLeavesTheRingtoneAsItWas() throws Exception {
		main.findViewById(R.id.button2).performClick();
		Host.saveList("a.mp3");
		rotate();
		Uri before = ringtone();
		assertNotNull(before);
		// A name with no media row must leave the ringtone set by the previous run.
		AutoRingtoneChangerADActivity1.itemsSelected.add("gone.mp3");
		rotate();
		assertEquals(before, ringtone());
	}

	@Test
	public void backToListStartsNothingMore() throws Exception {
		main.findViewById(R.id.button2).performClick();
		Host.saveList("a.mp3");
		Activity44 preview = Host.next(main);
		preview.findViewById(R.id.backtolist).performClick();
		// backtolist ends the flow: main must not request the interval screen.
		assertEquals("backtolist", shadowOf(preview).getResultIntent().getDataString());
		Host.back(main, preview);
		assertNull(shadowOf(main).getNextStartedActivityForResult());
	}

	@Test
	public void savingAnEmptyListChangesNothing() throws Exception {
		main.findViewById(R.id.button2).performClick();
		// Pressing Save with nothing checked gives an empty preview and a rotation that sets no
		// ringtone.
		Host.saveList();
		assertEquals(0, Host.<Activity44>next(main).getListView().getCount());
		rotate();
		assertNull(ringtone());
	}
}
