/*
 * Contract for supplying a map of headers for the request named by an identifier.
 */
package jp.co.renriza.appbanking.shinkinabk.network.contract;

import java.util.HashMap;

public interface HeaderProvider {
	HashMap<String, String> getHeaders(String identifier);
}
