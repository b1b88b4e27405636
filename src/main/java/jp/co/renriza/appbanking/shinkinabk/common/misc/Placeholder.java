/*
 * Declares an empty public class with no fields or methods.
 */
package jp.co.renriza.appbanking.shinkinabk.common.misc;

public class Placeholder {
}
