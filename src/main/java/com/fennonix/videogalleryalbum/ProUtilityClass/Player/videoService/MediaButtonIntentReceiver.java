/*
 * Turns media-button broadcasts into VideoService commands. onReceive delegates to handleIntent,
 * which checks the action and the key event, maps the key code to a command and starts the service
 * with it. Being static, handleIntent needs no receiver instance.
 */
package com.fennonix.videogalleryalbum.ProUtilityClass.Player.videoService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Media buttons (headset, Bluetooth, lock screen): each key press becomes a VideoService
 * command, sent through the service's Bluetooth action with the command as its extra.
 */
public class MediaButtonIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        handleIntent(context, intent);
    }

    /** True when the intent was a media key that the player handles. */
    public static boolean handleIntent(Context context, Intent intent) {
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) return false;
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only the key-down half of a press is handled, so each press sends one command, and the
        // matching key-up returns false.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) return false;
        String command;
        switch (event.getKeyCode()) {
            // The headset's single button and the play/pause key both toggle, and the stop key
            // maps to ACTION_CLOSE.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                command = VideoService.ACTION_TOGGLE_PAUSE;
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                command = VideoService.ACTION_PLAY;
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                command = VideoService.ACTION_PAUSE;
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                command = VideoService.ACTION_NEXT;
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                command = VideoService.ACTION_PREVIOUS;
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                command = VideoService.ACTION_CLOSE;
                break;
            // Any other key, such as volume, is not a player command, so no service is started and
            // false is returned.
            default:
                return false;
        }
        context.startService(new Intent(context, VideoService.class).setAction(VideoService.ACTION_BLUETOOTH)
                .putExtra(VideoService.EXTRA_COMMAND, command));
        return true;
    }
}
