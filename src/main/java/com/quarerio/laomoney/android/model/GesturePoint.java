/*
 * Models one dot of the gesture grid. The constructor fixes its bounds, number and image and works
 * out its centre once. setPointState is the only method that changes anything afterwards, and it
 * keeps the stored state and the image's background in step.
 */
package com.quarerio.laomoney.android.model;

import android.widget.ImageView;

import com.quarerio.laomoney.android.R;

/**
 * One dot of the 3x3 gesture grid: its bounds, its number (1 to 9) and the image showing it.
 * pointState: 0 normal, 1 selected, 2 wrong; setting it changes the dot's image.
 */
public class GesturePoint {
	private int leftX;
	private int rightX;
	private int topY;
	private int bottomY;
	private ImageView image;
	private int centerX;
	private int centerY;
	private int pointState;
	private int num;

	public GesturePoint(int leftX, int rightX, int topY, int bottomY, ImageView image, int num) {
		this.leftX = leftX;
		this.rightX = rightX;
		this.topY = topY;
		this.bottomY = bottomY;
		this.image = image;
		// Integer division rounds the centre down: bounds 0 to 101 give centreX 50.
		this.centerX = (leftX + rightX) / 2;
		this.centerY = (topY + bottomY) / 2;
		this.num = num;
	}

	public int getLeftX() {
		return leftX;
	}

	public int getRightX() {
		return rightX;
	}

	public int getTopY() {
		return topY;
	}

	public int getBottomY() {
		return bottomY;
	}

	public int getCenterX() {
		return centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	public int getNum() {
		return num;
	}

	public int getPointState() {
		return pointState;
	}

	public void setPointState(int state) {
		pointState = state;
		// Any state other than 1 or 2, including 0 and unknown values, is stored as given but
		// shows the normal image.
		switch (state) {
			case 1:
				image.setBackgroundResource(R.mipmap.gesture_node_pressed);
				break;
			case 2:
				image.setBackgroundResource(R.mipmap.gesture_node_wrong);
				break;
			default:
				image.setBackgroundResource(R.mipmap.gesture_node_normal);
				break;
		}
	}
}
