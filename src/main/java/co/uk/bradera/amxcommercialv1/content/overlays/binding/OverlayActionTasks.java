package co.uk.bradera.amxcommercialv1.content.overlays.binding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.R;
import co.uk.bradera.amxcommercialv1.analytics.TrackerService;
import co.uk.bradera.amxcommercialv1.analytics.UrlDestination;
import co.uk.bradera.amxcommercialv1.content.overlays.IOverlayView;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLog;
import co.uk.bradera.amxcommercialv1.debug.log.DpsLogCategory;
import co.uk.bradera.amxcommercialv1.foliomodel.BaseOverlayAction;
import co.uk.bradera.amxcommercialv1.foliomodel.OnEventOverlayBinding;
import co.uk.bradera.amxcommercialv1.foliomodel.OpenLinkAction;
import co.uk.bradera.amxcommercialv1.foliomodel.OverlayAction;
import co.uk.bradera.amxcommercialv1.foliomodel.OverlayActionGroup;
import co.uk.bradera.amxcommercialv1.foliomodel.SleepOverlayAction;
import co.uk.bradera.amxcommercialv1.foliomodel.parser.OverlayType;
import co.uk.bradera.amxcommercialv1.folioview.controller.NavigationController;
import co.uk.bradera.amxcommercialv1.folioview.model.FolioViewModel;
import co.uk.bradera.amxcommercialv1.utils.ExternalIntentHandler;
import co.uk.bradera.amxcommercialv1.utils.FileUtils;
import co.uk.bradera.amxcommercialv1.utils.UriUtils;
import co.uk.bradera.amxcommercialv1.utils.concurrent.BackgroundExecutor;
import co.uk.bradera.amxcommercialv1.utils.concurrent.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * Builds runnable tasks from overlay actions. Tasks inside a group block until their target
 * reports completion, which is how sequences keep their order. Top-level tasks never block.
 */
public class OverlayActionTasks {
    /**
     * This method creates a runnable task from a given overlay action object.
     * The given action can be an overlay or overlay group. If a group it will
     * build the tasks for it's children.
     *
     * @param action       the overlay action
     * @param sender       the overlay view sending the action
     * @param scopeId      the scope id
     * @param trackerEvent type of event for tracker service
     * @param service      the action service for fetching target overlay if necessary
     * @return runnable task
     */
    private static Runnable internalCreateTaskForAction(BaseOverlayAction action, IOverlayView sender, String scopeId, OnEventOverlayBinding.Type trackerEvent, OverlayBindingActionService service, boolean isForGroup) {
        Runnable task = null;
        if (action instanceof OverlayActionGroup) {
            OverlayActionGroup group = (OverlayActionGroup) action;
            if (group.type == OverlayActionGroup.Type.PARALLEL) {
                // A parallel group with exactly one child is replaced by that child's own task, so
                // no executor hop is made. The caller's isForGroup flag is passed through
                // unchanged.
                if (group.actions != null && group.actions.size() == 1) {
                    task = internalCreateTaskForAction(group.actions.get(0), sender, scopeId, trackerEvent, service, isForGroup);
                }else{
                    task = new ParallelActionTask(group, sender, scopeId, trackerEvent, service);
                }
            }else if(group.type == OverlayActionGroup.Type.SEQUENCE){
                task = new SequenceActionTask(group, sender, scopeId, trackerEvent, service);
            }
        } else if (action instanceof SleepOverlayAction) {
            SleepOverlayAction sleep = (SleepOverlayAction) action;

            // A positive loopCount multiplies the sleep, e.g. 500 ms with loopCount 3 sleeps 1500
            // ms. A zero or negative loopCount leaves the single duration.
            int totalsleep = sleep.timeInMs;
            if (sleep.loopCount > 0) {
                totalsleep *=  sleep.loopCount;
            }

            task = new SleepActionTask(totalsleep);
        } else if (action instanceof OpenLinkAction) {
            //Open link action
            task = new OpenLinkActionTask((OpenLinkAction) action, scopeId);
        } else if (action instanceof OverlayAction) {
            // isForGroup picks the delegate: blocking inside groups, non-blocking at top level.
            task = new SimpleActionTask((OverlayAction) action, sender, trackerEvent, service, isForGroup);
        }

        // Null is returned for a null action, an unsupported subclass, or a group whose type is
        // neither PARALLEL nor SEQUENCE. Group constructors skip null tasks.
        if (task == null) {
            DpsLog.d(DpsLogCategory.OVERLAYS, "Asked to create unsupported action %s", action != null ? action.getClass().getName() : "null");
        }

        return task;
    }

