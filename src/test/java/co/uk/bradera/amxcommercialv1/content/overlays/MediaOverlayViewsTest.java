/*
 * Tests media overlays built by the application's OverlayFactory inside one Robolectric activity:
 * a video keeps its position across pause and resets it on stop, only one audio or video plays at
 * a time, archiving a folio stops only its own media, and web overlays load their page with a
 * JavaScript bridge. show builds an overlay for article a1 of a named folio and attaches it at 50
 * by 50 pixels; video idles the looper before returning the VideoView child.
 */
package co.uk.bradera.amxcommercialv1.content.overlays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static co.uk.bradera.amxcommercialv1.foliomodel.OverlayAction.Type.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.content.overlays.binding.*;
import co.uk.bradera.amxcommercialv1.foliomodel.*;
import co.uk.bradera.amxcommercialv1.folioview.model.VideoOverlayViewModel;
import co.uk.bradera.amxcommercialv1.jsapi.ReadingApiMediator;
import co.uk.bradera.amxcommercialv1.library.model.LibraryModel;
import co.uk.bradera.amxcommercialv1.model.*;

import java.io.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaOverlayViewsTest {
    /**
     * JUnit creates a new instance for each test, so each test gets a fresh activity.
     */
    private final ActivityController<Activity> _activity = Robolectric.buildActivity(Activity.class).setup();
    /**
     * Taken from the application graph, so its view model, binding service and media manager are
     * the ones the app uses, and the tests read them directly.
     */
    private final OverlayFactory _factory = MainApplication.getApplication().getApplicationGraph().get(OverlayFactory.class);
    private final VideoOverlay _video = new VideoOverlay("v");
    { _video.url = "v.mp4"; }

    /**
     * Creates folios/<name>/a1 if it is missing and returns the folio root, so repeated calls with
     * the same name point at the same folders.
     */
    private static File folio(String name) {
        File root = new File(LibraryModel.getFoliosDirectory(), name);
        new File(root, "a1").mkdirs();
        return root;
    }

    private <T> T show(Overlay overlay, String name) {
        // Each call builds new Folio and Article objects over the same folders, and the view model
        // argument is null.
        IOverlayView view = _factory.contentForOverlay(_activity.get(), new Article(new Folio(folio(name)), new File(folio(name), "a1")), overlay, null, Orientation.PORTRAIT);
        _activity.get().addContentView(view.getView(), new ViewGroup.LayoutParams(50, 50));
        // Unchecked cast: the caller's declared type selects the overlay view class, so a wrong
        // type fails with ClassCastException at the assignment.
        return (T) view;
    }

    private static VideoView video(ViewGroup view) {
        // Runs pending main-looper work before the child is fetched, so assertions see its latest
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        return (VideoView) view.getChildAt(0);
    }

    @Test
    public void videoPlaysOnActionsKeepsPositionOnPause() {
        VideoOverlayView view = show(_video, "f1");
        // The relative url resolves against the article folder, so v.mp4 in folio f1 ends in
        // /f1/a1/v.mp4.
        assertTrue(shadowOf(video(view)).getVideoURIString().endsWith("/f1/a1/v.mp4"));
        OverlayAction action = new OverlayAction();
        action.type = PLAY;
        action.target = "v";
        // A PLAY action aimed at v, run synchronously as if it came from a click binding.
        OverlayActionTasks.createTaskForAction(action, view, "v", OnEventOverlayBinding.Type.CLICK, _factory._bindingService).run();
        assertTrue(video(view).isPlaying());

        // Pausing the activity must stop playback and keep 1234 ms in the overlay's view model,
        // which is looked up by overlay and article.
        video(view).seekTo(1234);
        _activity.pause();
        VideoOverlayViewModel model = (VideoOverlayViewModel) _factory._folioViewModel.getOverlay(_video, view.getArticle());
        assertFalse(video(view).isPlaying());
        assertEquals(1234, model.getPosition());

        // A one-element array lets the anonymous delegate record that it finished.
        boolean[] done = {false};
        action.type = STOP;
        view.executeAction(action, new IOverlayActionTarget.ExecutionDelegate() {
            public void done() { done[0] = true; }
            public void cancel() { }
        }, null);
        // Called only for its idle, so the stop action can complete.
        video(view);
        assertTrue(done[0]);
        // Unlike pause, STOP resets the stored position to 0.
        assertEquals(0, model.getPosition());
    }

    @Test
    public void audioOneAtATimeArchiveStopsOnlyItsFolio() throws Exception {
        VideoOverlayView video = show(_video, "f2");
        File root = new File(folio("f1"), "a1");
        // A 2 by 2 PNG serves as the audio overlay's pause image; its width of 2 identifies it
        // later.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(root, "p.png")));
        File file = new File(root, "a.mp3");
        new FileOutputStream(file).close();
        // Registers the empty mp3 with Robolectric's media player shadow as 1000 ms long with no
        // preparation delay, so it can be prepared and played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioOverlay sound = new AudioOverlay("a");
        sound.url = "a.mp3";
        sound.pauseAsset = new Asset("p.png");
        AudioOverlayView audio = show(sound, "f1");

        audio.performClick();
        assertTrue(audio.isPlaying());
        // While playing, the audio view shows its pause asset, the 2-pixel-wide image.
        assertEquals(2, ((BitmapDrawable) ((ImageView) audio.getChildAt(0)).getDrawable()).getBitmap().getWidth());
        ShadowNotificationManager notifications = shadowOf((android.app.NotificationManager) _activity.get().getSystemService(Activity.NOTIFICATION_SERVICE));
        // Inflates the notification's custom view so its first child's text can be read; it shows
        // the article id a1.
        ViewGroup content = (ViewGroup) notifications.getAllNotifications().get(0).contentView.apply(_activity.get(), null);
        assertEquals("a1", ((TextView) content.getChildAt(0)).getText().toString());
        // Clicking the video stops the audio and removes its notification.
        video.performClick();
        assertFalse(audio.isPlaying());
        assertEquals(0, notifications.size());

        // Archiving f1, which holds the audio, leaves the f2 video playing; archiving f2 then
        // stops it.
        _factory._mediaManager.informOfArchive(new Folio(folio("f1")));
        assertTrue(video(video).isPlaying());
        _factory._mediaManager.informOfArchive(new Folio(folio("f2")));
        assertEquals(ShadowVideoView.STOP, shadowOf(video(video)).getCurrentVideoState());
    }

    @Test
    public void webLoadsPageWithBridgePausesOnPause() {
        WebviewOverlay overlay = new WebviewOverlay("w");
        overlay.url = "w.html";
        ShadowWebView web = shadowOf((android.webkit.WebView) show(overlay, "f1"));
        assertEquals("file://" + folio("f1").getPath() + "/a1/w.html", web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("_adobedps_native_bridge") instanceof ReadingApiMediator);
        // Pausing the activity must pause the WebView as well.
        _activity.pause();
        assertTrue(web.wasOnPauseCalled());
    }
}
