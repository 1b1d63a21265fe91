/*
 * Makes random RGB colours as three-int lists and keeps them on a list the caller owns, used as a
 * stack with the newest last.
 */
package com.almenia.saxindo4;

import java.util.ArrayList;
import java.util.Random;

// Makes the share button's colours: pushColor adds one, popColor takes the newest out.
public class ColorGenerator {

	private static Random random = new Random();

	// One colour is three values, red, green and blue, each in 0 to 255.
	public static void pushColor(ArrayList<ArrayList<Integer>> colors) {
		ArrayList<Integer> color = new ArrayList<Integer>();
		for (int i = 0; i < 3; i++) {
			color.add(random.nextInt(256));
		}
		colors.add(color);
	}

	/**
	 * Takes the last element, the newest push; on an empty list remove(-1) throws
	 * IndexOutOfBoundsException.
	 */
	public static ArrayList<Integer> popColor(ArrayList<ArrayList<Integer>> colors) {
		return colors.remove(colors.size() - 1);
	}
}
