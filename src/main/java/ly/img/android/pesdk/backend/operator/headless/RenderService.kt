/*
 * Runs editor exports as an Android foreground service: each start intent names a StateHandler by
 * id, and the job is a background job when a broadcast action is supplied, otherwise a foreground
 * job. Background jobs are queued and rendered one at a time by an ExportWorker that loops a
 * RoxOperator on a shared GLThread, then broadcasts an EditorSDKResult and starts the next queued
 * job. The service does not render foreground jobs; it only follows their ProgressState events
 * until EXPORT_FINISH. Both job lists, the latest start id and the done counter are changed under
 * one static read-write lock. Shutdown goes through handleServiceShutdown, which tears down the
 * notification, GL thread and wake lock only when both lists are empty and stopSelfResult accepts
 * the latest start id.
 */
package ly.img.android.pesdk.backend.operator.headless

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.io.File
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import ly.img.android.headless.R
import ly.img.android.opengl.egl.GLThread
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.model.state.manager.EventListenerInterface
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.RoxOperator
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.clamp

/**
 * The RenderService for handling exports in headless editing mode
 *
 * Add the RenderService to your own manifest:
 *
 * <pre><code>
 * &lt;service
 *      android:name="ly.img.android.pesdk.backend.operator.headless.RenderService"
 *      android:exported="false" &gt;
 * &lt;/service&gt;
 * </code></pre>
 *
 * While running, `RenderService` runs in the foreground and shows a notification.
 * The icon of the notification is [ly.img.android.headless.R.drawable.imgly_headless_processing_icon]
 * and its title is [ly.img.android.headless.R.string.imgly_export_title].
 *
 * You can also customize the notification by exchanging the builder functions: [createNotification] and [updateNotification]
 */
class RenderService : Service(), Handler.Callback {
    companion object {
        /**
         * Minimum gap in milliseconds between two notification progress updates, compared with
         * differences of System.currentTimeMillis in updateProgress.
         */
        private val PROGRESS_UPDATE_INTERVAL = 500
        /**
         * Static lock: writers add or remove jobs and bump counters, readers compute shutdown
         * eligibility and overall progress.
         */
        private val jobsLock = ReentrantReadWriteLock()
        private val EXTRA_STATE_HANDLER_ID = "STATE_HANDLER_ID"
        private val EXTRA_BROADCAST_ACTION = "BROADCAST_ACTION"
        private val EXTRA_BROADCAST_PERMISSION = "BROADCAST_PERMISSION"
        /**
         * Queue of jobs with a broadcast action; only the head is rendered, and it stays in the
         * list until notifyBackgroundExportDone removes it.
         */
        private var backgroundJobs: MutableList<JobInfo> = ArrayList()
        /**
         * Jobs without a broadcast action; they count toward progress and block shutdown until
         * their ProgressState reports EXPORT_FINISH.
         */
        private var foregroundJobs: MutableList<JobInfo> = ArrayList()

        var NOTIFICATION_ID = 912371
        /**
         * Used as both the id and the visible name of the notification channel, and as the channel
         * id given to the builder.
         */
        var EXPORT_SERVICE_NAME = "Export RenderService Channel"

        /**
         * This function creates the initial foreground notification that is shown just after the service started.
         * It receives the default builder and returns the builder that is used for the notification.
         *
         * You can override this in the app globals, for setting your own icon for this notification
         *
         * @see NotificationCompat.Builder
         */
        var createNotification: (NotificationCompat.Builder) -> NotificationCompat.Builder = { builder ->
            builder
                    .setProgress(100, 0, true)
        }

        /**
         * This function will be called every time the RenderService notification is updated with the current progress.
         * If it is null, the notification is not updated after [createNotification]
         *
         * @see NotificationCompat.Builder
         */
        var updateNotification: ((NotificationCompat.Builder, Float) -> NotificationCompat.Builder)? = { builder, progress ->
            builder
                    .setProgress(100, (100 * progress).toInt(), false)
        }
    }

