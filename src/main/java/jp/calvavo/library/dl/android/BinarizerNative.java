/*
 * Loads the native library dlbin when this class is first initialized.
 */
package jp.calvavo.library.dl.android;

public class BinarizerNative
{
	 static {
		 System.loadLibrary("dlbin");
	 }
}
