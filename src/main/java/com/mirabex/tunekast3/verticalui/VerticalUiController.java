package com.mirabex.tunekast3.verticalui;

import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.ui.Calculations;
import com.mirabex.tunekast3.ui.UiManager;

/**
 * Controller of the vertical UI: gives the cells the activity, the calculations, the UI manager and
 * the image caches, and loads their images
 */
public class VerticalUiController {

	/**
	 * The activity showing the vertical UI
	 */
	private final MainActivity mainActivity;

	private final Calculations calculations;

	private final UiManager uiManager;

	/**
	 * The images of the carousel, by logical name and md5
	 */
	private final LruCache<String, Drawable> carouselMasterAtlasCache = new LruCache<>(32);

	public VerticalUiController(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		this.calculations = new Calculations(mainActivity);
		this.uiManager = new UiManager(mainActivity.getStationProfile());
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	public Calculations getCalculations() {
		return calculations;
	}

	public UiManager getUiManager() {
		return uiManager;
	}

	public LruCache<String, Drawable> getCarouselMasterAtlasCache() {
		return carouselMasterAtlasCache;
	}

	/**
	 * Sets the cached image of that logical name and md5 on the view, else Glide loads it from the url
	 * with the placeholder and listener given, keeping it in the cache when saveToCache is set
	 */
	public void checkAndLoadImage(String logicalName, String url, String md5, ImageView imageView,
			LruCache<String, Drawable> cache, Drawable placeholder, RequestListener<Drawable> listener, boolean saveToCache) {

		//Check the cache first
		final String key = logicalName + "#" + md5;
		Drawable cached = cache.get(key);
		if (null != cached) {
			Glide.with(imageView).clear(imageView);
			imageView.setImageDrawable(cached);
			return;
		}

		//Load from the url, keeping the result in the cache when asked to
		Glide.with(imageView).load(url).placeholder(placeholder).listener(listener).addListener(new RequestListener<Drawable>() {
			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
				return false;
			}

			@Override
			public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
				if (saveToCache) {
					cache.put(key, resource);
				}
				return false;
			}
		}).into(imageView);
	}
}
