/*
 * Robolectric tests of the notification side: the tone list behind button3, the Activity55
 * preview, the Activity66 interval screen, and how Notifservice1 and Alarm11 rotate the default
 * notification sound. setUp saves a.mp3 and b.mp3 and walks through the preview, so the tests
 * begin where main has requested the interval screen.
 */
package com.torrano.AutoRingtoneChangerAD1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

/** The notification tone list, its preview, the interval, Notifservice1 and Alarm11. */
@RunWith(RobolectricTestRunner.class)
public class NotificationRotationTest {
	private AutoRingtoneChangerADActivity1 main;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		main = Host.launch();
		main.findViewById(R.id.button3).performClick();
		Host.saveList("a.mp3", "b.mp3");
		Activity55 preview = Host.next(main);
		assertEquals(2, preview.getListView().getCount());
		// Tapping row 1 after row 0 must release row 0's player and play the new one, so only one
		// preview plays at a time.
		preview.getListView().performItemClick(null, 0, 0);
		preview.getListView().performItemClick(null, 1, 1);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(Host.players.get(0)).getState());
		assertTrue(Host.players.get(1).isPlaying());
		// runn is the result that makes main go on to Activity66, which Host.next opens in the
		// tests.
		preview.findViewById(R.id.runn).performClick();
		assertEquals("runn", shadowOf(preview).getResultIntent().getDataString());
		Host.back(main, preview);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(Host.players.get(1)).getState());
	}

	private Uri sound() {
		return RingtoneManager.getActualDefaultRingtoneUri(Host.app(), RingtoneManager.TYPE_NOTIFICATION);
	}

	@Test
	public void chosenTracksBecomeTheNotificationSoundInTurn() throws Exception {
		Activity66 interval = Host.next(main);
		((RadioButton) interval.findViewById(R.id.rdbn1)).setChecked(true);
		Host.back(main, interval);
		assertEquals("pnotif", AutoRingtoneChangerADActivity1.pfreqn);

		long start = System.currentTimeMillis();
		// One run sets a sound from external id 7 or 8, stops itself and arms Alarm11 about 4000
		// ms ahead; firing that alarm runs it again with the other track.
		assertTrue(shadowOf(Host.run(Notifservice1.class)).isStoppedBySelf());
		Uri first = sound();
		assertTrue(String.valueOf(first), String.valueOf(first).matches("content://(0@)?media/external/audio/media/[78]"));
		ShadowAlarmManager.ScheduledAlarm alarm = Host.alarms().get(0);
		assertTrue(alarm.triggerAtTime - 4000 >= start && alarm.triggerAtTime - 4000 <= System.currentTimeMillis());
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(Alarm11.class.getName(), fired.getComponent().getClassName());

		new Alarm11().onReceive(Host.app(), fired);
		Host.run(Notifservice1.class);
		assertNotEquals(first, sound());
		// The ringtone must stay unset: this side touches only the notification sound.
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(Host.app(), RingtoneManager.TYPE_RINGTONE));
	}

	@Test
	public void aNameOnBothVolumesShowsTwiceAndEachCheckOrUncheckStillCounts() throws Exception {
		// setUp's list and rows are cleared again so a fresh main screen sees the extra external
		// Bell.ogg, which makes rows 2 and 3 both read Bell.ogg.
		Host.reset();
		Host.Media.add("external", 9, "Bell.ogg");
		Host.launch().findViewById(R.id.button3).performClick();
		Host.tap(2, 3, 0);
		assertEquals(Arrays.asList("Bell.ogg", "a.mp3"), AutoRingtoneChangerADActivity1.itemsSelectedn);
		Host.tap(0, 2, 3, 2, 3, 2, 1);
		assertEquals(Arrays.asList("b.mp3"), AutoRingtoneChangerADActivity1.itemsSelectedn);
	}

	@Test
	public void backFromTheIntervalScreenKeepsTheIntervalAndStartsTheService() throws Exception {
		// Set before the interval screen opens; finishing it with no choice must keep phour and
		// still start the service.
		AutoRingtoneChangerADActivity1.pfreqn = "phour";
		Activity66 interval = Host.next(main);
		interval.finish();
		Host.back(main, interval);
		assertEquals("phour", AutoRingtoneChangerADActivity1.pfreqn);
		Host.run(Notifservice1.class);
		assertNotNull(sound());
	}
}
