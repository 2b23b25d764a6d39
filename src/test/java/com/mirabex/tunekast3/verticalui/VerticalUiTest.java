/*
 * Checks the vertical UI that MainActivity builds from res/raw/station.json: how many cells of
 * each kind appear, what a carousel cell shows, which broadcast and extras each kind of click
 * sends, how a carousel click pauses the audio, how carousel images go through the shared LRU
 * cache and what clearBlockData leaves behind. Each test gets a new activity from start and a
 * receiver that records broadcasts on both click actions into sent. click clears that list, clicks
 * and idles the main looper, returning only the first broadcast. tearDown resets Glide so its
 * state does not carry into the next test.
 */
package com.mirabex.tunekast3.verticalui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.ui.MenuActions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerticalUiTest {

	private MainActivity activity;
	/**
	 * Filled by the receiver registered in start and cleared by click before each click.
	 */
	private final List<Intent> sent = new ArrayList<>();

	@Before
	public void start() {
		activity = Robolectric.setupActivity(MainActivity.class);
		IntentFilter filter = new IntentFilter("com.mirabex.KTCKAM.sliderOrCurrentMasterItemClicked");
		filter.addAction("com.mirabex.KTCKAM.menuItemClicked");
		LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				sent.add(intent);
			}
		}, filter);
	}

	@After
	public void tearDown() {
		Glide.tearDown();
	}

	private <T extends View> List<T> cells(Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(activity.findViewById(R.id.vertical_ui), type, found);
		return found;
	}

	/**
	 * Depth first in child order, not looking inside a match, so the list follows the order in
	 * which BlockFactory added the cells.
	 */
	private <T extends View> void collect(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}

	/** Clicks the view and gives what the click broadcast, or null */
	private Intent click(View view) {
		sent.clear();
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Null means the click sent nothing, which the tests use to show that a cell ignores
		// clicks.
		return sent.isEmpty() ? null : sent.get(0);
	}

	/** Idles the main looper until Glide has set an image on the view */
	private Drawable awaitImage(ImageView view) throws InterruptedException {
		// At most 100 rounds of 50 ms, about five seconds, since Glide decodes off the main thread
		// and posts the result to the main looper; the drawable can still be null after that.
		for (int i = 0; i < 100 && null == view.getDrawable(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		return view.getDrawable();
	}

	@Test
	public void startBuildsTheBlocksOfTheStationData() {
		assertEquals(3, cells(VerticalViewCarouselCell.class).size());
		assertEquals(1, cells(VerticalViewCurrentPlayingCell.class).size());
		List<VerticalViewMoreCell> more = cells(VerticalViewMoreCell.class);
		assertEquals(3, more.size());
		// A local id is the block position times 100 plus the item type, so modulo 100 gives the
		// type back: an item of type 12 in the block at position 2 has id 212, and 212 % 100 is
		// 12.
		assertEquals(12, BlockFactory.getItemTypeFromLocalId(more.get(0).getData().getType()));
		assertEquals(13, BlockFactory.getItemTypeFromLocalId(more.get(1).getData().getType()));
		assertEquals("web", more.get(2).getDestType());
	}

	@Test
	public void carouselCellShowsItsItem() {
		VerticalViewCarouselCell cell = cells(VerticalViewCarouselCell.class).get(1);
		assertEquals("Win tickets", cell.getTitleView().getText().toString());
		assertEquals("2 / 3", cell.getCounterView().getText().toString());
		assertEquals(View.VISIBLE, cell.getTextBoxLayout().getVisibility());
		// The size comes from the block's imageWidth and imageHeight, which
		// CarouselBlockController passes to setImageSize for every cell of the block.
		assertEquals(480, cell.getImageView().getLayoutParams().width);
		assertEquals(270, cell.getImageView().getLayoutParams().height);
		// Hiding the captions makes the text box GONE rather than INVISIBLE.
		cell.showCaptions(false);
		assertEquals(View.GONE, cell.getTextBoxLayout().getVisibility());
	}

	@Test
	public void carouselClickSendsItsItem() {
		List<VerticalViewCarouselCell> carousel = cells(VerticalViewCarouselCell.class);
		Intent intent = click(carousel.get(0));
		assertEquals("web", intent.getStringExtra("action_type"));
		assertEquals("https://station.example/concert", intent.getStringExtra("action_url"));
		assertEquals("Live at the park", intent.getStringExtra("line2"));
		assertEquals("Concert", intent.getStringExtra("line3"));
		assertEquals("carousel_concert", intent.getStringExtra("com.mirabex.KTCKAM.EXTRA_ANALYTIC_EVENT"));

		//An empty next screen title sends the default, an item without event sends none
		intent = click(carousel.get(1));
		assertEquals(activity.getString(R.string.default_title_for_web_view_cell), intent.getStringExtra("line3"));
		assertFalse(intent.hasExtra("com.mirabex.KTCKAM.EXTRA_ANALYTIC_EVENT"));
	}

	@Test
	public void carouselClickPausesWhatPlays() {
		VerticalViewCarouselCell cell = cells(VerticalViewCarouselCell.class).get(0);
		// All cells of one carousel block share the same CarouselBlockData, so these pause flags
		// are the block's, not the cell's.
		CarouselBlockData block = (CarouselBlockData) cell.getData().getData();
		AudioServiceController audio = activity.getAudioServiceController();

		// playRadio also clears the episode flag, so only the radio plays when the click comes and
		// only wasRadioPaused turns true.
		audio.playRadio();
		click(cell);
		assertFalse(audio.isRadioPlaying());
		assertTrue(block.wasRadioPaused() && !block.wasEpisodePaused());

		audio.playEpisode();
		click(cell);
		assertFalse(audio.isEpisodePlaying());
		assertTrue(block.wasEpisodePaused());

		//Pause audio off pauses nothing
		cell.setPauseAudio(false);
		audio.playRadio();
		click(cell);
		assertTrue(audio.isRadioPlaying());
	}

	@Test
	public void carouselImageComesThroughTheCache() throws InterruptedException {
		VerticalViewCarouselCell cell = cells(VerticalViewCarouselCell.class).get(0);
		LruCache<String, Drawable> cache = cell.controller.getCarouselMasterAtlasCache();
		Drawable loaded = awaitImage(cell.getImageView());
		assertNotNull(loaded);
		assertTrue(ShadowLog.getLogsForTag("VerticalViewCarouselCell").stream()
				.anyMatch(log -> log.msg.equals("CAROUSEL: loading = carousel_concert")));

		//The same name and md5 come from the cache, not from the url
		cell.setImgUrl("android.resource://com.mirabex.tunekast3/drawable/carousel_blue");
		// The cache key is the logical name, "#" and the md5, as checkAndLoadImage builds it, so a
		// changed url alone still hits the cache and the very same Drawable is set.
		cell.loadImageFromCache();
		assertSame(loaded, cell.getImageView().getDrawable());

		//No logical name loads nothing
		int cached = cache.size();
		// cached was taken before this step, so the size check after the next load shows that this
		// step added nothing.
		cell.setImageLogicalName("");
		cell.setImgMd5("red-3");
		cell.loadImageFromCache();
		assertSame(loaded, cell.getImageView().getDrawable());

		//A changed md5 loads again
		cell.setImageLogicalName("carousel_concert");
		// A new md5 makes a new key that misses the cache, so the image loads from the url again
		// and is saved under that key.
		cell.setImgMd5("red-2");
		cell.loadImageFromCache();
		assertNotSame(loaded, awaitImage(cell.getImageView()));
		// Exactly one entry more: the new md5's key.
		assertEquals(cached + 1, cache.size());

		//No carousel controller loads nothing
		VerticalViewCarouselCell fresh = (VerticalViewCarouselCell) LayoutInflater.from(activity)
				.inflate(R.layout.vertical_view_carousel_cell, null);
		// Inflated without a parent and never passed through BlockFactory or
		// CarouselBlockController, so the cell has the controller but no carousel controller, data
		// or event.
		fresh.controller = cell.controller;
		fresh.initialize();
		fresh.setImageLogicalName("carousel_fresh");
		fresh.setImgUrl("android.resource://com.mirabex.tunekast3/drawable/carousel_red");
		fresh.loadImageFromCache();
		assertNull(fresh.getImageView().getDrawable());
		// Without a carousel controller the cell starts no load: the view stays empty and the
		// cache does not grow.
		assertEquals(cached + 1, cache.size());
	}

	@Test
	public void clearBlockDataResetsEachCell() {
		VerticalViewCarouselCell carousel = cells(VerticalViewCarouselCell.class).get(0);
		// On a carousel cell clearing also blanks the title and counter, beyond the data and event
		// the base class drops.
		carousel.clearBlockData();
		assertEquals("", carousel.getTitleView().getText().toString());
		assertEquals("", carousel.getCounterView().getText().toString());
		assertNull(carousel.getData());
		// With its data gone the click still broadcasts, but with empty strings and no analytics
		// event, and the radio it was given keeps playing.
		activity.getAudioServiceController().playRadio();
		Intent intent = click(carousel);
		assertEquals("", intent.getStringExtra("action_url"));
		assertEquals("", intent.getStringExtra("line3"));
		assertFalse(intent.hasExtra("com.mirabex.KTCKAM.EXTRA_ANALYTIC_EVENT"));
		assertTrue(activity.getAudioServiceController().isRadioPlaying());

		VerticalViewCurrentPlayingCell current = cells(VerticalViewCurrentPlayingCell.class).get(0);
		current.clearBlockData();
		// A cleared current playing cell sends nothing at all.
		assertNull(click(current));

		VerticalViewMoreCell more = cells(VerticalViewMoreCell.class).get(2);
		more.clearBlockData();
		assertNull(click(more));
		// Clearing also makes a more cell not ready and empties its url: after setReady(true) it
		// sends again, with an empty next screen url.
		more.setReady(true);
		assertEquals("", click(more).getStringExtra("nxt_scrn_url"));
	}

	@Test
	public void currentPlayingClickSendsTheLiveItem() {
		VerticalViewCurrentPlayingCell cell = cells(VerticalViewCurrentPlayingCell.class).get(0);
		// Clicking the image sends the same broadcast as clicking the cell: the station profile's
		// live item.
		for (View view : new View[] {cell, cell.getImageView()}) {
			Intent intent = click(view);
			assertEquals("live", intent.getStringExtra("action_type"));
			assertEquals("https://stream.station.example/live", intent.getStringExtra("action_url"));
			assertEquals("Morning Drive", intent.getStringExtra("line2"));
			assertEquals("News, music and the morning chat", intent.getStringExtra("line3"));
			assertEquals("live-1", intent.getStringExtra("img_md5"));
		}
	}

	@Test
	public void moreCellSendsItsMenuClick() {
		List<VerticalViewMoreCell> more = cells(VerticalViewMoreCell.class);
		// More cells broadcast on the menu action, not on the slider one, and carry the menu name
		// or destination type as the menu extra.
		Intent weather = click(more.get(0));
		assertEquals("com.mirabex.KTCKAM.menuItemClicked", weather.getAction());
		assertEquals(MenuActions.WEATHER_MENU_NAME, weather.getStringExtra("com.mirabex.KTCKAM.menuItemExtras"));
		assertEquals("https://weather.station.example/today", weather.getStringExtra("nxt_scrn_url"));
		assertEquals("Weather", weather.getStringExtra("nxt_scrn_title"));

		Intent traffic = click(more.get(1));
		assertEquals(MenuActions.EVENT_TRAFFIC, traffic.getStringExtra("com.mirabex.KTCKAM.EXTRA_APP_REF_NAME"));
		assertEquals("https://traffic.station.example/now", traffic.getStringExtra("nxt_scrn_url"));

		VerticalViewMoreCell link = more.get(2);
		// Extended data set on the cell after it is built is sent as a Serializable extra.
		link.setExtendedData("extra");
		Intent intent = click(link);
		assertEquals("web", intent.getStringExtra("com.mirabex.KTCKAM.menuItemExtras"));
		assertEquals("https://station.example/blog", intent.getStringExtra("nxt_scrn_url"));
		assertEquals("https://station.example/feed", intent.getStringExtra("src_url"));
		assertEquals("Station blog", intent.getStringExtra("nxt_scrn_title"));
		assertEquals("extra", intent.getSerializableExtra("EXTENDED_DATA"));

		//Not ready: clicks are ignored
		link.setReady(false);
		assertNull(click(link));
	}
}
