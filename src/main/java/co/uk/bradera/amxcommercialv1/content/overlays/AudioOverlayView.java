/*
 * Plays an audio overlay's file. A MediaPlayer is created on the first play, reused across pauses
 * and released by stop. Playing registers this view with MediaPlaybackManager, which pauses any
 * other player, and posts a notification. Pausing, including when the file finishes, clears that
 * registration, cancels the notification and switches the button back to the play image.
 */
package co.uk.bradera.amxcommercialv1.content.overlays;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.RemoteViews;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.R;
import co.uk.bradera.amxcommercialv1.content.MediaPlaybackManager;
import co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayBindingActionService;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.foliomodel.Asset;
import co.uk.bradera.amxcommercialv1.foliomodel.AudioOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.parser.OverlayType;
import co.uk.bradera.amxcommercialv1.image.BitmapFactory;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.model.Orientation;
import co.uk.bradera.amxcommercialv1.signal.SignalFactory;
import co.uk.bradera.amxcommercialv1.utils.ActivityLifecycleService;
import co.uk.bradera.amxcommercialv1.utils.BitmapUtils;
import co.uk.bradera.amxcommercialv1.utils.MediaUtils;
import co.uk.bradera.amxcommercialv1.utils.concurrent.BackgroundExecutor;
import co.uk.bradera.amxcommercialv1.utils.concurrent.ThreadUtils;

import java.io.File;
import java.io.IOException;

/**
 * Plays an audio overlay; its button shows the play or, while playing, the pause image.
 */
public class AudioOverlayView extends MediaOverlayView {
    private final File _file;
    private final MediaUtils _mediaUtils;
    private final ImageView _button;
    private final Bitmap _playImage, _pauseImage;
    /**
     * Fetched from the graph while the view is built; this requires OverlayFactory in MainModule's
     * injects.
     */
    private final OverlayFactory _overlayFactory = MainApplication.getApplication().getApplicationGraph().get(OverlayFactory.class);
    private MediaPlayer _player;

    public AudioOverlayView(Context context, Article article, AudioOverlay overlay, Orientation orientation,
            OverlayBindingActionService bindingService, BackgroundExecutor executor, ActivityLifecycleService lifecycleService,
            ThreadUtils threadUtils, MediaUtils mediaUtils, MediaPlaybackManager mediaManager, BitmapFactory bitmapFactory,
            BitmapUtils bitmapUtils, SignalFactory signalFactory) {
        super(context, article, overlay, OverlayType.AUDIO, bindingService, lifecycleService, mediaManager);
        // overlay.url is taken as a path relative to the article's root.
        _file = new File(article.getRoot(), overlay.url);
        _mediaUtils = mediaUtils;
        _playImage = decode(bitmapFactory, overlay.playAsset);
        _pauseImage = decode(bitmapFactory, overlay.pauseAsset);
        _button = new ImageView(context);
        addView(_button);
        // The player is still null here, so isPlaying is false and the play image shows.
        showButton();
        // autoStart begins playback in the constructor, not when the view is attached.
        if (overlay.autoStart) {
            play();
        }
    }

    private Bitmap decode(BitmapFactory factory, Asset asset) {
        // A missing asset gives a null bitmap, so the button shows nothing in that state.
        return asset == null ? null : factory.decodeFile(asset.getFile(_article));
    }

    private void showButton() {
        _button.setImageBitmap(isPlaying() ? _pauseImage : _playImage);
    }

    @Override
    boolean isPlaying() {
        return _player != null && _player.isPlaying();
    }

    @Override
    void play() {
        // Only the first play, or the first one after stop, creates a player; later plays resume
        // the existing one.
        if (_player == null) {
            try {
                _player = _mediaUtils.createMediaPlayer(_file);
            } catch (IOException e) {
                DpsLog.e(DpsLogCategory.OVERLAYS, e, "Cannot play %s", _file);
                // Returns before setPlaying, so the manager, the button and the notification stay
                // as they were.
                return;
            }
            // After completion, pause resets the view; a later start on the same player plays
            // again from the beginning.
            _player.setOnCompletionListener(player -> pause());
        }
        // Called before start, so the other player is paused before this one makes sound.
        _mediaManager.setPlaying(this);
        _player.start();
        _tracker.trackStarted();
        showButton();
        RemoteViews content = _overlayFactory.getViewForAudioNotification();
        content.setTextViewText(R.id.audio_notification_title, _article.getTitle());
        // hashCode serves as the notification id, so pause can cancel exactly this view's
        // notification.
        notificationManager().notify(hashCode(), _overlayFactory.getBuilderForAudioNotification(getContext())
                .setSmallIcon(android.R.drawable.ic_media_play).setContent(content).getNotification());
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    void rewind() {
        if (_player != null) _player.seekTo(0);
    }

    @Override
    public void pause() {
        // The guard covers a null or already paused player; the manager and the notification are
        // cleared either way.
        if (isPlaying()) _player.pause();
        _mediaManager.setStopped(this);
        showButton();
        notificationManager().cancel(hashCode());
    }

    @Override
    public void stop() {
        pause();
        // After release, the field is nulled so isPlaying is false and the next play builds a new
        // player.
        if (_player != null) _player.release();
        _player = null;
    }
}
