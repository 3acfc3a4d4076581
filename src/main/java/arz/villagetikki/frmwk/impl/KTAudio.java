/*
 * Opens music from the app's assets for the game, and makes the activity's volume keys adjust the
 * music stream.
 */
package arz.villagetikki.frmwk.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;

import arz.villagetikki.frmwk.Audio;
import arz.villagetikki.frmwk.Music;

import java.io.IOException;

public class KTAudio implements Audio {
	AssetManager assets;

	public KTAudio(Activity activity) {
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
	}

	@Override
	public Music createMusic(String file) {
		// The descriptor closes when the block ends, after KTMusic has set its data source and
		// prepared; an IOException from opening or preparing becomes a RuntimeException naming the
		// file.
		try (AssetFileDescriptor assetDescriptor = assets.openFd(file)) {
			return new KTMusic(assetDescriptor);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + file + "'", e);
		}
	}
}
