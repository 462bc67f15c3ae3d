package com.torrano.AutoRingtoneChangerAD1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.media.MediaPlayer;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.android.util.concurrent.PausedExecutorService;

import java.util.ArrayList;
import java.util.List;

/** What the tests share: the host's media store, a clean start, and the app driven as a user does. */
final class Host {
	private static PausedExecutorService tasks;
	private static Intent requested;
	private static ActivityController<?> screen;
	/** The media players that the app has created, in order; each plays any track for a second. */
	static final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	/** The media store, as Android serves it under authority "media": audio rows per volume. */
	public static class Media extends ContentProvider {
		static final List<Object[]> rows = new ArrayList<Object[]>();

		/** A row on a volume ("internal" or "external"); the file name is the DATA path's last part. */
		static void add(String volume, int id, String file) {
			rows.add(new Object[] {volume, id, file, "/media/" + volume + "/" + file});
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Audio.Media._ID,
					MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA,
					MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID,
					MediaStore.Audio.Media.DURATION});
			for (Object[] row : rows) {
				if (row[0].equals(uri.getPathSegments().get(0))) {
					cursor.addRow(new Object[] {row[1], row[2], row[3], "artist", 1, 1000L});
				}
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "audio/mpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Clears what outlives a test in the app's statics, and serves the media rows: Bell.ogg on the
	 * internal volume, a.mp3 and b.mp3 on the external one.
	 */
	static void reset() {
		Services1.instance = null;
		Notifservice1.instance = null;
		AutoRingtoneChangerADActivity1.songsm.clear();
		AutoRingtoneChangerADActivity1.songsSelected.clear();
		AutoRingtoneChangerADActivity1.songsSelectedn.clear();
		AutoRingtoneChangerADActivity1.itemsSelected.clear();
		AutoRingtoneChangerADActivity1.itemsSelectedn.clear();
		AutoRingtoneChangerADActivity1.pfreq = "pcall";
		AutoRingtoneChangerADActivity1.pfreqn = "pnotif";
		AutoRingtoneChangerADActivity1.fflags = 0;
		AutoRingtoneChangerADActivity1.fflagsn = 0;
		Media.rows.clear();
		Media.add("internal", 1, "Bell.ogg");
		Media.add("external", 7, "a.mp3");
		Media.add("external", 8, "b.mp3");
		Robolectric.setupContentProvider(Media.class, "media");
		players.clear();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		tasks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(tasks);
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The alarms that the app has armed and not cancelled. */
	static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the activity that the manifest resolves the intent to, as Android starts it. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
		ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no activity for " + intent, info);
		Class<T> type = (Class<T>) Class.forName(info.activityInfo.name);
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** The main screen, opened from the launcher's MAIN/LAUNCHER intent. */
	static AutoRingtoneChangerADActivity1 launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app().getPackageName());
		return Host.<AutoRingtoneChangerADActivity1>open(main).get();
	}

	/** Taps the rows of the list dialog on show in turn, each checking or unchecking its row. */
	static void tap(int... rows) {
		ListView list = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
		for (int row : rows) list.performItemClick(null, row, row);
	}

	/** Checks the named items of the list dialog on show, then taps "Save list". */
	static void saveList(String... names) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		for (String name : names) {
			int i = 0;
			while (!name.equals(dialog.getListView().getItemAtPosition(i))) i++;
			tap(i);
		}
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Opens the screen that the caller started last for a result. */
	static <T extends Activity> T next(Activity caller) throws Exception {
		requested = shadowOf(caller).getNextStartedActivityForResult().intent;
		ActivityController<T> opened = Host.<T>open(new Intent(requested));
		screen = opened;
		return opened.get();
	}

	/**
	 * Hands the result of the screen that next opened last back to the caller, and destroys the
	 * screen, as Android does when it closes.
	 */
	static void back(Activity caller, Activity closed) {
		shadowOf(caller).receiveResult(requested, shadowOf(closed).getResultCode(),
				shadowOf(closed).getResultIntent());
		screen.pause().stop().destroy();
		idle();
	}

	/**
	 * Runs the service that the app started last, as Android does, with its background task.
	 * Robolectric records a bind with BIND_AUTO_CREATE as a start too: the last start is the one.
	 */
	static <T extends Service> T run(Class<T> type) {
		Intent intent = null;
		for (Intent next; (next = shadowOf(app()).getNextStartedService()) != null; ) intent = next;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
		tasks.runAll();
		idle();
		return service;
	}
}