    /**
     * Creates a runnable task from a given overlay action
     * @param action overlay action
     * @param sender the overlay view sending the action
     * @param scopeId the scope id
     * @param trackerEvent the type of event for tracker service
     * @param service the action service for fetching target overlay if necessary
     * @return the runnable task
     */
    public static Runnable createTaskForAction(BaseOverlayAction action, IOverlayView sender, String scopeId, OnEventOverlayBinding.Type trackerEvent, OverlayBindingActionService service){
        // Top-level actions are built with isForGroup false, so running the task never waits on
        // the target.
        return internalCreateTaskForAction(action, sender, scopeId, trackerEvent, service, false);
    }

    /**
     * Consolidated internal delegate interface
     */
    private static interface ActionTaskDelegate extends IOverlayActionTarget.ExecutionDelegate{
        /**
         * Makes the current thread wait until the target signals that its done. For
         * specific implementations, this may be immediately, before even starting the
         * action
         *
         * @throws CancellationException
         */
        void await() throws CancellationException;

        /**
         *
         * @return true if this delegate was cancelled
         */
        boolean isCanceled();
    }

    /**
     * Simple action delegate that blocks the current thread until the target
     * signals that it's done
     */
    private final static class BlockingDelegate implements ActionTaskDelegate {
        private volatile boolean _canceled = false;
        /**
         * The latch starts at one. Either done() or cancel() releases it, and any later await()
         * returns at once.
         */
        private final CountDownLatch _flag = new CountDownLatch(1);


        @Override
        public void done() {
            _flag.countDown();
        }

        @Override
        public void await() throws CancellationException {
            try {
                _flag.await();
            }catch (InterruptedException e) {
                // An interrupt becomes a CancellationException so it unwinds through the enclosing
                // sequence and its loops.
                throw new CancellationException();
            }

        }

        @Override
        public void cancel() {
            // _canceled is set before the latch opens, so a thread woken in await() always sees
            // the cancellation.
            synchronized (this){
                _canceled = true;
                _flag.countDown();
            }
        }

        @Override
        public synchronized boolean isCanceled() {
            return _canceled;
        }
    }

    /**
     * Used for top-level actions. await() returns immediately and isCanceled() is always false, so
     * the caller continues as soon as executeAction returns.
     */
    private static final class NonBlockingDelegate implements  ActionTaskDelegate{
        @Override
        public void done() {
            //deliberate no-op
        }

        @Override
        public void await() {
            //deliberate no-op

        }

        @Override
        public void cancel() {
            //deliberate no-op
        }

        @Override
        public boolean isCanceled() {
            return false;
        }
    }

    /**
     * Task that invokes a sequence of other action tasks sequentially
     */
    private static class SequenceActionTask implements Runnable {
        private final List<Runnable> _tasks = new ArrayList<Runnable>();
        private final OverlayActionGroup _group;

        SequenceActionTask(OverlayActionGroup group, IOverlayView sender, String scopeId, OnEventOverlayBinding.Type trackerEvent, OverlayBindingActionService service){
            _group = group;

            Runnable task;
            // Children are built with isForGroup true, so each simple child blocks until its
            // target is done before the next one starts.
            for (BaseOverlayAction action : _group.actions) {
                task = internalCreateTaskForAction(action, sender, scopeId, trackerEvent, service, true);
                if (task != null) {
                    _tasks.add(task);
                }
            }
        }

        @Override
        public void run() {
            // An empty sequence, for example one whose children were all unsupported, runs nothing
            // but still logs completion.
            if(!_tasks.isEmpty()){
                try {
                    // run forever if loopCount is negative or until loopCount reaches zero otherwise
                    if (_group.loopCount < 0) {
                        while (true) {
                            runActions();
                        }
                    } else {
                        // A loopCount of zero runs the actions no times, and N runs them N times.
                        // A negative count repeats until a child throws CancellationException.
                        for (int i = _group.loopCount; i > 0; i--) {
                            runActions();
                        }
                    }
                } catch (CancellationException ignored){
                    //task was cancelled
                }
            }

            DpsLog.d(DpsLogCategory.OVERLAYS, "Finished with sequence action %s", _group.toString());
        }

        private void runActions() throws CancellationException{

            for (Runnable task : _tasks){
                task.run();
            }
        }
    }

    /**
     * Task that invokes multiple actions at once
     *
     */
    public static class ParallelActionTask implements Runnable{
        private final List<Runnable> _tasks = new ArrayList<Runnable>();
        /**
         * This field must stay non-private because the inject adapter assigns it directly. It is
         * filled by the inject call in the constructor.
         */
        @Inject BackgroundExecutor _backgroundExecutor;

        private final OverlayActionGroup _group;

