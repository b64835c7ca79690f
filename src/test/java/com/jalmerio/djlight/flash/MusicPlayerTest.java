/*
 * Tests the strobe screen's music player against a Robolectric MediaStore holding two songs of
 * known length and one non-audio file. It covers play, pause, seek, next and previous with
 * wrap-around, and moving to the next song when one ends, all as seen through the title, time
 * labels, bar and play button image. Without permission nothing loads and the buttons do nothing.
 * Songs can come back in either order, so the checks accept both.
 */
package com.jalmerio.djlight.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalmerio.djlight.R;
import com.jalmerio.djlight.flash.musicplayer.SongsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    /** Adds a song to the MediaStore and an empty file where the store says it lies; returns its path. */
    private static String saveSong(ContentResolver resolver, String name, String mimeType, int duration) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor row = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            String path = row.getString(0);
            new File(path).getParentFile().mkdirs();
            assertTrue(new File(path).createNewFile());
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(duration, 0));
            return path;
        }
    }

    private MainActivity startWithSongs(boolean granted) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String mp3 = saveSong(app.getContentResolver(), "beat.mp3", "audio/mpeg", 10000);
        saveSong(app.getContentResolver(), "drums.wav", "audio/x-wav", 20000);
        // A non-audio file in the same folder, which must not become a third song; the wrap checks
        // below rely on there being only two.
        assertTrue(new File(new File(mp3).getParent(), "notes.txt").createNewFile());
        if (granted) {
            // Both grants are needed, because MainActivity loads songs only when every permission
            // it asks for is held.
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int playImage(MainActivity activity) {
        return shadowOf(((ImageButton) activity.findViewById(R.id.btnPlay)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsStepsAndSeeksThroughThePhonesSongs() throws Exception {
        MainActivity activity = startWithSongs(true);
        String first = text(activity, R.id.songTitle);
        // The store's order is not fixed, so either song may be first; titles start with their
        // number.
        boolean beatFirst = first.startsWith("1. beat-");
        assertTrue(beatFirst || first.startsWith("1. drums-"));

        activity.findViewById(R.id.btnPlay).performClick();
        assertEquals(R.drawable.t_pause, playImage(activity));
        // Advances the main looper's clock so the 100 ms updater runs. The label reads 0:02 and
        // the bar depends on the first song: 2 of 10 s is 20, 2 of 20 s is 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("0:02", text(activity, R.id.songCurrentDurationLabel));
        assertEquals(beatFirst ? "0:10" : "0:20", text(activity, R.id.songTotalDurationLabel));
        SeekBar bar = activity.findViewById(R.id.songProgressBar);
        assertEquals(beatFirst ? 20 : 10, bar.getProgress());

        bar.setProgress(50);
        // setProgress alone does not call the listener, so the end of a drag is called by hand. 50
        // then seeks to 0:05 of 10 s or 0:10 of 20 s.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(beatFirst ? "0:05" : "0:10", text(activity, R.id.songCurrentDurationLabel));

        activity.findViewById(R.id.btnPlay).performClick();
        assertEquals(R.drawable.t_play, playImage(activity));

        // Next loads and starts the following song even while paused, so the button shows pause
        // again.
        activity.findViewById(R.id.btnNext).performClick();
        String second = text(activity, R.id.songTitle);
        // substring(3) drops the "1. " and "2. " numbering, so the names themselves are compared.
        assertTrue(second.startsWith("2. ") && !second.substring(3).equals(first.substring(3)));
        assertEquals(R.drawable.t_pause, playImage(activity));

        // With two songs, next from the second wraps to the first, and previous wraps back.
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(first, text(activity, R.id.songTitle));
        activity.findViewById(R.id.btnPrevious).performClick();
        assertEquals(second, text(activity, R.id.songTitle));

        // When it ends, the next (wrapping to the first) plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(first, text(activity, R.id.songTitle));
        assertEquals(R.drawable.t_pause, playImage(activity));
    }

    @Test
    public void withoutPermissionNothingLoadsAndPlayDoesNothing() throws Exception {
        MainActivity activity = startWithSongs(false);
        // With no permission, loadSongs never runs and the title stays empty.
        assertEquals("", text(activity, R.id.songTitle));
        activity.findViewById(R.id.btnPlay).performClick();
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(R.drawable.t_play, playImage(activity));
    }

    @Test
    public void playListFromAMissingSdcardFolderIsEmpty() {
        // Uses the no-argument SongsManager and its folder-based list, not the MediaStore one.
        assertTrue(new SongsManager().getPlayList().isEmpty());
    }
}
