/*
 * Plays one asset through a MediaPlayer that the constructor prepares synchronously, so play can
 * start it at once.
 */
package arz.villagetikki.frmwk.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import arz.villagetikki.frmwk.Music;

import java.io.IOException;

public class KTMusic implements Music {
	MediaPlayer mediaPlayer;

	public KTMusic(AssetFileDescriptor assetDescriptor) throws IOException {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
				assetDescriptor.getStartOffset(), assetDescriptor.getLength());
		mediaPlayer.prepare();
	}

	@Override
	public void play() {
		// A call made while the music is already playing does nothing, so repeated calls never
		// restart the track.
		if (!mediaPlayer.isPlaying())
			mediaPlayer.start();
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	@Override
	public void setVolume(float volume) {
		// The same volume is set on the left and right channels.
		mediaPlayer.setVolume(volume, volume);
	}
}
