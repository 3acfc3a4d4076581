/*
 * Maps each touch action to a TouchEvent type and scales its position from view pixels to frame
 * buffer pixels. Events are queued under this object's lock until the game loop takes the whole
 * batch.
 */
package arz.villagetikki.frmwk.impl;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import arz.villagetikki.frmwk.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the view's touches into TouchEvents in frame buffer coordinates. The UI thread adds them
 * while the game's loop takes them.
 */
public class KTInput implements Input, OnTouchListener {
	private final int width, height;
	private List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();

	public KTInput(View view, int width, int height) {
		this.width = width;
		this.height = height;
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		TouchEvent event = new TouchEvent();
		// A second finger going down or up counts as down or up; any other action is not consumed.
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			event.type = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			event.type = 2;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			event.type = 1;
			break;
		default:
			return false;
		}
		// The action index picks the pointer that changed; for a move it is 0, so only the first
		// pointer's position is reported.
		int i = e.getActionIndex();
		// Example: in a view 800 wide, a touch at 200 gives 200 * 1600 / 800 = 400.
		event.x = (int) (e.getX(i) * width / v.getWidth());
		event.y = (int) (e.getY(i) * height / v.getHeight());
		synchronized (this) {
			touchEvents.add(event);
		}
		return true;
	}

	@Override
	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> events = touchEvents;
		// The caller gets the whole old list and new events go into a fresh one, so the caller
		// reads its list without the lock.
		touchEvents = new ArrayList<TouchEvent>();
		return events;
	}
}
