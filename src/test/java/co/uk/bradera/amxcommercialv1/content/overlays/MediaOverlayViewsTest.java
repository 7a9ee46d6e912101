package co.uk.bradera.amxcommercialv1.content.overlays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.content.overlays.binding.*;
import co.uk.bradera.amxcommercialv1.content.overlays.web.WebOverlayView;
import co.uk.bradera.amxcommercialv1.foliomodel.*;
import co.uk.bradera.amxcommercialv1.folioview.model.VideoOverlayViewModel;
import co.uk.bradera.amxcommercialv1.jsapi.ReadingApiMediator;
import co.uk.bradera.amxcommercialv1.library.model.LibraryModel;
import co.uk.bradera.amxcommercialv1.model.*;

import java.io.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaOverlayViewsTest {
    private ActivityController<Activity> _activity;
    private OverlayFactory _factory;

    @Before
    public void setUp() {
        _activity = Robolectric.buildActivity(Activity.class).setup();
        _factory = MainApplication.getApplication().getApplicationGraph().get(OverlayFactory.class);
    }

    private static File root(String folio) {
        File root = new File(LibraryModel.getFoliosDirectory(), folio + "/a1");
        root.mkdirs();
        return root;
    }

    private ViewGroup show(Overlay overlay, String folio) {
        File root = root(folio);
        IOverlayView view = _factory.contentForOverlay(_activity.get(), new Article(new Folio(root.getParentFile()), root), overlay, null, Orientation.PORTRAIT);
        _activity.get().addContentView(view.getView(), new ViewGroup.LayoutParams(50, 50));
        return (ViewGroup) view;
    }

    private static VideoView video(ViewGroup view) {
        shadowOf(Looper.getMainLooper()).idle();
        return (VideoView) view.getChildAt(0);
    }

    @Test
    public void videoPlaysOnActionsKeepsPositionOnPause() {
        VideoOverlay overlay = new VideoOverlay("v");
        overlay.url = "v.mp4";
        VideoOverlayView view = (VideoOverlayView) show(overlay, "f1");
        assertTrue(shadowOf(video(view)).getVideoURIString().endsWith("/folios/f1/a1/v.mp4"));
        OverlayAction action = new OverlayAction();
        action.type = OverlayAction.Type.PLAY;
        action.target = "v";
        OverlayActionTasks.createTaskForAction(action, view, "v", OnEventOverlayBinding.Type.CLICK, _factory._bindingService).run();
        assertTrue(video(view).isPlaying());

        video(view).seekTo(1234);
        _activity.pause();
        VideoOverlayViewModel model = (VideoOverlayViewModel) _factory._folioViewModel.getOverlay(overlay, view.getArticle());
        assertFalse(video(view).isPlaying());
        assertEquals(1234, model.getPosition());

        boolean[] done = {false};
        action.type = OverlayAction.Type.STOP;
        view.executeAction(action, new IOverlayActionTarget.ExecutionDelegate() {
            public void done() { done[0] = true; }
            public void cancel() { }
        }, null);
        video(view);
        assertTrue(done[0]);
        assertEquals(0, model.getPosition());
    }

    @Test
    public void audioPlaysOneAtATimeAndArchiveStopsOnlyItsFolio() throws Exception {
        VideoOverlay overlay = new VideoOverlay("v");
        overlay.url = "v.mp4";
        VideoOverlayView video = (VideoOverlayView) show(overlay, "f2");
        File root = root("f1");
        for (int size = 1; size <= 2; size++)
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(root, size + ".png")));
        File file = new File(root, "a.mp3");
        new FileOutputStream(file).close();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioOverlay sound = new AudioOverlay("a");
        sound.url = "a.mp3";
        sound.playAsset = new Asset("1.png");
        sound.pauseAsset = new Asset("2.png");
        AudioOverlayView audio = (AudioOverlayView) show(sound, "f1");

        audio.performClick();
        assertTrue(audio.isPlaying());
        assertEquals(2, ((BitmapDrawable) ((ImageView) audio.getChildAt(0)).getDrawable()).getBitmap().getWidth());
        video.performClick();
        assertFalse(audio.isPlaying());

        _factory._mediaManager.informOfArchive(new Folio(root.getParentFile()));
        assertTrue(video(video).isPlaying());
        _factory._mediaManager.informOfArchive(new Folio(root("f2").getParentFile()));
        assertEquals(ShadowVideoView.STOP, shadowOf(video(video)).getCurrentVideoState());
    }

    @Test
    public void webLoadsPageWithBridgePausesOnPause() {
        WebviewOverlay overlay = new WebviewOverlay("w");
        overlay.url = "w.html";
        ShadowWebView web = shadowOf((WebOverlayView) show(overlay, "f1"));
        assertEquals("file://" + root("f1").getPath() + "/w.html", web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("_adobedps_native_bridge") instanceof ReadingApiMediator);
        _activity.pause();
        assertTrue(web.wasOnPauseCalled());
    }
}
