/*
 * Launches the activity under Robolectric and checks its player, share buttons, colour timer, ads
 * and exit dialog. Nothing really plays, so helpers call the video view's listeners by hand with
 * plain MediaPlayer objects. Results are read back through shadows, the ad stubs' public fields
 * and the paused main looper, which tests idle to run posted work.
 */
package com.almenia.saxindo4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_Saxindo4Test {

	/**
	 * Index n-1 in both arrays is track n, and the order must match the activity's playlist, since
	 * assertPlaying compares against it.
	 */
	private static final int[] CLIPS = { R.raw.saxofone, R.raw.guitar_elek, R.raw.guitar_akustik,
			R.raw.violin, R.raw.piano_midi, R.raw.harmonica, R.raw.flute, R.raw.ukulele };
	private static final String[] NAMES = { "Saxophone", "Electric guitar", "Acoustic guitar",
			"Violin", "Piano midi", "Harmonica", "Flute", "Ukulele" };

	private ActivityController<MainActivity_Saxindo4> controller;
	private MainActivity_Saxindo4 activity;
	private ListView list;

	@Before
	public void launch() {
		// setup() runs create, start and resume, so every test begins with a fresh, resumed
		// activity.
		controller = Robolectric.buildActivity(MainActivity_Saxindo4.class).setup();
		activity = controller.get();
		list = activity.findViewById(R.id.listView1);
	}

	private ShadowVideoView video() {
		return shadowOf((VideoView) activity.findViewById(R.id.video_view1));
	}

	// Asserts that track n (1 to 8) is in the video view under its title.
	private void assertPlaying(int n) {
		// For n = 1 this expects the URI ending in R.raw.saxofone's id and the title ending in
		// Saxophone.
		assertEquals("android.resource://com.almenia.saxindo4/" + CLIPS[n - 1],
				video().getVideoURIString());
		assertEquals("Title : A thousand years - " + NAMES[n - 1],
				((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
	}

	/**
	 * Calls the prepared callback by hand; the returned player shows what the activity set on it,
	 * such as looping or a completion listener.
	 */
	private MediaPlayer prepare() {
		MediaPlayer mp = new MediaPlayer();
		video().getOnPreparedListener().onPrepared(mp);
		return mp;
	}

	private void tap(int position) {
		// The row view comes from the adapter and the position doubles as id, so the item listener
		// and checked state see a normal tap.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private void back() {
		// Down then up, as a real key press sends.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private AlertDialog dialog() {
		// Null when no dialog has been shown in the current test, which the tap test relies on.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private Intent sharedText() {
		// Consumes the next started intent, so each call must match one started activity.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share A THOUSAND YEARS", chooser.getStringExtra(Intent.EXTRA_TITLE));
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	private InterstitialAd interstitial() {
		// Reads the private field by name, so renaming it in the activity breaks these tests.
		return ReflectionHelpers.getField(activity, "mInterstitialAd");
	}

	@Test
	public void launchPlaysAllFromTheSaxophoneWithPlayAllChecked() {
		assertPlaying(1);
		assertEquals(9, list.getCount());
		assertEquals("Play All", list.getItemAtPosition(0));
		assertEquals(0, list.getCheckedItemPosition());
	}

	@Test
	public void tappedRowLoopsItsTrackAndPlayAllRowRestartsFromTrackOne() {
		// Row 0 is Play All, so row 3 is track 3.
		tap(3);
		assertPlaying(3);
		assertEquals(3, list.getCheckedItemPosition());
		assertTrue(prepare().isLooping());

		tap(0);
		assertPlaying(1);
		assertFalse(prepare().isLooping());
	}

	@Test
	public void playAllStartsEachNextTrackAndWrapsFromEightToOne() {
		// Each completion should start track n + 1; after track 8, the final check expects track 1
		// again.
		for (int n = 1; n <= 8; n++) {
			assertPlaying(n);
			MediaPlayer mp = prepare();
			shadowOf(mp).getOnCompletionListener().onCompletion(mp);
		}
		assertPlaying(1);
	}

	@Test
	public void shareButtonOpensChooserWithStoreLink() {
		activity.findViewById(R.id.tv_share).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.sampledev.a.thousand.years",
				sharedText().getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void otherAppsButtonOpensStoreSearch() {
		View share = activity.findViewById(R.id.tv_share);
		((ViewGroup) share.getParent()).getChildAt(1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=sampledev", intent.getDataString());
	}

	@Test
	public void shareButtonColourIsRepaintedEveryTwoSeconds() {
		View share = activity.findViewById(R.id.tv_share);
		int first = ((ColorDrawable) share.getBackground()).getColor();
		// The top byte is alpha; 0xFF means fully opaque.
		assertEquals(0xFF, first >>> 24);
		// Moves the main looper's clock 2 s ahead, running the repaint posted for then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertNotEquals(first, ((ColorDrawable) share.getBackground()).getColor());

		// Once the activity is destroyed, the colour runnables stop.
		int last = ((ColorDrawable) share.getBackground()).getColor();
		// Destroy must drop the pending repaint, or the idle below would change the colour.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(last, ((ColorDrawable) share.getBackground()).getColor());
	}

	@Test
	public void pushedColourHasThreeChannelsInRangeAndPopTakesItOut() {
		ArrayList<ArrayList<Integer>> colors = new ArrayList<ArrayList<Integer>>();
		ColorGenerator.pushColor(colors);
		ArrayList<Integer> pushed = colors.get(0);
		assertEquals(3, pushed.size());
		for (int channel : pushed) {
			assertTrue(channel >= 0 && channel <= 255);
		}
		assertEquals(pushed, ColorGenerator.popColor(colors));
		assertTrue(colors.isEmpty());
	}

	@Test
	public void backShowsInterstitialThenExitDialogWhoseButtonsShareAndExit() {
		// Already true because setup ran the stub's load posted to the main looper.
		assertTrue(interstitial().isLoaded());
		back();
		assertTrue(dialog().isShowing());
		dialog().cancel();
		assertFalse(activity.isFinishing());

		// Runs posted work, such as a new ad load, before the next back.
		shadowOf(Looper.getMainLooper()).idle();
		back();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog().isShowing());
		assertNotNull(sharedText().getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(activity.isFinishing());

		back();
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void interstitialAfterTapLoadsTheNextAndBringsNoDialog() {
		tap(2);
		// Only the stub's show clears loaded, so the tap made the activity call show; the new load
		// is queued but has not run.
		assertNull(dialog());
		assertFalse(interstitial().isLoaded());

		// Back before the next ad has loaded shows the dialog at once.
		back();
		assertTrue(dialog().isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(interstitial().isLoaded());
	}

	@Test
	public void bannersLoadAtLaunchAndFollowTheActivity() {
		int[] ids = { R.id.ad_view, R.id.ad_view2, R.id.ad_view3, R.id.ad_view4 };
		for (int id : ids) {
			// The stub AdView keeps its request and pause and destroy state as public fields.
			assertNotNull(((AdView) activity.findViewById(id)).request);
		}
		controller.pause();
		for (int id : ids) {
			assertTrue(((AdView) activity.findViewById(id)).paused);
		}
		controller.resume();
		for (int id : ids) {
			assertFalse(((AdView) activity.findViewById(id)).paused);
		}
		controller.pause().stop().destroy();
		for (int id : ids) {
			assertTrue(((AdView) activity.findViewById(id)).destroyed);
		}
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void getPixelsFromDPsScalesByDensity() {
		// xhdpi is density 2.0, so 16 dp becomes 32 px.
		assertEquals(32, MainActivity_Saxindo4.getPixelsFromDPs(activity, 16));
	}
}
