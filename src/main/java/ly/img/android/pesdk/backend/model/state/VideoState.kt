package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState

/**
 * This state provides runtime information about playback.
 **/
open class VideoState : ImglyState() {

    /**
     * Current time in the video in nanoseconds.
     */
    var presentationTimeInNanoseconds: Long = 0
        set(value) {
            // Setting the same time again returns early, so PRESENTATION_TIME only fires on a real
            // change.
            if (field == value) return
            field = value
            dispatchEvent(Event.PRESENTATION_TIME)
        }

    /**
     * This is resolved on first access, so the duration getter only looks up LoadState when it
     * needs it.
     */
    private val loadState: LoadState by lazy {
        getStateModel(LoadState::class.java)
    }

    /**
     * Duration of the video in microseconds.
     *
     * Taken from the loaded video source if it has not been set.
     */
    var durationInMicroseconds: Long = -1
        get() {
            // -1 means the duration is unknown. If no video source is loaded yet, -1 is returned
            // without being stored, so later reads try the source again.
            if (field == -1L) {
                field = loadState.videoSource?.durationInMicroseconds ?: return field
            }
            return field
        }
        set(durationInMicroseconds) {
            // Setting -1 here makes the next read fall back to the loaded video source.
            field = durationInMicroseconds
        }

    /**
     * Whether the video playback is currently running.
     */
    var isPlaying: Boolean = true
        /**
         * Only startVideo and stopVideo change this, and each one dispatches its matching event.
         */
        private set

    /**
     * Indicates that there are more frames.
     */
    @Volatile
    var hasNextFrame: Boolean = true

    /**
     * Indicates that the frame is a key frame.
     */
    @Volatile
    var isKeyFrame: Boolean = true

    /**
     * The seek target position in nanoseconds.
     */
    var seekTimeInNanoseconds: Long = -1L
        set(value) {
            // Unlike the presentation time, this has no equality check, so setting the same target
            // again still dispatches REQUEST_SEEK.
            field = value
            dispatchEvent(Event.REQUEST_SEEK)
        }

    /**
     * Tell other operations to enter the seek state.
     **/
    fun startSeek() {
        dispatchEvent(Event.SEEK_START)
    }

    /**
     * Leave the seek state for other operations.
     **/
    fun stopSeek() {
        dispatchEvent(Event.SEEK_STOP)
    }

    /**
     * Start the video.
     **/
    fun startVideo() {
        // The flag is set before dispatching, so listeners already see the new playing state.
        isPlaying = true
        dispatchEvent(Event.VIDEO_START)
    }

    /**
     * Pause the video.
     **/
    fun stopVideo() {
        isPlaying = false
        dispatchEvent(Event.VIDEO_STOP)
    }

    /**
     * Request the next video frame.
     **/
    fun wantNextFrame() {
        dispatchEvent(Event.REQUEST_NEXT_FRAME)
    }

    /**
     * Resets the presentation time for the export.
     */
    protected fun onStartExport() {
        // This goes through the setter, so PRESENTATION_TIME fires unless the time is already 0.
        presentationTimeInNanoseconds = 0L
    }

    /**
     *  The event names this state will send.
     */
    object Event {
        private const val CLASS = "VideoState"

        /**
         * The update of the current video time.
         *
         * @see presentationTimeInNanoseconds
         */
        const val PRESENTATION_TIME = "$CLASS.PRESENTATION_TIME"

        /**
         * Request of the next video frame.
         *
         * @see wantNextFrame
         */
        const val REQUEST_NEXT_FRAME = "$CLASS.REQUEST_NEXT_FRAME"

        /**
         * Enter the seek state.
         *
         * @see startSeek
         **/
        const val SEEK_START = "$CLASS.SEEK_START"

        /**
         * The counterpart for [SEEK_START].
         *
         * @see stopSeek
         **/
        const val SEEK_STOP = "$CLASS.SEEK_STOP"

        /**
         * Start the video.
         **/
        const val VIDEO_START = "$CLASS.VIDEO_START"

        /**
         * Pause the video.
         **/
        const val VIDEO_STOP = "$CLASS.VIDEO_STOP"

        /**
         * Request a seek to the given nanoseconds.
         *
         * @see seekTimeInNanoseconds
         **/
        const val REQUEST_SEEK = "$CLASS.REQUEST_SEEK"
    }
}
