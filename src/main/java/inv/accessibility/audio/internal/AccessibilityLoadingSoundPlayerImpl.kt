/*
 * Plays a looping-style progress sound for accessibility users while loading sources are active.
 * Lifecycle callbacks register or unregister a source by its class. The first registration
 * prepares and starts the MediaPlayer, and the removal of the last one stops it. A ReentrantLock
 * guards the source set and the player.
 */
package inv.accessibility.audio.internal

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.accessibility.AccessibilityManager
import androidx.activity.l_2
import app.audio.LoadingSoundCompletionListener
import app.callback.Callback
import java.util.concurrent.locks.ReentrantLock
import kotlin.LazyThreadSafetyMode
import kotlin.concurrent.withLock
import kotlin.reflect.KClass
import ru.melrano.investor.R

/**
 * The lazy members use LazyThreadSafetyMode.NONE, so they rely on their first access happening on
 * one thread.
 */
class AccessibilityLoadingSoundPlayerImpl(private val context: Context) : Callback {

    val playRunnable by lazy(LazyThreadSafetyMode.NONE) {
        l_2(this, 15)
    }

    val player by lazy(LazyThreadSafetyMode.NONE) {
        MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY)
                    .build()
            )
        }
    }

    val mainHandler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }

    /**
     * Read without taking the lock so unregisterSource can return early.
     */
    @Volatile
    private var isPlaying = false
    /**
     * Gates onStop and onError so they act only between onStart and onFinish.
     */
    private var started = false
    private val lock = ReentrantLock()

    /**
     * Keyed by class, so two objects of the same class count as one source: registering A twice
     * and unregistering once stops playback.
     */
    private val activeSources = linkedSetOf<KClass<*>>()


    override fun onStart(obj: Any) {
        registerSource(obj)
        started = true
    }

    /**
     * Registers again instead of unregistering; it has no effect unless touch exploration is on.
     */
    override fun onStop(obj: Any) {
        if (started) {
            registerSource(obj)
        }
    }

    override fun onError(obj: Any) {
        if (started) {
            unregisterSource(obj)
        }
    }

    /**
     * Unregisters unconditionally, then clears started so later onStop and onError calls do
     * nothing.
     */
    override fun onFinish(obj: Any) {
        unregisterSource(obj)
        started = false
    }

    fun registerSource(obj: Any) {
        val accessibilityService = androidx.core.content.ContextCompat.getSystemService(context, AccessibilityManager::class.java)
        // Nothing is tracked unless accessibility and touch exploration are both enabled.
        if (
            accessibilityService?.isEnabled != true
            || accessibilityService.isTouchExplorationEnabled.not()
        ) return
        lock.withLock {
            activeSources.add(obj::class)
            // Only the move from zero to one source starts playback; later sources just join the
            // set.
            if (activeSources.size == 1) {
                isPlaying = true

                val asset = context.resources.openRawResourceFd(R.raw.sound_talk_back_progress)
                // reset returns the player to the idle state that setDataSource requires,
                // including after an earlier stop.
                player.reset()
                player.setDataSource(asset.fileDescriptor, asset.startOffset, asset.length)
                asset.close()
                // prepare is synchronous, so the sound is ready before start.
                player.prepare()
                player.setOnCompletionListener(LoadingSoundCompletionListener(this))
                if (player.isPlaying.not()) player.start()
            }
        }
    }

    fun unregisterSource(obj: Any) {
        if (isPlaying.not()) return
        lock.withLock {
            // remove returns false for an unknown class, so stray unregistrations never stop
            // playback.
            if (activeSources.remove(obj::class) && activeSources.size == 0) {
                // Clearing the listener and pending runnable first keeps the sound from restarting
                // after stop.
                player.setOnCompletionListener(null)
                mainHandler.removeCallbacks(playRunnable)
                player.stop()
            }
        }
    }

}