    /**
     * Start id of the most recent onStartCommand; handleServiceShutdown hands it to stopSelfResult
     * so that a newer start prevents stopping.
     */
    private var latestStartID: Int? = null
    private lateinit var notificationBuilder: NotificationCompat.Builder
    private lateinit var notificationManager: NotificationManagerCompat
    private var latestProgressUpdate: Long = 0
    private lateinit var handler: Handler
    /**
     * Partial, reference-counted wake lock created on first use; keepDeviceAwake refreshes it and
     * releaseWakeLock drops it at shutdown.
     */
    private val wakeLock: PowerManager.WakeLock by lazy {
        val newWakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "RenderService_${System.currentTimeMillis()}")
        newWakeLock.setReferenceCounted(true)
        newWakeLock
    }

    /**
     * Progress denominator counting every job accepted since creation, while totalJobsDone counts
     * those finished, so the ratio covers all jobs, not only running ones.
     */
    private var totalJobsStarted = 0
    private var totalJobsDone = 0

    /**
     * Binding is not supported; jobs arrive only through start intents.
     */
    override fun onBind(intent: Intent?): Nothing? {
        return null
    }

    class JobInfo(val stateHandler: StateHandler, broadcastAction: String? = null, val broadcastPermission: String? = null) {
        /**
         * Presence of the action is checked before it is defaulted, so a job created with a null
         * action is a foreground job.
         */
        val isBackgroundJob = broadcastAction != null
        val broadcastAction = broadcastAction ?: ""

        /**
         * Looked up once at construction; handleForegroundJob registers its progress callback on
         * this state.
         */
        val progressState: ProgressState = stateHandler[ProgressState::class]
    }

    override fun onCreate() {
        // Handler bound to the thread running onCreate, the main thread for a service;
        // executeFromServiceThread posts work to it.
        handler = Handler(this)

        notificationManager = NotificationManagerCompat.from(this)

        // Paired with releaseBackgroundEncoding in handleServiceShutdown.
        RoxSaveOperation.acquireBackgroundEncoding()

        // Channels exist only from Android O; the channel must exist before startForeground uses a
        // builder bound to EXPORT_SERVICE_NAME.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val exportServiceChannel = NotificationChannel(EXPORT_SERVICE_NAME, EXPORT_SERVICE_NAME, NotificationManager.IMPORTANCE_HIGH)
            val manager = getSystemService<NotificationManager>(NotificationManager::class.java)
            manager?.createNotificationChannel(exportServiceChannel)
        }

        // The default builder with title, indeterminate progress and icon goes through the
        // createNotification hook, and the returned builder is reused for every later update.
        notificationBuilder = createNotification(
                NotificationCompat.Builder(this, EXPORT_SERVICE_NAME)
                        .setContentTitle(getString(R.string.imgly_export_title))
                        .setProgress(100, 0, true)
                        .setSmallIcon(R.drawable.imgly_headless_processing_icon)
        )

        // The service enters the foreground right after creation, before any job is registered.
        startForeground(NOTIFICATION_ID, notificationBuilder.build())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // A missing id extra becomes -1 and goes to StateHandler.findById like any other id.
            val stateHandlerId = intent.getIntExtra(EXTRA_STATE_HANDLER_ID, -1)
            val broadcastAction = intent.getStringExtra(EXTRA_BROADCAST_ACTION)
            val broadcastPermission = intent.getStringExtra(EXTRA_BROADCAST_PERMISSION)

            val stateHandler: StateHandler
            try {
                stateHandler = StateHandler.findById(stateHandlerId)
            } catch (e: StateHandler.StateHandlerNotFoundException) {
                // The start id is still recorded so handleServiceShutdown can stop the service if
                // no other job is pending.
                jobsLock.write {
                    latestStartID = startId
                }
                handleServiceShutdown()
                return super.onStartCommand(intent, flags, startId)
            }

            val jobInfo = JobInfo(stateHandler, broadcastAction, broadcastPermission)

            totalJobsStarted++

            var shouldStartRendering: Boolean

            jobsLock.write {
                if (jobInfo.isBackgroundJob) {
                    backgroundJobs.add(jobInfo)
                } else {
                    foregroundJobs.add(jobInfo)
                }
                latestStartID = startId

                // True only when this start added the first queued background job: empty queue,
                // add, size 1, render now; with one already rendering the size is 2 and the new
                // job waits for notifyBackgroundExportDone to take it from the head.
                shouldStartRendering = backgroundJobs.size == 1
            }

            if (jobInfo.isBackgroundJob) {
                // The EXPORT_STARTED broadcast goes out for each background job at once, including
                // those that only wait in the queue.
                notifyBackgroundExportStarted(jobInfo)
                if (shouldStartRendering) {
                    startBackgroundExport(jobInfo)
                }
            } else {
                handleForegroundJob(jobInfo)
            }

            // START_STICKY lets the system restart the service with a null intent, handled in the
            // else branch.
            return Service.START_STICKY
        } else {
            // nothing to do just restart the old jobs
            backgroundJobs.firstOrNull()?.let {
                // Only the head of the queue is restarted; the others follow through
                // notifyBackgroundExportDone.
                startBackgroundExport(it)
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    internal fun keepDeviceAwake() {
        // Acquiring with a 10000 ms timeout keeps the CPU awake for ten more seconds after each
        // call; if the lock was already held, one reference is released again so repeated calls
        // during rendering do not pile up references.
        val wasLocked = wakeLock.isHeld

        wakeLock.acquire(10000)

        if (wasLocked) {
            wakeLock.release()
        }
    }

    private fun releaseWakeLock() {
        // Guarded by isHeld because releasing a wake lock that is not held throws.
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
    }

    private fun handleForegroundJob(job: JobInfo) {
        // Nothing is rendered here; the listener only updates the notification and removes the job
        // when it finishes.
        assert(!job.isBackgroundJob) { "registerForegroundJob needs a ForegroundJob" }

        job.progressState.addCallback(object : EventListenerInterface {
            override fun onStateChangeEvent(event: String) {
                if (event == "ProgressState.EXPORT_PROGRESS") {
                    keepDeviceAwake()
                    updateProgress()
                } else if (event == "ProgressState.EXPORT_FINISH") {
                    // The listener removes itself so later events from this state no longer reach
                    // the service.
                    job.stateHandler[ProgressState::class].removeCallback(this)

                    jobsLock.write {
                        foregroundJobs.remove(job)

                        totalJobsDone++
                    }

                    handleServiceShutdown()
                }
            }
        })
    }

    @SuppressWarnings("WeakerAccess")
    private fun notifyBackgroundExportStarted(job: JobInfo) {
        assert(job.isBackgroundJob) { "notifyBackgroundExportStarted needs a BackgroundJob" }

        val stateHandler = job.stateHandler
        val broadcastAction = job.broadcastAction
        val broadcastPermission = job.broadcastPermission

        val loadSettings = stateHandler.getSettingsModel(LoadSettings::class.java)

        val editorSDKResult = EditorSDKResult.Builder(EditorSDKResult.Status.EXPORT_STARTED).apply {
            setProduct(stateHandler.product)
            setSourceUri(loadSettings.source)
            setSettingsList(stateHandler.createSettingsListDump())
        }.intent
        // Receivers match on this action; sendBroadcast limits them to holders of
        // broadcastPermission when it is non-null.
        editorSDKResult.action = broadcastAction

        stateHandler[SaveSettings::class]
                .notifyExportStartedInBackground()

        sendBroadcast(editorSDKResult, broadcastPermission)
    }

    private fun startBackgroundExport(job: JobInfo) {
        // The callback fires from ExportWorker.onDone on a separate thread, so
        // notifyBackgroundExportDone and the next job start run off the main thread.
        ExportWorker(job, object : SaveSettings.OnResultSaved {
            override fun resultSaved(stateHandler: StateHandler, sourceUri: Uri?, resultUri: Uri?) {
                notifyBackgroundExportDone(job)
            }
        }).apply {
            start()
        }
    }

    /**
     * Renders one background job: start creates a RoxOperator on the GL thread, onLoop renders and
     * re-queues itself while SaveSettings stays in export mode, and onDone finishes on a plain
     * thread.
     */
    inner class ExportWorker(val job: JobInfo, val callback: SaveSettings.OnResultSaved) {
        val saveSettings = job.stateHandler[SaveSettings::class]
        val loadSettings = job.stateHandler[LoadSettings::class]
        val progressState = job.progressState
        /**
         * Kept as one Runnable so each loop re-queues the same object instead of allocating one
         * per frame.
         */
        val loopMethod = Runnable { onLoop() }
        /**
         * Null before start and after onDone; onLoop does nothing while it is null.
         */
        var saveOperator: RoxOperator? = null


        fun start() {
            runWithGlContext(Runnable {
                // create the save operator on the gl thread and start the render loop
                saveOperator = RoxOperator(job.stateHandler)
                onLoop()
            })
        }

        fun onLoop() {
            saveOperator?.let {
                keepDeviceAwake()

                // Read fresh on each pass, so rendering keeps going until SaveSettings leaves
                // export mode.
                if (saveSettings.isInExportMode) {
                    it.render(false)
                    // queue the next loop on the gl thread
                    this@RenderService.runWithGlContext(loopMethod)
                    // post progress update
                    executeFromServiceThread { updateProgress() }
                } else {
                    // release gl context and do the rest on a new thread
                    it.releaseGlContext()
                    Thread(Runnable { onDone() }).start()
                }
            }
        }

        fun onDone() {
            val sourceUri: Uri? = loadSettings.source
            // The output path is generated from SaveSettings here and again in
            // notifyBackgroundExportDone.
            val resultUri: Uri = Uri.fromFile(File(saveSettings.generateOutputFilePath()))

            // Cleared before the callback so a loop still queued on the GL thread finds no
            // operator and stops.
            saveOperator = null

            callback.resultSaved(job.stateHandler, sourceUri, resultUri)

            // The finish event is sent after the callback has already broadcast the result and
            // possibly started the next queued job.
            progressState.notifyExportFinish()
        }
    }

    @SuppressWarnings("WeakerAccess")
    private fun notifyBackgroundExportDone(job: JobInfo) {
        assert(job.isBackgroundJob) { "notifyExportDone needs a BackgroundJob" }

        val stateHandler: StateHandler = job.stateHandler
        val loadSettings = stateHandler.getSettingsModel(LoadSettings::class.java)
        val saveSettings: SaveSettings = stateHandler.getStateModel(SaveSettings::class.java)

        val sourceUri = loadSettings.source
        val resultUri: Uri = Uri.fromFile(File(saveSettings.generateOutputFilePath()))

        val editorSDKResultBuilder = EditorSDKResult.Builder(EditorSDKResult.Status.EXPORT_DONE)
        // The save policy decides which URIs the EXPORT_DONE result carries: keep-source policies
        // send both, RENDER_NOTHING sends only the source, and the output-only policies send the
        // result and delete the source file if it exists.
        when (saveSettings.savePolicy) {
            SaveSettings.SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT,
            SaveSettings.SavePolicy.KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY -> {
                editorSDKResultBuilder.setSourceUri(sourceUri)
                editorSDKResultBuilder.setResultUri(resultUri)
            }
            SaveSettings.SavePolicy.RENDER_NOTHING_RETURN_SOURCE_AND_SETTINGS_LIST -> {
                editorSDKResultBuilder.setSourceUri(sourceUri)
            }
            SaveSettings.SavePolicy.RETURN_ALWAYS_ONLY_OUTPUT,
            SaveSettings.SavePolicy.RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY -> {
                editorSDKResultBuilder
                        .setResultUri(resultUri)
                if (sourceUri != null) {
                    // The source URI is used as a file path, so its path must be non-null here.
                    File(sourceUri.path!!).apply {
                        if (exists()) {
                            delete()
                        }
                    }
                }
            }
            else -> {
                // Any other policy aborts before the broadcast and before the job leaves the
                // queue.
                throw RuntimeException("Unsupported save policy")
            }
        }
        editorSDKResultBuilder.setProduct(stateHandler.product)
        editorSDKResultBuilder.setSettingsList(stateHandler.createSettingsListDump())

        val editorSDKResult = editorSDKResultBuilder.intent
        editorSDKResult.action = job.broadcastAction

        sendBroadcast(editorSDKResult, job.broadcastPermission)

        var nextBackgroundJob: JobInfo?
        jobsLock.write {
            // Removing the finished head and picking the next one under the same write lock keeps
            // onStartCommand from seeing a half-updated queue.
            backgroundJobs.remove(job)
            totalJobsDone++

            nextBackgroundJob = backgroundJobs.firstOrNull()
        }

        // With a next job queued the service keeps running and renders it; only an empty queue
        // leads to a shutdown attempt.
        nextBackgroundJob.let {
            if (it != null) {
                startBackgroundExport(it)
            } else {
                handleServiceShutdown()
            }
        }
    }

    fun runWithGlContext(runnable: Runnable) {
        // All GL work runs serially on the one GLThread held by glInstance.
        glInstance.value.queueEvent(runnable)
    }

    private fun handleServiceShutdown() {
        var usedLatestStartID: Int? = null
        jobsLock.read {
            usedLatestStartID = latestStartID
            // Any pending job vetoes the stop by clearing the id.
            if (backgroundJobs.size != 0 || foregroundJobs.size != 0) {
                usedLatestStartID = null
            }
        }

        val stopThisStartID = usedLatestStartID
        // stopSelfResult returns false when a newer start id has arrived, so cleanup runs only
        // when the service is really stopping.
        if (stopThisStartID != null && stopSelfResult(stopThisStartID)) {
            notificationManager.notify(
                    NOTIFICATION_ID,
                    notificationBuilder
                            .setProgress(1, 1, true)
                            .build()
            )

            // Passing false keeps the notification when leaving the foreground; it is then
            // cancelled explicitly.
            stopForeground(false)
            notificationManager.cancel(NOTIFICATION_ID)
            RoxSaveOperation.releaseBackgroundEncoding()
            // Detaches the renderer and stops the draw loop of the shared GLThread.
            glInstance.destroy { glThread: GLThread ->
                glThread.setRenderer(null)
                glThread.stopGlDrawLoop()
            }

            releaseWakeLock()
        }
    }

    /**
     * Holds the shared GLThread: the second lambda builds and starts a new one, the first clears
     * its renderer and stops its draw loop.
     */
    private val glInstance = SingletonReference<GLThread>({ glThread: GLThread ->
        glThread.setRenderer(null)
        glThread.stopGlDrawLoop()
    }, {
        GLThread().apply {
            start()
        }
    })

    internal fun updateProgress() {
        val builder = notificationBuilder
        updateNotification?.let {
            val now = System.currentTimeMillis()
            // Calls closer than PROGRESS_UPDATE_INTERVAL to the last posted update are dropped.
            if (now - latestProgressUpdate > PROGRESS_UPDATE_INTERVAL) {
                latestProgressUpdate = now

                var foregroundExportProgress: Float

                jobsLock.read {
                    // Overall progress = (finished jobs + progress of the background head +
                    // progress of each foreground job) / jobs started; e.g. 3 started, 1 done,
                    // head at 0.5, one foreground at 0.25 gives 1.75 / 3 ≈ 0.58, shown as 58 by
                    // the default updateNotification.
                    foregroundExportProgress = totalJobsDone.toFloat()
                    // Only the queue head counts, since waiting background jobs have not started
                    // rendering.
                    backgroundJobs.firstOrNull()?.let { job ->
                        val progress: Float? = job.stateHandler[ProgressState::class].exportProgress.clamp(0f, 1f)
                        // NaN or infinite values are skipped so one job cannot turn the whole sum
                        // into NaN.
                        if (progress?.isNaN() == false && progress.isFinite()) {
                            foregroundExportProgress += progress
                        }
                    }
                    for (job in foregroundJobs) {
                        val progress: Float? = job.stateHandler[ProgressState::class].exportProgress.clamp(0f, 1f)
                        if (progress?.isNaN() == false && progress.isFinite()) {
                            foregroundExportProgress += progress
                        }
                    }
                    foregroundExportProgress /= totalJobsStarted
                }

                notificationManager.notify(
                        NOTIFICATION_ID,
                        it.invoke(builder, foregroundExportProgress).build()
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    // Main Thread executor Methods


    private fun executeFromServiceThread(method: () -> Unit) {
        // The lambda rides in Message.obj and is run by handleMessage on the thread that created
        // handler in onCreate.
        if (!handler.sendMessage(Message.obtain(handler, 0, 0, 0, method))) {
            Log.w("RenderService", "Message lost")
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        val obj = msg.obj
        if (obj is Function0<*>) {
            // A lambda returning Unit yields a non-null value, so the message counts as handled.
            return obj.invoke() != null
        }

        return false
    }
}
