package jp.calvavo.library.scanclip.android;

/**
 * Wraps a native image pointer without freeing it itself; the released flag records only what
 * releaseImage did, and getHandle still returns the old pointer afterwards.
 */
public class ScanImage {
	/* イメージポインタ */
	private long handle = 0;

	/* 解放済みか否か */
	private boolean released = false;

	/* ２値画像か否か */
	private boolean binary = false;

	/* 横幅 */
	private int width;

	/* 高さ */
	private int height;

	/**
	 * コンストラクタ。
	 *
	 * @param handle イメージポインタ
	 * @param width 幅
	 * @param height 高さ
	 * @param binary ２値画像か否か
	 */
	public ScanImage(long handle, int width, int height, boolean binary) {
		this.handle = handle;
		this.width = width;
		this.height = height;
		this.binary = binary;
	}

	/**
	 * 横幅を取得します。
	 * @return 横幅
	 */
	public int getWidth() {
		return this.width;
	}

	/**
	 * 高さを取得します。
	 * @return 高さ
	 */
	public int getHeight() {
		return this.height;
	}

	/**
	 * イメージポインタを取得します。
	 * @return イメージポインタ
	 */
	public long getHandle() {
		return this.handle;
	}


	public boolean isBinary()
	{
		return this.binary;
	}


	/**
	 * 解放済みか否かを取得します。
	 * @return 解放済み：true
	 */
	public boolean isReleased() {
		return released;
	}

	/**
	 * 解放済状態にします。
	 */
	public void markReleased() {
		// One-way; nothing resets the flag.
		this.released = true;
	}

}
