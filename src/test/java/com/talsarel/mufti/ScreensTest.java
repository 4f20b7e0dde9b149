/*
 * Robolectric tests for the remaining screens: the fatwa list fetched over HTTP, the web view
 * online and offline, the khutbah, directory and ADIL menus, the ADIL pages, the video screen, the
 * booklet and the about screen. Tests that need the network call filesHost. It routes plain-HTTP
 * reads through the http.proxyHost and http.proxyPort properties to a local FilesServer serving
 * stubs/www, so the app's remote URLs are answered from local files. Passing false leaves that
 * port closed to imitate a server that is down. stopFilesHost undoes the server, the properties
 * and any replaced ProxySelector after each test.
 */
package com.talsarel.mufti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;
import com.talsarel.mufti.utils.Utils;

import filesserver.FilesServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private HttpServer server;
	/**
	 * Saved before any test replaces the default, so stopFilesHost can restore it and the video
	 * test can delegate to it.
	 */
	private final ProxySelector systemProxies = ProxySelector.getDefault();

	/** Points the app's HTTP reads at the files server on this machine, or at a closed port. */
	private void filesHost(boolean up) throws Exception {
		// Port 0 lets the system choose a free port, and the chosen one is read back for the proxy
		// setting.
		server = FilesServer.start(0, Paths.get("stubs/www").toAbsolutePath());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		// Stopped after its port was recorded, so requests go to a port nothing listens on and
		// fail.
		if (!up) {
			server.stop(0);
		}
	}

	@After
	public void stopFilesHost() {
		if (server != null) {
			server.stop(0);
		}
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		ProxySelector.setDefault(systemProxies);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static Intent opened(Activity screen, Class<?> expected) {
		// Pops the next started intent and checks its target class.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void fatwaListShowsServedNamesAndTapOpensLink() throws Exception {
		filesHost(true);
		LatestFatwaActivity fatwa = Robolectric.buildActivity(LatestFatwaActivity.class).setup().get();
		ListView list = fatwa.findViewById(R.id.fatwaListView);
		// The list is filled from a background fetch, so wait for the adapter.
		Wait.until(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		// Adapter items are the plain fatwa names.
		assertEquals("Zakat on Savings and Gold", list.getAdapter().getItem(0));
		list.performItemClick(null, 1, 1);
		Intent web = opened(fatwa, WebWiewActivity.class);
		// The second row's link and name become the web view's url and title extras.
		assertEquals("http://203.0.113.10/~example/files/fatwa_hota.pdf", web.getStringExtra("url"));
		assertEquals("Organ Donation under HOTA", web.getStringExtra("title"));
	}

	@Test
	public void fatwaListStaysEmptyWhenServerIsDown() throws Exception {
		filesHost(false);
		LatestFatwaActivity fatwa = Robolectric.buildActivity(LatestFatwaActivity.class).setup().get();
		// Gives the failing fetch time to end, then runs what it posted; the list stays without an
		// adapter and the screen stays open.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((ListView) fatwa.findViewById(R.id.fatwaListView)).getAdapter());
		assertFalse(fatwa.isFinishing());
	}

	@Test
	public void webViewShowsTitleAndLoadsPageWhenOnline() {
		Intent intent = new Intent().putExtra("url", "http://example.org/page").putExtra("title", "A page");
		WebWiewActivity web = Robolectric.buildActivity(WebWiewActivity.class, intent).setup().get();
		assertEquals("A page", text(web, R.id.bannerTextView));
		// With the default connected network, the given url is loaded.
		assertEquals("http://example.org/page", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void webViewShowsNoConnectionDialogWhenOffline() {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Removes the active network so the screen sees the device as offline.
		shadowOf(network).setActiveNetworkInfo(null);
		Intent intent = new Intent().putExtra("url", "http://example.org/page").putExtra("title", "A page");
		WebWiewActivity web = Robolectric.buildActivity(WebWiewActivity.class, intent).setup().get();
		assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Offline, the web view never loads the url.
		assertNull(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void khutbahRowOpensWebViewOnKhutbahUrl() {
		KhutbahActivity khutbah = Robolectric.buildActivity(KhutbahActivity.class).setup().get();
		khutbah.findViewById(R.id.englishKhutbahTextLayout).performClick();
		Intent web = opened(khutbah, WebWiewActivity.class);
		// Both extras come from string resources, so this holds whatever those strings contain.
		assertEquals(khutbah.getString(R.string.englishKutbahurl), web.getStringExtra("url"));
		assertEquals(khutbah.getString(R.string.englishKutbahText), web.getStringExtra("title"));
	}

	@Test
	public void mosqueDirectoryRowsOpenTheirScreens() {
		MosqueDirectoryActivity directory = Robolectric.buildActivity(MosqueDirectoryActivity.class).setup().get();
		directory.findViewById(R.id.locateNearestMosqueLayout).performClick();
		opened(directory, LocateMosqueActivity.class);
		directory.findViewById(R.id.mosqueSearchLayout).performClick();
		opened(directory, SearchMosqueActivity.class);
		directory.findViewById(R.id.sgMosqueDirectoryLayout).performClick();
		opened(directory, SGMosqueActivity.class);
	}

	@Test
	public void adilMenuOpensPagesVenuesAndLinks() {
		AdilActivity adil = Robolectric.buildActivity(AdilActivity.class).setup().get();
		int[] pages = { R.id.whatIsAdilLayout, R.id.whoShouldAttentLayout, R.id.courseStructureLayout, R.id.adilMuqaddimahSeriesLayout };
		// The key extra each page row must send, in the same order as pages.
		int[] keys = { 1, 2, 4, 5 };
		for (int i = 0; i < pages.length; i++) {
			adil.findViewById(pages[i]).performClick();
			assertEquals(keys[i], opened(adil, AdilItemsActivity.class).getIntExtra("key", 0));
		}
		adil.findViewById(R.id.whenAndWhere).performClick();
		opened(adil, WhenAndWhereActivity.class);
		adil.findViewById(R.id.downloadThebrochureLayout).performClick();
		// The brochure row is checked only by the data address of the intent it starts.
		assertEquals("http://203.0.113.10/~example/files/brochure.pdf", shadowOf(adil).getNextStartedActivity().getDataString());
		adil.findViewById(R.id.visitTheWebsiteLayout).performClick();
		Intent site = shadowOf(adil).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.program.example", site.getDataString());
	}

	@Test
	public void adilPagesShowTitleAndText() throws Exception {
		String[] titles = { "What is ADIL?", "Who should attend ADIL?", "Course Structure", "ADIL Muqaddimah Series" };
		int[] keys = { 1, 2, 4, 5 };
		for (int i = 0; i < keys.length; i++) {
			Activity page = Robolectric.buildActivity(AdilItemsActivity.class, new Intent().putExtra("key", keys[i])).setup().get();
			assertEquals(titles[i], text(page, R.id.adil_item_title));
			// Only keys 1 and 4 are checked against the raw text files, which are read whole and
			// decoded with the default charset.
			if (keys[i] == 1 || keys[i] == 4) {
				int raw = keys[i] == 1 ? R.raw.what_is_adil : R.raw.course_structure;
				assertEquals(new String(page.getResources().openRawResource(raw).readAllBytes()), text(page, R.id.adil_content));
			}
		}
	}

	private static ShadowVideoView loadedVideo() throws InterruptedException {
		MultimediaVideoActivity video = Robolectric.buildActivity(MultimediaVideoActivity.class).setup().get();
		ShadowVideoView view = shadowOf((VideoView) video.findViewById(R.id.YoutubeVideoView));
		// The video address is set asynchronously, so wait until the view has one.
		Wait.until(() -> view.getVideoURIString() != null);
		return view;
	}

	@Test
	public void videoViewPlaysLatestVideo() throws Exception {
		filesHost(true);
		Thread[] lookup = new Thread[1];
		// Records which thread asks for a proxy, i.e. the one doing the HTTP lookup, and delegates
		// to the saved selector so routing is unchanged.
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				lookup[0] = Thread.currentThread();
				return systemProxies.select(uri);
			}

			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		ShadowVideoView view = loadedVideo();
		// The lookup must run off the main thread.
		assertNotSame(Looper.getMainLooper().getThread(), lookup[0]);
		assertEquals("rtsp://media.example.com/Xq3kN0dZx2E/1/video.3gp", view.getVideoURIString());
		assertEquals(ShadowVideoView.START, view.getCurrentVideoState());

		// With the server stopped, the second load falls back to the fixed latest-video address
		// from Utils.
		server.stop(0);
		view = loadedVideo();
		assertEquals(Utils.getLatestVideoURl(), view.getVideoURIString());
		assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
	}

	@Test
	public void maulidBookletLoadsViewerUrl() {
		MaulidBookletActivity booklet = Robolectric.buildActivity(MaulidBookletActivity.class).setup().get();
		// The booklet's PDF address is embedded in a Google Docs viewer address rather than loaded
		// directly.
		assertEquals("http://docs.google.com/gview?embedded=true&url=http://203.0.113.10/~example/files/MaulidBooklet.pdf",
				shadowOf((WebView) booklet.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void aboutScreenOpens() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// Only checks that the screen builds and its window is shown.
		assertTrue(about.getWindow().getDecorView().isShown());
	}
}
