/*
 * Plays one MIDI resource at a time through a single MMAPI Player. init replaces any earlier
 * player, and play starts it and then sets its volume. stop pauses it, while close releases it and
 * clears the field, so later stop and setVolume calls return early.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Control;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public class Music implements PlayerListener {

	Player player = null;

	static final String MIDI = "audio/midi";
	InputStream is;

	public void init(String path) {
		try {
			// Release the previous player before opening the new resource so only one player
			// exists at a time.
			if (player != null) {
				player.stop();
				player.close();
				player = null;
			}
			is = this.getClass().getResourceAsStream(path);
			player = Manager.createPlayer(is, MIDI);

			is.reset();
		} catch (Exception ex) {

			System.out.println("midi init fail");
		}
	}

	void setVolume(int level) {
		if (player == null) {
			return;
		}

		// Only the first VolumeControl found is used; MMAPI volume levels run from 0 to 100.
		Control[] controls = player.getControls();
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] instanceof VolumeControl) {
				VolumeControl vc = (VolumeControl) controls[i];
				vc.setLevel(level);

				return;
			}
		}
	}

	public void play(boolean loop, int vol) {
		try {
			// A loop count of -1 repeats without end; calling play before init fails on the null
			// player and only prints a message.
			player.setLoopCount(loop ? -1 : 1);
			if (loop) {
				player.prefetch();
			}
			player.start();
			setVolume(vol);

		} catch (Exception ex) {
			System.out.println("midi play fail");
			ex.printStackTrace();
		}

	}

	public void stop() {
		if (player == null) {
			return;
		}
		try {
			player.stop();
		} catch (Exception ex) {

		}
	}

	public void close() {
		try {
			if (player == null) {
				return;
			}
			player.stop();
			player.close();
			player = null;
		} catch (Exception ex) {

		}

	}

	/**
	 * Player events are ignored.
	 */
	public void playerUpdate(Player player, String event, Object eventData) {

	}
}
