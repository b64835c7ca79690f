/*
 * Runs a strobe screen and a small music player. On each resume a new FlashThread is started, and
 * on pause it is joined; it receives the activity and shares three volatile fields with it:
 * isCameraOn, isOn and blinkDelay. Knob touches are handled by OnKnobTouchListener, and the LED
 * ring is laid out by a LedPosition runnable posted to the knob container. Both then call back
 * into setTranslationOfLed, SetLedOnVisible and calculateKnobAngle. Songs load only once a read
 * permission is held, and every player control does nothing while the list is empty.
 */
package com.jalmerio.djlight.flash;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalmerio.djlight.R;
import com.jalmerio.djlight.flash.musicplayer.SongsManager;
import com.jalmerio.djlight.flash.musicplayer.Utilities;
import com.jalmerio.djlight.flash.utility.GetTranslationXY;
import com.jalmerio.djlight.flash.utility.LedViewFrameLayout;
import com.jalmerio.djlight.flash.utility.RateOnPlayStorePreference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The strobe screen: the knob sets the blink rate, the ring of LEDs shows it, and the player
 * plays the phone's songs.
 */
public class MainActivity extends Activity {

    // The torch blinks while isCameraOn (the screen is in front) and isOn (switched on).
    volatile boolean isCameraOn;
    volatile boolean isOn;
    /**
     * Starting rate until the knob is turned; StrobeScreenTest expects 27 at 90 degrees and 184 at
     * -90.
     */
    volatile long blinkDelay = 105;
    /**
     * Last angle the knob was set to; the on/off button relights the LEDs up to it.
     */
    float knobAngle;
    FrameLayout knob_container;

    /**
     * Empty until the ring is laid out, so SetLedOnVisible does nothing if the on/off button is
     * pressed before then; ledAngles holds the angle for each entry of leds at the same index.
     */
    private LedViewFrameLayout[] leds = {};
    private float[] ledAngles = {};
    /**
     * Replaced on every resume, because a thread can be started only once.
     */
    private FlashThread flashThread;
    private CameraManager cameraManager;
    /**
     * Null when no camera has a flash, and then switchOnTorch does nothing.
     */
    private String torchCameraId;

    /**
     * One player for the activity's lifetime: loadSong resets it for each song, and onDestroy
     * releases it.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Utilities utils = new Utilities();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each map is read for its "songTitle" and "songPath" keys; the list stays empty until
     * loadSongs runs.
     */
    private ArrayList<HashMap<String, String>> songs = new ArrayList<>();
    /**
     * Kept in 0..size-1 by loadSong's wrapping.
     */
    private int currentSong;
    private TextView songTitle;
    private TextView songCurrentDurationLabel;
    private TextView songTotalDurationLabel;
    private SeekBar songProgressBar;
    private ImageButton btnPlay;

