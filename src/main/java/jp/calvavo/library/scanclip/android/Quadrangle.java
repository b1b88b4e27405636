/*
 * Holds four corner points as parallel x and y arrays indexed 0 to 3. Any other index throws
 * ArrayIndexOutOfBoundsException.
 */
package jp.calvavo.library.scanclip.android;

public class Quadrangle {
	private int xs[] = new int[4];
	private int ys[] = new int[4];

	public int getX(int pos) {
		return xs[pos];
	}

	public int getY(int pos) {
		return ys[pos];
	}

	public void setX(int pos, int x) {
		xs[pos] = x;
	}

	public void setY(int pos, int y) {
		ys[pos] = y;
	}
}
