/*
 * Contract that checks a map of response values and reports the outcome as a CheckResult.
 */
package jp.co.renriza.appbanking.shinkinabk.network.contract;

import java.util.Map;

import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;

public interface ResponseValidator {
	CheckResult validate(Map<String, String> values);
}