        ParallelActionTask(OverlayActionGroup group, IOverlayView sender, String scopeId, OnEventOverlayBinding.Type trackerEvent, OverlayBindingActionService service){
            //Initialise injectable members
            MainApplication.getApplication().getApplicationGraph().inject(this);

            _group = group;
            //create pending tasks for all actions in the group
            Runnable task;
            // Children are built with isForGroup true, so a blocking child holds its own executor
            // thread until its target is done.
            for (BaseOverlayAction action : _group.actions){
                task = internalCreateTaskForAction(action, sender, scopeId, trackerEvent, service, true);
                if (task != null) {
                    _tasks.add(task);
                }
            }
        }

        @Override
        public void run() {
            if(!_tasks.isEmpty()){
                try {
                    // run forever if loopCount is negative or until loopCount reaches zero otherwise
                    if (_group.loopCount < 0) {
                        while (true) {
                            runActions();
                        }
                    } else {
                        // Each pass waits for all its children, so a pass starts once the one
                        // before it has ended.
                        for (int i = _group.loopCount; i > 0; i--) {
                            runActions();
                        }
                    }
                } catch (CancellationException ignored){
                    //task was cancelled
                }
            }

            DpsLog.d(DpsLogCategory.OVERLAYS, "Finished with parallel action %s", _group.toString());
        }

