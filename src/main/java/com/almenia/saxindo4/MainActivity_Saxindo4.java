/*
 * Plays bundled videos of one tune on different instruments, picked from a list, with four banner
 * ads, an interstitial ad and a share button whose background colour keeps changing. onCreate
 * binds the views, loads the ads, starts the play-all chain at track 1 and starts two
 * self-reposting runnables that share one colour list every two seconds. In the play-all chain,
 * playAll's completion callback calls playAll again with the next track. playSaxo plays a single
 * looping track for rows 1–8, and sends row 0 back to the chain. The gridClick flag, set by row
 * clicks and cleared by the back key, decides whether closing the interstitial opens the exit
 * dialog.
 */
package com.almenia.saxindo4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * The activity is its own list click listener, registered in onCreate, so onItemClick receives row
 * positions 0–8 that index values.
 */
public class MainActivity_Saxindo4 extends Activity implements
		AdapterView.OnItemClickListener {

	private AdView mAdView;
	private AdView mAdView2;
	private AdView mAdView3;
	private AdView mAdView4;

	/**
	 * Loaded in onCreate and reloaded after each close, so a later back press or row click usually
	 * finds an ad ready.
	 */
	private InterstitialAd mInterstitialAd;

	/**
	 * Selected track number: 0 means play all, and 1–8 are the instruments in the same order as
	 * values.
	 */
	private int nomorJudul;
	/**
	 * Next track of the play-all chain, written by playAll before the current video starts and
	 * read by its completion callback.
	 */
	private int nomorJudul2;

	private TextView tvCLicked;

	private int widthLayar;
	private LinearLayout layoutInduk;

	private TextView tv_message;
	private VideoView myVideoView1;
	private MediaController mediaControls1;
	/**
	 * Start offset passed to seekTo once a video is prepared; at 0 the video starts playing,
	 * otherwise it is positioned there and left paused.
	 */
	private int positionVideo = 0;
	private Handler handler = new Handler();

	float posisiX = 0.0f;

	private Drawable[] backgrounds = new Drawable[3];
	private Button tv_share;

	/**
	 * True after a row click and false after the back key; the interstitial's onAdClosed reads it
	 * and shows the exit dialog only when the ad came from the back key.
	 */
	private boolean gridClick;

	// ================ ANIMASI ================= \\
	private Animation animSlide;
	private static int previousSelectedPosition = -1;
	// =============== HAKO LIST VIEW ================ \\
	String[] values = new String[] { "Play All", "1. Saxophone ",
			"2. Electric guitar", "3. Acoustic guitar", "4. Violin",
			"5. Piano midi", "6. Harmonica", "7. Flute", "8. Ukulele" };
	/**
	 * Row order of values matches the switch numbering in playSaxo and playAll: row 0 is "Play
	 * All" and rows 1–8 are one instrument each.
	 */
	ListView lv;

	private String judulSaxo;
	private String judulSaxo2;

	// ================ HAKO WARNA ================ \\
	int timeInterval = 2000;
	/**
	 * Shared by the two colour runnables: pushColor is handed this list every timeInterval
	 * milliseconds, and popColor is handed the same list to get the next colour.
	 */
	ArrayList<ArrayList<Integer>> colors = new ArrayList<ArrayList<Integer>>();
	/**
	 * Last colour returned by popColor; its first three entries are used as red, green and blue by
	 * Color.rgb.
	 */
	ArrayList<Integer> color = new ArrayList<Integer>();
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_saxindo4);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		nomorJudul = 0;

		// ============ INTERSTITIAL AD ================ \\
				mInterstitialAd = new InterstitialAd(getApplicationContext());
				mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

				// DISPLAY INTERSTITIAL AD
				if (!mInterstitialAd.isLoaded()) {
					requestNewInterstitial();
				}
				// Each close starts a fresh load so a later show has a new ad, and the dialog then
				// follows only on the back-key path.
				mInterstitialAd.setAdListener(new AdListener() {
					public void onAdClosed() {
						requestNewInterstitial();
						if (!gridClick) {
							showDialogFinish();
						}

					}
				});
				// =========== END INTERSTITIAL AD ================ \\

				// ============ BANNER AD ========================= \\
				mAdView = (AdView) findViewById(R.id.ad_view);
				// Each banner gets its own request, and the four views are later paused, resumed
				// and destroyed with the activity lifecycle.
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
				mAdView2 = (AdView) findViewById(R.id.ad_view2);
				AdRequest adRequest2 = new AdRequest.Builder().build();
				mAdView2.loadAd(adRequest2);

				mAdView3 = (AdView) findViewById(R.id.ad_view3);
				AdRequest adRequest3 = new AdRequest.Builder().build();
				mAdView3.loadAd(adRequest3);
				
				mAdView4 = (AdView) findViewById(R.id.ad_view4);
				AdRequest adRequest4 = new AdRequest.Builder().build();
				mAdView4.loadAd(adRequest4);
				
				
				// ================ END BANNER AD ================= \\

				tv_message = (TextView) findViewById(R.id.tv_message);
				// tv_message and the video view must be bound before playAll runs below, because
				// it writes to both.
				myVideoView1 = (VideoView) findViewById(R.id.video_view1);
				nomorJudul = 1;
				playAll(nomorJudul);
				tv_message
						.setText("Title : A thousand years - Saxophone");

				// ============ HAKO LIST VIEW ================ \\
				lv = (ListView) findViewById(R.id.listView1);
				lv.setAdapter(new ArrayAdapter<String>(this, R.layout.list_row,
						R.id.textView1, values));
				// Single choice mode with row 0 checked marks "Play All" as the active row,
				// matching the chain started above.
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				lv.setItemChecked(0, true);
				lv.setOnItemClickListener(this);

				// ============= HAKO TV SHARE ================= \\
				tv_share = (Button) findViewById(R.id.tv_share);
		
		// One push before the first pop gives popColor something to return for the button's first
		// colour.
		ColorGenerator.pushColor(colors);
		color = ColorGenerator.popColor(colors);
		tv_share.setBackgroundColor(Color.rgb(color.get(0), color.get(1), color.get(2)));
		// Both runnables are queued on the main thread with no delay, push first, and each then
		// reposts itself every timeInterval (2000 ms).
		pushColorHandler.postDelayed(pushColorRunnable, 0);
		popColorAndUpdateHandler.postDelayed(popColorAndUpdateRunnable, 0);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
		
		// Keeps the tapped row highlighted in single choice mode.
		lv.setItemChecked(position, true);
		
		
		nomorJudul = position;
		// Row 0 reaches playAll(1) through playSaxo; rows 1–8 load that instrument and loop it,
		// replacing what was playing.
		playSaxo(nomorJudul);

		gridClick = true;
		
		
		
		// ================= INTERSTITIAL AD ======================= \\
			if (mInterstitialAd.isLoaded()) {
				// Shows the interstitial on each row click if one is loaded; with gridClick true,
				// closing it only reloads it and does not open the exit dialog.
				mInterstitialAd.show();

			}

	}

	Handler pushColorHandler = new Handler();
	Runnable pushColorRunnable = new Runnable() {
		public void run() {
			 ColorGenerator.pushColor(colors);	
	         // Reposting keeps the push running until onDestroy clears this handler.
	         pushColorHandler.postDelayed(this, timeInterval);
	    }
	};
	
	Handler popColorAndUpdateHandler = new Handler();
	Runnable popColorAndUpdateRunnable = new Runnable() {
		public void run() {
			
			color = ColorGenerator.popColor(colors);
			tv_share.setBackgroundColor(Color.rgb(color.get(0), color.get(1), color.get(2)));
	         // This runnable reposts through pushColorHandler, not its own handler, so after its
	         // first run it lives in that handler's queue; onDestroy clears both handlers, which
	         // stops both loops.
	         pushColorHandler.postDelayed(this, timeInterval);
	    }
	};
	
	/**
	 * Converts density-independent pixels to pixels for this display: 16 dp at density 2.0 gives
	 * 32, and 15 dp at 1.5 gives 22.5, which the int cast cuts to 22.
	 */
	public static int getPixelsFromDPs(Activity activity, int dps) {
		Resources r = activity.getResources();
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dps, r.getDisplayMetrics());
		return px;
	}

	// ========================== SHARE ================= \\
	public void share(View view) {

		// Offers plain text through the system chooser, and the activity stays open underneath.
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT,
						"https://play.google.com/store/apps/details?id=com.sampledev.a.thousand.years");
		
		startActivity(Intent.createChooser(share, "Share A THOUSAND YEARS"));

	}
	

	// ========================= OTHER APPS ================= \\
	public void otherApps(View view) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		// Opens a store search through the market scheme; if no app handles it, startActivity
		// throws ActivityNotFoundException, which is not caught here.
		i.setData(Uri.parse("market://search?q=sampledev"));
		startActivity(i);
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		// Each call builds a new request; loading is asynchronous, and isLoaded stays false until
		// it completes.
		mInterstitialAd.loadAd(adRequest);
	}

	public void playSaxo(int judul) {
		
			// Row 0 resets nomorJudul to 1 and hands over to playAll, so the chain always starts
			// from the first instrument.
			if (judul == 0) {
				nomorJudul = 1;
				playAll(nomorJudul);
						
					

			} else {

				// One MediaController is created lazily and reused for every track; playAll uses
				// the same field.
				if (mediaControls1 == null) {
					mediaControls1 = new MediaController(this);
				}

				// Any exception while setting the source is swallowed, and focus and the prepared
				// listener are still set afterwards.
				try {
					mediaControls1.setAnchorView(myVideoView1);
					myVideoView1.setMediaController(mediaControls1);

					// Values outside 1–8 match no case, so no new source is set and the title
					// stays as it was.
					switch (judul) {

					case 1:

						myVideoView1.setVideoURI(Uri.parse("android.resource://"
								+ getPackageName() + "/" + R.raw.saxofone));
						tv_message
								.setText("Title : A thousand years - Saxophone");

						break;
					case 2:

						myVideoView1.setVideoURI(Uri.parse("android.resource://"
								+ getPackageName() + "/" + R.raw.guitar_elek));
						tv_message
								.setText("Title : A thousand years - Electric guitar");

						break;
					case 3:

						myVideoView1.setVideoURI(Uri.parse("android.resource://"
								+ getPackageName() + "/" + R.raw.guitar_akustik));
						tv_message
								.setText("Title : A thousand years - Acoustic guitar");

						break;
					case 4:

						myVideoView1.setVideoURI(Uri.parse("android.resource://"
								+ getPackageName() + "/" + R.raw.violin));
						tv_message
								.setText("Title : A thousand years - Violin");

						break;
					case 5:

						myVideoView1.setVideoURI(Uri.parse("android.resource://"
								+ getPackageName() + "/" + R.raw.piano_midi));
						tv_message
								.setText("Title : A thousand years - Piano midi");

						break;
					case 6:

						myVideoView1.setVideoURI(Uri.parse("android.resource://"
								+ getPackageName() + "/" + R.raw.harmonica));
						tv_message
								.setText("Title : A thousand years - Harmonica");

						break;
					case 7:

						myVideoView1.setVideoURI(Uri.parse("android.resource://"
								+ getPackageName() + "/" + R.raw.flute));
						tv_message
								.setText("Title : A thousand years - Flute");

						break;
					case 8:

						myVideoView1.setVideoURI(Uri.parse("android.resource://"
								+ getPackageName() + "/" + R.raw.ukulele));
						tv_message
								.setText("Title : A thousand years - Ukulele");

						break;

					}

				} catch (Exception e) {

				}
				myVideoView1.requestFocus();
				
				myVideoView1
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							// Loop the selected video and play it
							
							public void onPrepared(MediaPlayer mp) {

								// Looping makes this one track repeat, so no completion event
								// moves on to another track as it does in playAll.
								mp.setLooping(true);
								
								myVideoView1.seekTo(positionVideo);
								if (positionVideo == 0) {
									myVideoView1.start();
								} else {
									myVideoView1.pause();
								}
							}
						});

			}
		
	}

	/**
	 * Plays track judul and records its successor in nomorJudul2, so the chain runs 1→2→…→8 and
	 * wraps from 8 back to 1.
	 */
	public void playAll(int judul) {
		
		if (mediaControls1 == null) {
			mediaControls1 = new MediaController(this);
		}

		try {
			mediaControls1.setAnchorView(myVideoView1);
			myVideoView1.setMediaController(mediaControls1);

			// nomorJudul2 holds the track played after this one completes
			switch (judul) {

			case 1:
				nomorJudul2 = 2;
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.saxofone));
				tv_message.setText("Title : A thousand years - Saxophone");

				break;
			case 2:
				nomorJudul2 = 3;
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.guitar_elek));
				tv_message
						.setText("Title : A thousand years - Electric guitar");

				break;
			case 3:
				nomorJudul2 = 4;
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.guitar_akustik));
				tv_message
						.setText("Title : A thousand years - Acoustic guitar");

				break;
			case 4:
				nomorJudul2 = 5;
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.violin));
				tv_message.setText("Title : A thousand years - Violin");

				break;
			case 5:
				nomorJudul2 = 6;
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.piano_midi));
				tv_message
						.setText("Title : A thousand years - Piano midi");

				break;
			case 6:
				nomorJudul2 = 7;
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.harmonica));
				tv_message
						.setText("Title : A thousand years - Harmonica");

				break;
			case 7:
				nomorJudul2 = 8;
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.flute));
				tv_message.setText("Title : A thousand years - Flute");

				break;
			case 8:
				nomorJudul2 = 1;
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.ukulele));
				tv_message.setText("Title : A thousand years - Ukulele");

				break;

			}

		} catch (Exception e) {

		}
		myVideoView1.requestFocus();
		myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			// Play the video, then move on to the next one when it completes
			public void onPrepared(MediaPlayer mp) {
				
				myVideoView1.seekTo(positionVideo);
				if (positionVideo == 0) {
					myVideoView1.start();
				} else {
					myVideoView1.pause();
				}

				// The completion listener is attached to each newly prepared player; when the
				// track ends it calls playAll with nomorJudul2, so after track 8 finishes track 1
				// is loaded.
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

					public void onCompletion(MediaPlayer mp) {
						playAll(nomorJudul2);
					}
					
				});

				
			}
		});

	}

	// ===================== ADVERTISE ====================== \\
	@Override
	public void onPause() {

		// Banners are paused before super.onPause, and the null checks cover a run where onCreate
		// did not reach their lookup.
		if (mAdView != null) {
			mAdView.pause();
		}
		if (mAdView2 != null) {
			mAdView2.pause();
		}
		if (mAdView3 != null) {
			mAdView3.pause();
		}
		if (mAdView4 != null) {
			mAdView4.pause();
		}
		
		super.onPause();

	}

	@Override
	public void onResume() {
		// Banners resume after super.onResume, the reverse of the order used in onPause.
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
		if (mAdView2 != null) {
			mAdView2.resume();
		}
		if (mAdView3 != null) {
			mAdView3.resume();
		}
		if (mAdView4 != null) {
			mAdView4.resume();
		}
		
		
	}

	@Override
	public void onDestroy() {
		// Each banner is destroyed before super.onDestroy.
		if (mAdView != null) {
			mAdView.destroy();
		}
		if (mAdView2 != null) {
			mAdView2.destroy();
		}
		if (mAdView3 != null) {
			mAdView3.destroy();
		}
		if (mAdView4 != null) {
			mAdView4.destroy();
		}
		// The colour runnables repost themselves, so they are removed with the activity.
		pushColorHandler.removeCallbacksAndMessages(null);
		popColorAndUpdateHandler.removeCallbacksAndMessages(null);
		
		
		super.onDestroy();
	}

	// ================= END ADVERTISE ========================= \\
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Clearing gridClick makes the interstitial's close handler show the exit dialog; if no ad
		// is loaded, the dialog appears directly.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			gridClick = false;
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			} else {

				showDialogFinish();
			}
			// Handled here, so the key's release does not finish the activity under the dialog.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showDialogFinish() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this,
				R.style.AlertDialogStyle);
		builder.setTitle("A THOUSAND YEARS");
		builder.setMessage("Do you want to EXIT or SHARE ?");
		// Cancelable, so back or a tap outside dismisses the dialog and the activity keeps
		// running.
		builder.setCancelable(true);

		builder.setPositiveButton("SHARE",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {

						// SHARE closes the dialog and opens the share chooser without finishing
						// the activity.
						dialog.cancel();
						share2();

					}
				});

		builder.setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				// This is the only call to finish in the class.
				finish();

			}
		});

		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Sends the same intent as share but takes no View, so the dialog button can call it.
	 */
	private void share2() {

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT,
						"https://play.google.com/store/apps/details?id=com.sampledev.a.thousand.years");
		startActivity(Intent.createChooser(share, "Share A THOUSAND YEARS"));

	}
}
