/*
 * Video overlay built on an Android VideoView. The playback position is kept in the view model,
 * not in the VideoView: pause saves it, rewind sets it to 0, and play seeks to it before starting.
 * play and pause also report to the MediaPlaybackManager taken from the application graph, marking
 * this player as playing or stopped.
 */
package co.uk.bradera.amxcommercialv1.content.overlays;

import android.content.Context;
import android.net.Uri;
import android.widget.VideoView;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.content.MediaPlaybackManager;
import co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayBindingActionService;
import co.uk.bradera.amxcommercialv1.folioview.model.VideoOverlayViewModel;
import co.uk.bradera.amxcommercialv1.foliomodel.parser.OverlayType;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.model.Orientation;
import co.uk.bradera.amxcommercialv1.signal.SignalFactory;
import co.uk.bradera.amxcommercialv1.utils.ActivityLifecycleService;
import co.uk.bradera.amxcommercialv1.utils.UriUtils;

import java.io.File;

public class VideoOverlayView extends MediaOverlayView {
    private final VideoOverlayViewModel _model;
    private final VideoView _videoView;

    public VideoOverlayView(Context context, Article article, VideoOverlayViewModel model, Orientation orientation,
            OverlayBindingActionService bindingService, ActivityLifecycleService lifecycleService, SignalFactory signalFactory) {
        super(context, article, model.getOverlay(), OverlayType.VIDEO, bindingService, lifecycleService, MainApplication.getApplication().getApplicationGraph().get(MediaPlaybackManager.class));
        _model = model;
        _videoView = new VideoView(context);
        String url = model.getOverlay().url;
        Uri uri = Uri.parse(url);
        // An http(s) url is used as it is; any other url is treated as a path under the article's
        // root folder.
        _videoView.setVideoURI(UriUtils.isHttpUri(uri) ? uri : Uri.fromFile(new File(article.getRoot(), url)));
        // When the clip ends, rewind sets the saved position to 0, so the next play starts from
        // the beginning.
        _videoView.setOnCompletionListener(player -> {
            pause();
            rewind();
        });
        addView(_videoView);
        // autoStart starts playback at construction, before the view is attached.
        if (model.getOverlay().autoStart) {
            play();
        }
    }

    @Override
    boolean isPlaying() {
        return _videoView.isPlaying();
    }

    @Override
    void play() {
        // The manager is told before playback starts; pause reports setStopped to match.
        _mediaManager.setPlaying(this);
        // Seeks to the saved position, which is 0 after a rewind.
        _videoView.seekTo(_model.getPosition());
        _videoView.start();
        // Tracked on every play, including a resume after pause.
        _tracker.trackStarted();
    }

    @Override
    void rewind() {
        _model.setPosition(0);
    }

    @Override
    public void pause() {
        // Only a playing video's position is saved. Pausing a video that is already paused keeps
        // the stored value, such as the 0 set by rewind.
        if (isPlaying()) {
            _model.setPosition(_videoView.getCurrentPosition());
        }
        _videoView.pause();
        _mediaManager.setStopped(this);
    }

    @Override
    public void stop() {
        pause();
        // stopPlayback comes after pause has saved the position, and that position stays in the
        // model.
        _videoView.stopPlayback();
    }
}
