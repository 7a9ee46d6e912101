/*
 * Exercises overlay views and action execution against a folio built in setUp, with articles a1,
 * holding 4- and 6-pixel-wide PNGs, and a2, and the factory's shared FolioViewModel set to that
 * folio. Helpers build multi-state overlays, actions and groups; task wraps an action the way
 * OverlayActionTasks does for a click binding, and await polls the view model while idling the
 * main looper, because groups run on the factory's executor rather than the test thread. Image
 * widths of 4 and 6 show which file a view is displaying.
 */
package co.uk.bradera.amxcommercialv1.content.overlays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.content.overlays.binding.OverlayActionTasks;
import co.uk.bradera.amxcommercialv1.foliomodel.*;
import co.uk.bradera.amxcommercialv1.folioview.model.FolioViewModel;
import co.uk.bradera.amxcommercialv1.model.Article;
import co.uk.bradera.amxcommercialv1.model.Folio;
import co.uk.bradera.amxcommercialv1.model.Orientation;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OverlaysTest {
    private Activity _activity;
    private OverlayFactory _factory;
    private FolioViewModel _model;
    private Article _article;

    @Before
    public void setUp() throws Exception {
        _activity = Robolectric.buildActivity(Activity.class).setup().get();
        _factory = MainApplication.getApplication().getApplicationGraph().get(OverlayFactory.class);
        _model = _factory._folioViewModel;
        File root = new File(_activity.getFilesDir(), "f/a1");
        new File(root.getParentFile(), "a2").mkdirs();
        new File(root.getParentFile(), "a2/Folio.xml").createNewFile();
        // Writes 4.png and 6.png, each 2 pixels high, whose widths tell them apart in the
        // assertions.
        for (int width : new int[] {4, 6}) {
            root.mkdirs();
            Bitmap.createBitmap(width, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(root, width + ".png")));
        }
        // Overlays shown later and link navigation all act on this folio through the shared model.
        _model.setCurrentFolio(new Folio(root.getParentFile()));
        _article = new Article(_model.getCurrentFolio(), root);
    }

    private View show(Overlay overlay) {
        // Every overlay gets 8 by 8 portrait bounds, matching the layout params it is added with.
        overlay.portraitBounds = new Rect(0, 0, 8, 8);
        // The shared model is passed in, so state changes made by actions can be read through
        // _model.
        View view = _factory.contentForOverlay(_activity, _article, overlay, _model, Orientation.PORTRAIT).getView();
        _activity.addContentView(view, new ViewGroup.LayoutParams(8, 8));
        return view;
    }

    private static int width(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap().getWidth();
    }

    /**
     * Six states, s0 to s5, so the overlay data the model stores is a state index from 0 to 5.
     */
    private View multiState(String id) {
        MultiStateOverlay overlay = new MultiStateOverlay(id);
        for (int i = 0; i < 6; i++) {
            overlay.states.add(new MultiStateOverlay.State("s" + i));
        }
        return show(overlay);
    }

    private static OverlayAction action(OverlayAction.Type type, String target, String stateId) {
        OverlayAction action = new OverlayAction();
        action.type = type;
        action.target = target;
        action.stateId = stateId;
        return action;
    }

    private static OverlayActionGroup group(OverlayActionGroup.Type type, int loopCount, BaseOverlayAction... actions) {
        OverlayActionGroup group = new OverlayActionGroup();
        group.type = type;
        group.loopCount = loopCount;
        group.actions.addAll(java.util.Arrays.asList(actions));
        return group;
    }

    /**
     * Wraps an action as a click task from source id x; sender may be null for actions that use no
     * source view.
     */
    private Runnable task(View sender, BaseOverlayAction action) {
        return OverlayActionTasks.createTaskForAction(action, (IOverlayView) sender, "x", OnEventOverlayBinding.Type.CLICK, _factory._bindingService);
    }

    private void await(String id, int state) throws InterruptedException {
        // Polls up to 400 times, 5 ms apart, about 2 seconds, idling the main looper each time so
        // posted state changes apply; Integer.valueOf compares with the model's boxed value, which
        // may be null.
        for (int i = 0; i < 400 && !Integer.valueOf(state).equals(_model.getOverlayData(id)); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(state, _model.getOverlayData(id));
    }

    @Test
    public void imagesShowTheirLayersAndButtonSwitchesStateAndSequencePauses() throws Exception {
        ImageOverlay image = new ImageOverlay("i");
        // The PDF file does not exist, and the test expects the crossfade's three children with
        // the 4-pixel thumbnail in the first.
        image.portraitAsset = new PdfAsset("missing.pdf");
        image.portraitPdfThumbnail = new Asset("4.png");
        ViewGroup crossfade = (ViewGroup) show(image);
        assertEquals(3, crossfade.getChildCount());
        assertEquals(4, width(((ImageView) ((ViewGroup) crossfade.getChildAt(0)).getChildAt(0)).getDrawable()));

        multiState("m");
        ButtonOverlay button = new ButtonOverlay("b");
        button.portraitNormalAsset = new Asset("4.png");
        button.portraitDownAsset = new Asset("6.png");
        button.bindings.add(new OnEventOverlayBinding(OnEventOverlayBinding.Type.CLICK));
        button.bindings.get(0).action = action(OverlayAction.Type.NEXT_STATE, "m", null);
        View view = show(button);
        // The background is a state list: the normal state shows 4.png and the pressed state shows
        // 6.png.
        assertEquals(4, width(view.getBackground().getCurrent()));
        view.setPressed(true);
        assertEquals(6, width(view.getBackground().getCurrent()));
        // The click binding's NEXT_STATE moves m from state 0 to state 1.
        view.performClick();
        await("m", 1);

        ImageSequenceOverlay sequence = new ImageSequenceOverlay("q");
        sequence.frames.add(new Asset("4.png"));
        sequence.frames.add(new Asset("6.png"));
        // An auto-started looping sequence; after 100 ms of looper time it shows the second frame,
        // 6.png.
        sequence.autoStart = sequence.loop = true;
        ImageView frame = (ImageView) ((ViewGroup) show(sequence)).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(6, width(frame.getDrawable()));
        // Dispatching the paused signal must freeze the sequence, so another 100 ms leaves the
        // 6-pixel frame in place.
        _factory._activityLifecycleService.getPausedSignal().dispatch(_activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(6, width(frame.getDrawable()));
    }

    @Test
    public void groupsRunInOrderWithLoopsAndInParallelOnTargetsById() throws Exception {
        View m = multiState("m");
        multiState("n");
        SleepOverlayAction sleep = new SleepOverlayAction();
        sleep.timeInMs = 1;
        // Trace: m goes to s5 (5), sleeps 1 ms, an inner sequence looping twice steps m back to 3,
        // then n goes to s3; waiting for n's step, which comes last, proves m's steps ran first.
        _factory._executor.execute(task(m, group(OverlayActionGroup.Type.SEQUENCE, 1, action(OverlayAction.Type.GO_TO_STATE, "m", "s5"), sleep,
                group(OverlayActionGroup.Type.SEQUENCE, 2, action(OverlayAction.Type.PREVIOUS_STATE, "m", null)), action(OverlayAction.Type.GO_TO_STATE, "n", "s3"))));
        await("n", 3);
        assertEquals(3, _model.getOverlayData("m"));

        // Parallel group: m goes to s2 and n steps from 3 to 4 in the same run; n is found by id
        // even though the sender is m.
        _factory._executor.execute(task(m, group(OverlayActionGroup.Type.PARALLEL, 1, action(OverlayAction.Type.GO_TO_STATE, "m", "s2"), action(OverlayAction.Type.NEXT_STATE, "n", null))));
        await("m", 2);
        await("n", 4);

        // The sequence goes on once the parallel group's actions have all ended
        sleep.timeInMs = 50;
        // Trace: in the parallel branch m waits 50 ms before going to 1 while n steps to 5; m goes
        // to 4 only after both branches end.
        _factory._executor.execute(task(m, group(OverlayActionGroup.Type.SEQUENCE, 1, group(OverlayActionGroup.Type.PARALLEL, 1,
                group(OverlayActionGroup.Type.SEQUENCE, 1, sleep, action(OverlayAction.Type.GO_TO_STATE, "m", "s1")),
                action(OverlayAction.Type.NEXT_STATE, "n", null)), action(OverlayAction.Type.GO_TO_STATE, "m", "s4"))));
        // Once m reads 4, waiting another 100 ms and idling confirms that the delayed move to s1
        // did not land afterwards and override it.
        await("m", 4);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, _model.getOverlayData("m"));
    }

    @Test
    public void linksNavigateInTheFolioOrOpenOutsideAfterConfirmationOrInTheApp() throws Exception {
        task(null, new OpenLinkAction(null, false, false)).run();
        task(null, new OpenLinkAction(Uri.parse("navto://a2"), false, false)).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a2", _model.getCurrentArticle().getId());

        // Registers a browser activity for http VIEW intents, so the external link resolves to it.
        ComponentName browser = new ComponentName("b", "b.B");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(_activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(_activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // With requestConfirmation true and openInApp false, a dialog appears and the browser
        // intent is started after its positive button is clicked.
        task(null, new OpenLinkAction(Uri.parse("http://x.org"), true, false)).run();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://x.org", shadowOf(_activity).getNextStartedActivity().getDataString());

        // With openInApp true no activity starts; the page loads in a WebView inside a dialog's
        // content, with no confirmation click needed first.
        task(null, new OpenLinkAction(Uri.parse("http://y.org"), true, true)).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(_activity).getNextStartedActivity());
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("http://y.org", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }
}