        /**
         * Submits all child actions to the background executor and waits for them to end
         */
        private void runActions() throws CancellationException{
            final CountDownLatch ended = new CountDownLatch(_tasks.size());
            final AtomicBoolean canceled = new AtomicBoolean(false);
            for (final Runnable task : _tasks){
                _backgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            task.run();
                        } catch (CancellationException e) {
                            canceled.set(true);
                        } finally {
                            ended.countDown();
                        }
                    }
                });
            }
            try {
                ended.await();
            } catch (InterruptedException e) {
                throw new CancellationException();
            }
            // A cancelled child ends the group, as it ends a sequence.
            if (canceled.get()) {
                throw new CancellationException();
            }
        }
    }

    /**
     * Waits for a specified number of milliseconds. It is useful when dealing
     * with sequence of actions
     */
    private static class SleepActionTask implements Runnable{
        private int _timeInMs;

        SleepActionTask(int timeInMs){
            _timeInMs = timeInMs;
        }

        @Override
        public void run() {
            try {
                // An interrupt is rethrown as a CancellationException so an enclosing sequence
                // stops instead of carrying on early.
                Thread.sleep(_timeInMs);
            } catch (InterruptedException e) {
                //treat it as a cancellation
                throw new CancellationException();
            }
        }
    }

    /**
     * A common action task that forwards an action to a target.
     * If a target is not defined, the sender is used as target.
     * This task also manages a action finished notifier that handles when the
     * corresponding action is complete
     */
    private static class SimpleActionTask implements Runnable{
        // variables
        private final OverlayAction _action;
        private final IOverlayView _sender;
        private final OverlayBindingActionService _bindingService;
        private final OnEventOverlayBinding.Type _event;

        private final boolean _forGroup;

        SimpleActionTask(OverlayAction action, IOverlayView sender, OnEventOverlayBinding.Type trackerEvent,
                         OverlayBindingActionService service, boolean forGroup){
            _bindingService = service;
            _action = action;
            _sender = sender;
            _forGroup = forGroup;
            _event = trackerEvent;
        }

        @Override
        public void run() {
            //Get the action target
            IOverlayActionTarget target = resolveTarget();

            // If no target resolves, nothing runs. Inside a group, the sequence then moves on
            // without waiting.
            if(target != null){
                //execute the action
                invokeActionOnTarget(target);
            }
        }

        /**
         * Invokes the action on the target. This is meant to be done within
         * a thread
         *
         * @param target
         */
        private void invokeActionOnTarget(IOverlayActionTarget target){
            ActionTaskDelegate notifier;

            // Only tasks inside a group wait on the target. Top-level tasks return right after
            // dispatching.
            if(_forGroup){
                notifier = new BlockingDelegate();
            }else{
                notifier = new NonBlockingDelegate();
            }

            //execute the action, the target signals completion through the notifier
            target.executeAction(_action, notifier, _event);

            //wait if necessary
            notifier.await();

            // A cancelled blocking delegate releases await() too, so the flag is checked here.
            // Throwing ends the enclosing sequence.
            if(notifier.isCanceled()){
                throw new CancellationException();
            }
        }

        /**
         * Resolve the action target from the action settings and the sender. If it
         * can't be resolved or is invalid it will return null
         *
         * @return the action target
         */
        private IOverlayActionTarget resolveTarget(){
            // When the sender has an article and the action names a target, only that overlay is
            // used. If the lookup fails or the view is not an action target, null is returned with
            // no fallback to the sender.
            if( _sender.getArticle() != null && _action.target != null ){
                //Action overlay specified. Get that overlay view
                View view  = _bindingService.getOverlayById(_sender.getArticle(), _action.target);
                if( view instanceof  IOverlayActionTarget){
                    //It's a valid target. Let's use it.
                    return (IOverlayActionTarget)view;
                }
            }else if (_sender instanceof IOverlayActionTarget){
                //use the sender
                return (IOverlayActionTarget)_sender;
            }

            return null;
        }
    }

    /**
     * A Runnable task for handling open link actions. The link is handled on the ui
     * thread after tracking the overlay start. We also need to sometimes show a dialog
     * before performing the action so we need the activity context.
     *
     */
    public static class OpenLinkActionTask implements Runnable {
        @Inject TrackerService _trackerService;
        @Inject NavigationController _navigationController;
        @Inject ExternalIntentHandler _externalIntentHandler;
        @Inject FolioViewModel _folioViewModel;
        @Inject ThreadUtils _threadUtils;
        @Inject FileUtils _fileUtils;
        private final Uri _uri;
        private final boolean _openInApp;
        private final boolean _requestConfirmation;
        private final String _overlayId;

        /**
         * Construct a OpenLinkActionTask from an OpenLinkAction
         * @param action
         */
        OpenLinkActionTask(OpenLinkAction action, String overlayId) {
            // initialise dependencies
            MainApplication.getApplication().getApplicationGraph().inject(this);

            // set URI value
            // if the URI is a relative path then convert it to a file
            // e.g. HTMLResources/file.html
            if (action.uri == null || action.uri.getScheme() != null) {
                // Null URIs and URIs with a scheme are kept as given.
                this._uri = action.uri;
            } else {
                File folioRoot = _folioViewModel.getCurrentFolio().getRoot();
                File htmlRoot = _fileUtils.appendPathToFile(folioRoot, "HTMLResources");
                String uri = String.format("file://%s", htmlRoot.getAbsolutePath());
                this._uri = Uri.parse(action.uri.getPath().replaceFirst("HTMLResources", uri));
            }

            // set other OpenLinkAction properties
            this._openInApp = action.openInApp;
            this._requestConfirmation = action.requestConfirmation;
            this._overlayId = overlayId;
        }

        @Override
        public void run() {
            // All handling is posted to the UI thread, which the dialog requires. run() therefore
            // returns at once, and a sequence does not wait for the link to open.
            _threadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String scheme = _uri == null ? null : _uri.getScheme();

                    // A null uri or scheme logs an error and records no tracking.
                    if (scheme == null) {
                        DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot activate link because uri scheme is null.");
                    } else if (scheme.equalsIgnoreCase("navto")) {
                        _trackerService.trackFolioOverlayStartedAtCurrentPosition(_overlayId, OverlayType.HYPERLINK);
                        _navigationController.handleNavToUri(_uri);
                    } else if (scheme.equalsIgnoreCase("goto")) {
                        _trackerService.trackFolioOverlayStartedAtCurrentPosition(_overlayId, OverlayType.HYPERLINK);
                        _navigationController.handleGoToUri(_uri);
                    } else {
                        // track the start of the overlay
                        _trackerService.trackFolioOverlayStartedAtCurrentPosition(_overlayId, OverlayType.HYPERLINK);

                        if (UriUtils.isHttpUri(_uri)){
                            // Any http URI is recorded with the IN_DEVICE_BROWSER destination,
                            // whatever _openInApp says.
                            _trackerService.trackURLClicks(_uri.toString(), UrlDestination.IN_DEVICE_BROWSER, _overlayId, OverlayType.HYPERLINK);
                        }
                        // Confirmation is asked only for links opened outside the app that request
                        // it.
                        if ( ! _openInApp && _requestConfirmation) {
                            // show a dialog to the user asking whether to launch this
                            // external resource
                            final Activity currentActivity = MainApplication.getCurrentActivity();
                            // With no current activity, the dialog cannot be built and the link is
                            // dropped after logging.
                            if (currentActivity != null) {
                                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(currentActivity);
                                alertDialogBuilder.setTitle(R.string.dlg_open_external_link_title);
                                alertDialogBuilder.setMessage(R.string.dlg_open_external_link_msg);
                                alertDialogBuilder.setPositiveButton(R.string.dlg_open_external_link_btn_yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        openUri();
                                    }
                                });
                                // With a null listener, the negative button only dismisses the
                                // dialog.
                                alertDialogBuilder.setNegativeButton(R.string.dlg_open_external_link_btn_no, null);
                                alertDialogBuilder.create().show();
                            } else {
                                DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot show external link dialog because the currentActivity is null");
                            }
                        } else {
                            // Open the uri without confirmation
                            openUri();
                        }
                    }
                }
            });
        }

        private void openUri() {
            //let the navigation controller handle it
            _navigationController.handleUri(_uri, _openInApp);
        }
    }
}