    /**
     * Refreshes the labels and bar from the player and reposts itself every 100 ms only while
     * playing, so a pause stops the loop after one last refresh. MusicPlayerTest expects 2 s into
     * a 10 s song to read 0:02 with the bar at 20.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {

            long total = mediaPlayer.getDuration();
            long current = mediaPlayer.getCurrentPosition();
            songTotalDurationLabel.setText(utils.milliSecondsToTimer(total));
            songCurrentDurationLabel.setText(utils.milliSecondsToTimer(current));
            songProgressBar.setProgress(utils.getProgressPercentage(current, total));
            if (mediaPlayer.isPlaying()) {
                handler.postDelayed(this, 100);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        torchCameraId = findTorchCamera();

        knob_container = findViewById(R.id.knob_container);
        ImageView knobImage = findViewById(R.id.indicator);
        knob_container.setOnTouchListener(new OnKnobTouchListener(this, knobImage));
        // Posted rather than run now, so the ring is placed later on the UI thread, once the
        // container is attached and can have a size.
        knob_container.post(new LedPosition(this));

        ImageButton onOffButton = findViewById(R.id.on_off_button);
        onOffButton.setOnClickListener(v -> {
            isOn = !isOn;
            onOffButton.setImageResource(isOn ? R.drawable.on_button : R.drawable.off_button);
            // NEGATIVE_INFINITY is below every LED angle, so switching off darkens them all.
            SetLedOnVisible(isOn ? knobAngle : Float.NEGATIVE_INFINITY);
        });

        songTitle = findViewById(R.id.songTitle);
        songCurrentDurationLabel = findViewById(R.id.songCurrentDurationLabel);
        songTotalDurationLabel = findViewById(R.id.songTotalDurationLabel);
        songProgressBar = findViewById(R.id.songProgressBar);
        btnPlay = findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(v -> {
            if (songs.isEmpty()) {
                return;
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                btnPlay.setImageResource(R.drawable.t_play);
            } else {
                // play does not reset the player, so a paused song resumes where it stopped.
                play();
            }
        });
        // Going back from the first song or forward from the last works because loadSong wraps the
        // index.
        findViewById(R.id.btnNext).setOnClickListener(v -> playSong(currentSong + 1));
        findViewById(R.id.btnPrevious).setOnClickListener(v -> playSong(currentSong - 1));
        // When a song finishes, the next one plays, and after the last the list starts again at
        // the first.
        mediaPlayer.setOnCompletionListener(mp -> playSong(currentSong + 1));
        songProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // Stops the updater while the thumb is dragged, so it does not pull the bar back
                // to the playing position.
                handler.removeCallbacks(progressUpdater);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                if (songs.isEmpty()) {
                    return;
                }
                // Converts the bar's percentage to a position in the song; for example, 50 of a 10
                // s song seeks to 0:05.
                mediaPlayer.seekTo(utils.progressToTimer(seekBar.getProgress(), mediaPlayer.getDuration()));
                // Restarts the updater for at least one refresh; it keeps reposting only if the
                // song is playing.
                handler.post(progressUpdater);
            }
        });

        // The songs load once reading audio is allowed; from SDK 33 on, showing push messages
        // needs its own grant, asked for at the same time.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        // Songs load only if every permission in the array is granted; one missing grant sends all
        // of them to the request.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            loadSongs();
        } else {
            // The result arrives in onRequestPermissionsResult, which does not check the request
            // code.
            requestPermissions(permissions, 1);
        }

        // A launch from a notification carries the message in its extras.
        showMessage(getIntent());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // The first asked for is the one to read audio.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadSongs();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // An instance that is already running and receives a new intent shows its message too.
        showMessage(intent);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Set before the thread starts, so the new thread finds the screen in front.
        isCameraOn = true;
        flashThread = new FlashThread(this);
        flashThread.start();
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Cleared before the join; the join then blocks the UI thread until the flash thread has
        // ended.
        isCameraOn = false;
        // The thread turns the torch off before it ends.
        try {
            flashThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {

        // Removed before the player is released, so no queued refresh queries a released player.
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // A false preference skips the dialog. CLEAR_TASK with NEW_TASK clears this task, so the
        // exit screen replaces the strobe screen; the early return means the default back action
        // never runs.
        if (!RateOnPlayStorePreference.getRatePreference(this)) {
            Intent intent = new Intent(this, FullAdActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }
        // OK opens the app's store page. ExitTest expects Later to keep the preference true and
        // Never to store false, with both of them opening the exit screen.
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_txt)
                .setPositiveButton(R.string.ok, (dialog, which) -> startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))))
                .setNegativeButton(R.string.later, new RateNegativeOnClickListener(this))
                .setNeutralButton(R.string.never, new RateNaverShowAgainClickListener(this))
                .show();
    }

    /**
     * Shows the title and message that a push notification put on the intent.
     */
    private void showMessage(Intent intent) {

        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");
        // A plain launch has neither extra, so no dialog appears; one extra on its own is enough
        // to show it.
        if (title == null && message == null) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogDismissListener(this))
                .show();
    }

    /**
     * Lays count LEDs on a ring of the given radius round the centre of knob_container, from -115
     * to 115 degrees, 0 straight up; all start off.
     */
    void setTranslationOfLed(int count, int radius) {

        leds = new LedViewFrameLayout[count];
        ledAngles = new float[count];
        for (int i = 0; i < count; i++) {
            // Spreads the angles evenly between the two ends, so count must be at least 2. With
            // count 10 the step is 230/9, about 25.56, giving -115, -89.44, … 89.44, 115.
            ledAngles[i] = -115 + 230F * i / (count - 1);
            // (0, -radius) is straight up, because screen y grows downward; it is rotated by the
            // LED's angle.
            GetTranslationXY place = GetTranslationXY.rotate(new GetTranslationXY(0, -radius), ledAngles[i]);
            leds[i] = new LedViewFrameLayout(this);
            leds[i].setToInVisible();
            leds[i].setTranslationX(place.getX());
            leds[i].setTranslationY(place.getY());
            // Centre gravity makes the translation an offset from the container's centre.
            knob_container.addView(leds[i], new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /**
     * Lights the LEDs placed at or below angle and turns the rest off.
     */
    void SetLedOnVisible(float angle) {

        for (int i = 0; i < leds.length; i++) {
            // With <= an LED exactly at the angle lights. At 90 with ten LEDs, the nine up to
            // 89.44 light and the one at 115 does not.
            if (ledAngles[i] <= angle) {
                leds[i].setToVisible();
            } else {
                leds[i].setToInVisible();
            }
        }
    }

    /**
     * Degrees of a touch round the knob's centre, clockwise from straight up, for x and y
     * mirrored and normalised as OnKnobTouchListener passes them.
     */
    float calculateKnobAngle(float x, float y) {

        // atan2 yields -180 to 180. Inputs (0.5, 1) give 0, (0, 0.5) give 90 and (1, 0.5) give
        // -90.
        return (float) Math.toDegrees(Math.atan2(0.5F - x, y - 0.5F));
    }

    void switchOnTorch(boolean on) {

        if (torchCameraId == null) {
            return;
        }
        try {
            cameraManager.setTorchMode(torchCameraId, on);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first camera that has a flash, or null.
     */
    private String findTorchCamera() {

        try {
            for (String id : cameraManager.getCameraIdList()) {
                // Boolean.TRUE.equals counts a missing flash entry as no flash.
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    return id;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void loadSongs() {

        // The first song is readied but not started.
        songs = new SongsManager(this).getFilePaths();
        if (!songs.isEmpty()) {
            loadSong(0);
        }
    }

    /**
     * Makes the song at index, wrapped round the list, the current one and readies the player.
     */
    private void loadSong(int index) {

        // Adding the size before the modulo wraps -1 to the last song; with 3 songs, -1 becomes 2
        // and 3 becomes 0. Indexes below -size are not covered.
        currentSong = (index + songs.size()) % songs.size();
        HashMap<String, String> song = songs.get(currentSong);
        songTitle.setText(song.get("songTitle"));
        try {
            // Reset is needed before a player that already has a source can take a new one.
            // prepare runs synchronously on the UI thread, and a failure is only logged after the
            // title has already changed.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(song.get("songPath"));
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void playSong(int index) {

        if (songs.isEmpty()) {
            return;
        }
        loadSong(index);
        play();
    }

    private void play() {

        mediaPlayer.start();
        btnPlay.setImageResource(R.drawable.t_pause);
        // Removing first keeps a single update loop when play is pressed again.
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }
}
